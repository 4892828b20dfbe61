// Stand-in for the live SDK's interactive engine com.pelvador.ilss.VHInteractive (the SDK's RTC
// and broadcast services are not available): accepts every call and answers the callbacks it is
// given, but connects nowhere, so the room delegate receives no events.
package com.pelvador.ilss;

import android.content.Context;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Callback;

/**
 * RTC engine of an interactive room: init, enter and leave, publish, and the broadcast request.
 * init confirms at once; the broadcast request fails, as there is no broadcast service.
 */
public class VHInteractive {

    /**
     * Told whether the engine could be set up for the room.
     */
    public interface InitCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    /**
     * @param delegate  receiver of room events; the stand-in has none to send it
     * @param packetLog whether to log media packets; the stand-in has none
     */
    public VHInteractive(Context context, Room.RoomDelegate delegate, boolean packetLog) {
    }

    /**
     * Sets the engine up for a room; with no RTC service to authorise against, this confirms at
     * once.
     */
    public void init(String inavId, String accessToken, String roomId, InitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Joins the room with the given attributes (a JSON string). No RTC service is reached, so
     * no connect event follows.
     */
    public void enterRoom(String attributes) {
    }

    public void leaveRoom() {
    }

    public void publish() {
    }

    public void unpublish() {
    }

    /**
     * A new local stream with the given parameters and attributes; never null.
     */
    public Stream createLocalStream(JSONObject param, String attributes) {
        return new Stream(param, attributes);
    }

    /**
     * Asks for the room to be broadcast. There is no broadcast service, so the callback's
     * onFailure is called at once, with no Call.
     */
    public void broadcastRoom(int platform, int frameResolutionType, Callback callback) {
        if (callback != null) {
            callback.onFailure(null, new IOException("broadcast service not available"));
        }
    }

    /**
     * Frees the engine.
     */
    public void release() {
    }
}
