// Stand-in for the live SDK's network-layer data class com.pelvador.vhss.data.VhssUserInfoData (the SDK is
// not available): the SDK user fields the login path and PelvadorSDK read.
package com.pelvador.vhss.data;

/**
 * An SDK user as the login answers it, with the session token.
 */
public class VhssUserInfoData {
    public String user_id;
    public String nick_name;
    public String token;
}
