// Stand-in for the live SDK's com.pelvador.business.ChatServer (the SDK's chat server is not
// available): only the chat callback type, the ChatInfo data class and the role-name helper that
// the SDK code uses.
package com.pelvador.business;

import com.pelvador.business.utils.VHInternalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat data of a room. The stand-in connects to no chat server.
 */
public class ChatServer {

    /**
     * Receiver of chat events. The calling code invokes none of its members, and the stand-in
     * delivers no chat events.
     */
    public interface Callback {
    }

    /**
     * Display name of a role, for the numeric ("1".."4") and the named form alike: host 主持人,
     * user 观众, assistant 助理, guest 嘉宾; unknown roles are viewers.
     */
    public static String changeRoleToRoleName(String role) {
        switch (VHInternalUtils.parseRoleNameToNum(role)) {
            case "1":
                return "主持人";
            case "3":
                return "助理";
            case "4":
                return "嘉宾";
            default:
                return "观众";
        }
    }

    /**
     * One chat, question or answer entry as the business layer hands it on.
     */
    public static class ChatInfo {
        public String account_id;
        public String user_name;
        public String avatar;
        public String role;
        public String roleName;
        public String time;
        public String event;
        public ChatData msgData;
        public QuestionData questionData;

        /**
         * Content of a chat message; imageUrls starts empty so images can be appended.
         */
        public static class ChatData {
            public String type;
            public String text;
            public String resourceUrl;
            public List<String> imageUrls = new ArrayList<>();
        }

        /**
         * A question, or the answer to it.
         */
        public static class QuestionData {
            public String id;
            public String type;
            public String content;
            public String avatar;
            public String nick_name;
            public String join_id;
            public String created_at;
            public String created_time;
            public int is_open;
            public String role_name;
            public String roleName;
            public QuestionData answer;
        }
    }
}
