// Stand-in for the live SDK's com.pelvador.business.MessageServer (the SDK's message server is
// not available): only the message callback type and the Lottery data class the SDK code uses.
package com.pelvador.business;

/**
 * Room messages. The stand-in connects to no message server.
 */
public class MessageServer {

    /**
     * Receiver of room messages. The calling code invokes none of its members, and the stand-in
     * delivers no messages.
     */
    public interface Callback {
    }

    /**
     * One lottery winner.
     */
    public static class Lottery {
        public String id;
        public String lottery_id;
        public String nick_name;
        public String lottery_user_avatar;
        public boolean isSelf;
    }
}
