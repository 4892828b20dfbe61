// Stand-in for the zt video player's OnFullscreenChangedListener (com.zt.core.listener, not served
// by any registry).
package com.zt.core.listener;

/**
 * Told when the player enters (true) or leaves (false) fullscreen.
 */
public interface OnFullscreenChangedListener {
    void onFullscreenChange(boolean isFullscreen);
}
