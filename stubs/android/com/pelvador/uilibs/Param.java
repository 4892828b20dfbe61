// Stand-in for the live SDK UI library's com.pelvador.uilibs.Param (the SDK is not available):
// the settings the app fills in MainActivity.getParam() and hands to VWatchActivity.
package com.pelvador.uilibs;

import java.io.Serializable;

/**
 * Live settings: broadcaster id and token, video quality, the room to watch and its key, and the
 * playback buffer. Passed in an Intent, so it is Serializable.
 */
public class Param implements Serializable {
    public String broId;
    public String broToken;
    public int pixel_type;
    public int videoBitrate;
    public int videoFrameRate;
    /**
     * Id of the room (webinar) to watch.
     */
    public String watchId;
    /**
     * Key of the room, from the app server's Live/getLiveKey.
     */
    public String key;
    /**
     * Seconds of playback buffer.
     */
    public int bufferSecond;
}
