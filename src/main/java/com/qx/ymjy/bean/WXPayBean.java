/*
 * Holds the parameters for a WeChat payment under data.pay_params: app id, partner id, prepay id,
 * nonce, timestamp and sign. Every field, timestamp included, is a String with only a getter, so
 * each value keeps the exact text the response gave.
 */
package com.qx.ymjy.bean;

/**
 * Response of a WeChat payment request: the fields of the WeChat PayReq.
 */
public class WXPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PayParamsBean pay_params;

        public PayParamsBean getPay_params() {
            return pay_params;
        }

        public static class PayParamsBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            /**
             * Kept as text rather than a number, so no parsing or rounding changes it before use.
             */
            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
