// Stand-in for the live SDK's network-layer data class com.pelvador.vhss.data.QuestionHistoryListData (the
// SDK is not available): the question-history fields DataInfoDataApi reads.
package com.pelvador.vhss.data;

import java.util.List;

/**
 * A page of questions asked in a room, each with its answer.
 */
public class QuestionHistoryListData {
    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String type;
        public String content;
        public String avatar;
        public String nick_name;
        public String join_id;
        public String created_at;
        public String created_time;
        public AnswerBean answer;

        public static class AnswerBean {
            public String id;
            public String type;
            public String content;
            public String avatar;
            public String nick_name;
            public String join_id;
            public String role_name;
            public String created_at;
            public String created_time;
            public int is_open;
        }
    }
}
