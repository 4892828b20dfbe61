/*
 * Carries the logged-in member under data.user_info as read-only nested data: name, phone and
 * avatar, score, coupon and cart counters, two teacher-role flags, and a pelvador object with
 * third_user_id and pass. A value is reached through getData().getUser_info() and then its getter.
 * Each object level can be absent in a response, so each step needs its own null check.
 */
package com.qx.ymjy.bean;

/**
 * Response of Member/getUserInfo: the member's profile, counters, roles and live-service account.
 */
public class UserInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * The logged-in member.
         */
        public static class UserInfoBean {

            private String name;
            private String mobile;
            private String full_avatar;
            /**
             * The counters are ints, so a missing key reads as 0 rather than null, and no null
             * check is needed for them.
             */
            private int score;
            private int coupon_ticket_number;
            private int shop_cart_number;
            /**
             * 1 when the member is a tutoring (互助) teacher.
             */
            private int is_hz;
            /**
             * 1 when the member is an accompanying (陪读) teacher.
             */
            private int is_pd;
            /**
             * Stays null when the response has no pelvador object, so test it before calling
             * getThird_user_id or getPass.
             */
            private PelvadorBean pelvador;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getFull_avatar() {
                return full_avatar;
            }

            public int getScore() {
                return score;
            }

            public int getCoupon_ticket_number() {
                return coupon_ticket_number;
            }

            public int getShop_cart_number() {
                return shop_cart_number;
            }

            /**
             * Only 1 is described as holding the role, and a missing key leaves the default 0,
             * which does not.
             */
            public int getIs_hz() {
                return is_hz;
            }

            public int getIs_pd() {
                return is_pd;
            }

            public PelvadorBean getPelvador() {
                return pelvador;
            }

            /**
             * The member's account at the live service.
             */
            public static class PelvadorBean {

                private String third_user_id;
                private String pass;

                public String getThird_user_id() {
                    return third_user_id;
                }

                public String getPass() {
                    return pass;
                }
            }
        }
    }
}
