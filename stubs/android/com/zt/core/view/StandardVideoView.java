// Stand-in for the zt video player's StandardVideoView (com.zt.core.view, not served by any
// registry): a black FrameLayout with the player's controls that keeps a playback clock and
// reports player states, but decodes and draws no video.
package com.zt.core.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.core.base.PlayerConfig;
import com.zt.core.listener.OnFullscreenChangedListener;
import com.zt.core.listener.OnStateChangedListener;

/**
 * start() prepares the URL asynchronously (states PREPARING, PREPARED, then PLAYING on the main
 * looper, so a listener set right after start() still hears them). While playing, the position
 * advances with the clock. It holds a back button (id "back" from the app's resources, shown by
 * the app in fullscreen; it leaves fullscreen) and a 全屏 button that enters fullscreen.
 */
public class StandardVideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig playerConfig;
    private String videoUrlPath;
    private OnFullscreenChangedListener onFullscreenChangedListener;
    private OnStateChangedListener onStateChangedListener;
    private volatile int state = STATE_IDLE;
    private volatile long basePosition;
    private volatile long playingSince;
    private boolean fullscreen;

    public StandardVideoView(Context context) {
        this(context, null);
    }

    public StandardVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_media_previous);
        int backId = getResources().getIdentifier("back", "id", context.getPackageName());
        if (backId != 0) {
            back.setId(backId);
        }
        back.setOnClickListener(v -> setFullscreen(false));
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        TextView fullscreenButton = new TextView(context);
        fullscreenButton.setText("全屏");
        fullscreenButton.setTextColor(Color.WHITE);
        fullscreenButton.setOnClickListener(v -> setFullscreen(true));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setVideoUrlPath(String videoUrlPath) {
        this.videoUrlPath = videoUrlPath;
    }

    public void setOnFullscreenChangeListener(OnFullscreenChangedListener listener) {
        this.onFullscreenChangedListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    /** Prepares the URL from the start and plays it. */
    public void start() {
        basePosition = 0;
        setState(STATE_PREPARING);
        handler.post(() -> {
            if (state != STATE_PREPARING) {
                return;
            }
            setState(STATE_PREPARED);
            startVideo();
        });
    }

    /** Plays from the current position (after a pause or seek). */
    public void startVideo() {
        if (state == STATE_IDLE || state == STATE_PREPARING) {
            start();
            return;
        }
        playingSince = SystemClock.uptimeMillis();
        setState(STATE_PLAYING);
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            basePosition = getCurrentPosition();
            setState(STATE_PAUSED);
        }
    }

    /** Moves the playback position to ms milliseconds. */
    public void seekTo(long ms) {
        basePosition = Math.max(0, ms);
        playingSince = SystemClock.uptimeMillis();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** Playback position in milliseconds; callable from any thread. */
    public long getCurrentPosition() {
        return state == STATE_PLAYING ? basePosition + SystemClock.uptimeMillis() - playingSince : basePosition;
    }

    /** Stops playback and drops pending state changes. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
    }

    private void setFullscreen(boolean fullscreen) {
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        if (onFullscreenChangedListener != null) {
            onFullscreenChangedListener.onFullscreenChange(fullscreen);
        }
    }

    private void setState(int state) {
        this.state = state;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChange(state);
        }
    }
}
