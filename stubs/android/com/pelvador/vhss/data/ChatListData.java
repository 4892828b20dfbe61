// Stand-in for the live SDK's network-layer data class com.pelvador.vhss.data.ChatListData (the SDK is not
// available): the chat-history fields DataInfoDataApi reads.
package com.pelvador.vhss.data;

import java.util.List;

/**
 * A page of chat history of an H5 room.
 */
public class ChatListData {
    public List<ListBean> list;

    public static class ListBean {
        public String sender_id;
        public String nickname;
        public String avatar;
        public String role_name;
        public String date_time;
        public DataBean data;
        public ContextBean context;

        public static class DataBean {
            public String type;
            public String text_content;
            public List<String> image_urls;
        }

        public static class ContextBean {
            public String nickname;
            public ReplyMsgBean reply_msg;
            public List<ReplyMsgBean.AtListBean> at_list;

            /**
             * The message this one replies to.
             */
            public static class ReplyMsgBean {
                public String nick_name;
                public ContentBean content;

                public static class ContentBean {
                    public String text_content;
                }

                /**
                 * A user mentioned with @.
                 */
                public static class AtListBean {
                    public String nick_name;
                }
            }
        }
    }
}
