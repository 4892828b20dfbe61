// Stand-in for the live SDK's com.pelvador.business.data.WebinarInfo (the SDK is not available):
// the room info the interactive classes read and update.
package com.pelvador.business.data;

import com.pelvador.vhss.data.WebinarInfoData;

/**
 * Business-layer room info: the server's room data plus the user's state in the room.
 */
public class WebinarInfo {
    public String user_id;
    public String role_name;
    public boolean chatforbid;
    /**
     * Token of the older H5 room type; empty for a Flash room.
     */
    public String vss_token;

    private WebinarInfoData webinarInfoData;

    public WebinarInfoData getWebinarInfoData() {
        return webinarInfoData;
    }

    public void setWebinarInfoData(WebinarInfoData webinarInfoData) {
        this.webinarInfoData = webinarInfoData;
    }
}
