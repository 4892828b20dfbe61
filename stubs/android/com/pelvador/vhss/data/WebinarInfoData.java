// Stand-in for the live SDK's network-layer data class com.pelvador.vhss.data.WebinarInfoData (the SDK is
// not available): the room-data fields the interactive classes read.
package com.pelvador.vhss.data;

/**
 * Room data of an H5 room: the user's join info, the webinar and its interact (RTC) room.
 */
public class WebinarInfoData {
    public JoinInfoBean join_info;
    public WebinarBean webinar;
    public InteractBean interact;

    public JoinInfoBean getJoin_info() {
        return join_info;
    }

    public WebinarBean getWebinar() {
        return webinar;
    }

    /**
     * The user as joined to the room; is_gag is 1 when the user may not chat.
     */
    public static class JoinInfoBean {
        public String join_id;
        public String third_party_user_id;
        public String nickname;
        public String avatar;
        public String role_name;
        public int is_gag;

        public String getJoin_id() {
            return join_id;
        }

        public String getThird_party_user_id() {
            return third_party_user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRole_name() {
            return role_name;
        }
    }

    public static class WebinarBean {
        public String id;
        public UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }
    }

    /**
     * The webinar owner.
     */
    public static class UserinfoBean {
        public String user_id;
        public String avatar;
    }

    public static class InteractBean {
        public String room_id;
        public String channel_id;
        public String inav_id;
        public String paas_access_token;
    }
}
