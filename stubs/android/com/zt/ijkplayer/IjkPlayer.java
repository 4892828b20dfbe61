// Stand-in for the zt video player's IjkPlayer engine (com.zt.ijkplayer, not served by any
// registry). The stand-in player decodes nothing, so the engine only marks the choice.
package com.zt.ijkplayer;

import android.content.Context;

/**
 * The playback engine handed to PlayerConfig.Builder.player().
 */
public class IjkPlayer {

    public IjkPlayer(Context context) {
    }
}
