// Written for the live SDK's missing com.pelvador.business_interactive.RoomCallback (same package
// as the first commit's InterActive): the first-style room event receiver.
package com.pelvador.business_interactive;

import com.pelvador.vhallrtc.client.Room;
import com.pelvador.vhallrtc.client.Stream;
import com.pelvador.vhallrtc.client.VHRenderView;

/**
 * Room events passed to the InterActive constructors taking a RoomCallback. A subscribed stream
 * arrives with the view it renders to.
 */
public interface RoomCallback {
    void onDidConnect();

    void onDidError();

    void onDidPublishStream();

    void onDidUnPublishStream();

    void onDidSubscribeStream(Stream stream, VHRenderView view);

    void onDidRoomStatus(Room room, Room.VHRoomStatus status);

    void onDidRemoveStream(Room room, Stream stream);
}
