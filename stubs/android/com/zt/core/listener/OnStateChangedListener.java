// Stand-in for the zt video player's OnStateChangedListener (com.zt.core.listener, not served by
// any registry).
package com.zt.core.listener;

/**
 * Told each new player state: see the STATE_ constants of StandardVideoView (2 is prepared).
 */
public interface OnStateChangedListener {
    void onStateChange(int state);
}
