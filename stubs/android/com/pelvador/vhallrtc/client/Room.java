// Stand-in for the live SDK's RTC room com.pelvador.vhallrtc.client.Room (the SDK's streaming
// service is not available): only the delegate, the status types and the members the SDK code
// calls. The stand-in never connects, so it fires no events and holds no remote streams.
package com.pelvador.vhallrtc.client;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An RTC room.
 */
public class Room {

    /**
     * Error kinds of a room. The calling code names none of them.
     */
    public enum VHRoomErrorStatus {
    }

    /**
     * Connection states of a room. The calling code names none of them.
     */
    public enum VHRoomStatus {
    }

    /**
     * Receiver of room events.
     */
    public interface RoomDelegate {
        void onDidConnect(Room room, JSONObject jo);

        void onDidError(Room room, VHRoomErrorStatus error, String msg);

        void onDidPublishStream(Room room, Stream stream);

        void onDidUnPublishStream(Room room, Stream stream);

        void onDidSubscribeStream(Room room, Stream stream);

        void onDidUnSubscribeStream(Room room, Stream stream);

        void onDidChangeStatus(Room room, VHRoomStatus status);

        void onDidAddStream(Room room, Stream stream);

        void onDidRemoveStream(Room room, Stream stream);

        void onDidUpdateOfStream(Stream stream, JSONObject jo);

        void onReconnect(int attempt, int attemptsLimit);

        void onStreamMixed(JSONObject jo);
    }

    private final List<Stream> mRemoteStreams = new ArrayList<>();

    /**
     * The other members' streams in the room; always empty in the stand-in.
     */
    public List<Stream> getRemoteStreams() {
        return mRemoteStreams;
    }

    /**
     * Starts receiving a remote stream; the stand-in receives nothing.
     */
    public void subscribe(Stream stream) {
    }
}
