// Stand-in for the live SDK's network-layer data class com.pelvador.vhss.data.UserStateListData (the SDK is
// not available): the user-list field the watch screen reads.
package com.pelvador.vhss.data;

/**
 * A page of the users of a room.
 */
public class UserStateListData {
    /**
     * Number of users in the whole list.
     */
    public int total;
}
