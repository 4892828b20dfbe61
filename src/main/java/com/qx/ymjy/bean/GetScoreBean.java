package com.qx.ymjy.bean;

/**
 * Response of a study-finished call: the points earned, as text ("0" when none).
 */
public class GetScoreBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Text, so compare it with "0" using equals; == on strings tests identity.
         */
        private String score;

        public String getScore() {
            return score;
        }
    }
}
