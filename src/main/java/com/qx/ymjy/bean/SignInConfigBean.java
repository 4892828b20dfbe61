package com.qx.ymjy.bean;

import java.util.List;

/**
 * Response of the sign-in configuration: days signed in a row, the daily points and the bonus per
 * cycle day.
 */
public class SignInConfigBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Days signed in a row, as an int.
         */
        private int today_sign;
        /**
         * Points as text, used in BigDecimal arithmetic.
         */
        private String sign_in_score;
        /**
         * Each entry's score is text, like sign_in_score, so sums go through BigDecimal: "5" plus
         * "10" gives 15.
         */
        private List<SignInCycleBean> sign_in_cycle;

        public int getToday_sign() {
            return today_sign;
        }

        public String getSign_in_score() {
            return sign_in_score;
        }

        public List<SignInCycleBean> getSign_in_cycle() {
            return sign_in_cycle;
        }

        /**
         * Bonus points for one day of the cycle.
         */
        public static class SignInCycleBean {

            private int sign_in_number;
            private String score;

            public int getSign_in_number() {
                return sign_in_number;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
