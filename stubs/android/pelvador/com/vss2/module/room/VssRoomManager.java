// Stand-in for the live SDK's pelvador.com.vss2.module.room.VssRoomManager (the SDK's vss2 room
// service is not available): only the entry flag the SDK code checks.
package pelvador.com.vss2.module.room;

/**
 * vss2 room connection. {@link #enter} is true while a vss2 room is entered; the stand-in enters
 * none, so it stays false.
 */
public class VssRoomManager {
    public static boolean enter = false;
}
