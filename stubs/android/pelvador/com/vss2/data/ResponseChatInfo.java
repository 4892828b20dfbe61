// Stand-in for the live SDK's pelvador.com.vss2.data.ResponseChatInfo (the SDK is not
// available): the chat-history getters DataInfoDataApi reads.
package pelvador.com.vss2.data;

import java.util.List;

/**
 * One chat message of a vss2 room's history.
 */
public class ResponseChatInfo {
    private String sender_id;
    private String nickname;
    private String avatar;
    private String role_name;
    private String date_time;
    private DataBean data;
    private ContextBean context;

    public String getSender_id() {
        return sender_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getDate_time() {
        return date_time;
    }

    public DataBean getData() {
        return data;
    }

    public ContextBean getContext() {
        return context;
    }

    public static class DataBean {
        private String type;
        private String text_content;
        private List<String> image_urls;

        public String getType() {
            return type;
        }

        public String getText_content() {
            return text_content;
        }

        public List<String> getImage_urls() {
            return image_urls;
        }
    }

    public static class ContextBean {
        private String nick_name;
        private String nickname;
        private ReplyMsgBean replyMsg;
        private List<AtListBean> atList;

        public String getNick_name() {
            return nick_name;
        }

        public String getNickname() {
            return nickname;
        }

        public ReplyMsgBean getReplyMsg() {
            return replyMsg;
        }

        public List<AtListBean> getAtList() {
            return atList;
        }

        /**
         * The message this one replies to.
         */
        public static class ReplyMsgBean {
            private String nickName;
            private ContentBean content;

            public String getNickName() {
                return nickName;
            }

            public ContentBean getContent() {
                return content;
            }

            public static class ContentBean {
                private String text_content;

                public String getText_content() {
                    return text_content;
                }
            }
        }

        /**
         * A user mentioned with @.
         */
        public static class AtListBean {
            private String nickName;

            public String getNickName() {
                return nickName;
            }
        }
    }
}
