// Written for the live SDK's missing com.pelvador.business_interactive.RoomCallbackV2 (same
// package as the first commit's InterActive): the second-style room event receiver.
package com.pelvador.business_interactive;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;

import org.json.JSONObject;

/**
 * Room events with the room and stream objects, passed to the InterActive constructor taking a
 * RoomCallbackV2.
 */
public interface RoomCallbackV2 {
    void onDidConnect(Room room, JSONObject jo);

    void onDidError(Room room, Room.VHRoomErrorStatus error, String msg);

    void onDidPublishStream(Room room, Stream stream);

    void onDidUnPublishStream(Room room, Stream stream);

    void onDidSubscribeStream(Room room, Stream stream);

    void onDidUnSubscribeStream(Room room, Stream stream);

    void onDidChangeStatus(Room room, Room.VHRoomStatus status);

    void onDidAddStream(Room room, Stream stream);

    void onDidRemoveStream(Room room, Stream stream);

    void onDidUpdateOfStream(Stream stream, JSONObject jo);

    void onReconnect(int attempt, int attemptsLimit);

    void onStreamMixed(JSONObject jo);
}
