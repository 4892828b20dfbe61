// Stand-in for the live SDK's network-layer data class com.pelvador.vhss.data.GuestJoinInfoData (the SDK is
// not available): the guest-join fields InteractiveInternalApi reads.
package com.pelvador.vhss.data;

/**
 * Result of a guest join: the guest's visitor id and the room's live token.
 */
public class GuestJoinInfoData {
    public String visitor_id;
    public String live_token;
}
