// Stand-in for the live SDK's com.pelvador.vhss.TokenManger (the SDK is not available): holds
// the session token of the SDK login in memory.
package com.pelvador.vhss;

/**
 * Session token of the logged-in SDK user; empty when nobody is logged in.
 */
public class TokenManger {

    private static String sToken = "";

    public static void setToken(String token) {
        sToken = token == null ? "" : token;
    }

    public static String getToken() {
        return sToken;
    }

    /**
     * Ends the session after the user logged out.
     */
    public static void liveOutByUser() {
        sToken = "";
    }
}
