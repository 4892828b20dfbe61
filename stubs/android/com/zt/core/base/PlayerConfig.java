// Stand-in for the zt video player's PlayerConfig (com.zt.core.base, not served by any registry).
package com.zt.core.base;

import com.zt.ijkplayer.IjkPlayer;

/**
 * Player settings built with {@link Builder}: fullscreen mode, render type and engine. The
 * stand-in StandardVideoView keeps them but draws no video.
 */
public class PlayerConfig {

    private final int fullScreenMode;
    private final int renderType;
    private final IjkPlayer player;

    private PlayerConfig(Builder builder) {
        this.fullScreenMode = builder.fullScreenMode;
        this.renderType = builder.renderType;
        this.player = builder.player;
    }

    public static class Builder {

        private int fullScreenMode;
        private int renderType;
        private IjkPlayer player;

        public Builder fullScreenMode(int fullScreenMode) {
            this.fullScreenMode = fullScreenMode;
            return this;
        }

        public Builder renderType(int renderType) {
            this.renderType = renderType;
            return this;
        }

        public Builder player(IjkPlayer player) {
            this.player = player;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
