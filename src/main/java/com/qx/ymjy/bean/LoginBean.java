package com.qx.ymjy.bean;

/**
 * Response of Common/mobileLogin, stored raw under "userInfo" in preferences and read back by many
 * screens; Member/getUserInfo is parsed into it too and stored under the same key.
 */
public class LoginBean {

    private String msg;
    /**
     * Either the login or the user-info response may be the one stored under "userInfo", so both
     * must keep this shape for every screen that parses it back.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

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

            private int id;
            private int member_id;
            private String name;
            private String mobile;
            /**
             * Other screens get the token only from the stored raw response. Once the
             * Member/getUserInfo response overwrites it, they get whatever token that response
             * carries.
             */
            private String token;
            private String gender_text;
            /**
             * Text as received; null when not set.
             */
            private String birthday;
            private int age;
            private String region;
            private String full_avatar;

            public int getId() {
                return id;
            }

            public int getMember_id() {
                return member_id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getToken() {
                return token;
            }

            public String getGender_text() {
                return gender_text;
            }

            /**
             * Check for null before formatting or parsing.
             */
            public String getBirthday() {
                return birthday;
            }

            public int getAge() {
                return age;
            }

            public String getRegion() {
                return region;
            }

            public String getFull_avatar() {
                return full_avatar;
            }
        }
    }
}
