package com.qx.ymjy.bean;

/**
 * Response of an Alipay payment request: the signed order string for the Alipay SDK.
 */
public class PayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pay_params;

        /**
         * Hand this signed string to the Alipay SDK unchanged, since any edit breaks the
         * signature.
         */
        public String getPay_params() {
            return pay_params;
        }
    }
}
