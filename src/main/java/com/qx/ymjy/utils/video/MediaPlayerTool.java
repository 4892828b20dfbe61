package com.qx.ymjy.utils.video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * The app's one video player, over android.media.MediaPlayer: initMediaPLayer, setDataSource,
 * setSurfaceTexture, then prepare, which starts playing once ready. Playback is reported to the
 * VideoListener on the main thread (progress every half second while playing). reset stops and
 * frees the player but keeps the picture's SurfaceTexture, so a new view can show it again.
 */
public class MediaPlayerTool {
    private static final String TAG = "MediaPlayerTool";
    private static final long PROGRESS_INTERVAL_MS = 500;
    /**
     * This is a single shared player. Only getInstance is synchronized, so the rest is used from
     * one thread.
     */
    private static MediaPlayerTool instance;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private float volume = 1.0f;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private PlayTextureView playTextureView;
    private VideoListener videoListener;
    private Handler handler;

    /**
     * This reposts itself every 500 ms for as long as a player exists. It keeps running through a
     * pause but reports only while playing, so a resume needs no restart.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && videoListener != null) {
                videoListener.onPlayProgress(getCurrentPosition());
            }
            if (mediaPlayer != null) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private MediaPlayerTool() {
    }

    public static synchronized MediaPlayerTool getInstance() {
        if (instance == null) {
            instance = new MediaPlayerTool();
        }
        return instance;
    }

    /**
     * Makes a new player (freeing any old one), ready for setDataSource.
     */
    public void initMediaPLayer() {
        // reset first, so the old player is released, its progress loop is stopped and onStop is
        // sent before the new player exists.
        reset();
        handler = new Handler(Looper.getMainLooper());
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Callbacks from a player that was replaced or reset are ignored. reset clears
                // mediaPlayer first, so this filter also covers late callbacks.
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                // This applies a volume chosen before the player was ready.
                mp.setVolume(volume, volume);
                mp.start();
                if (videoListener != null) {
                    videoListener.onStart();
                }
                // Removing before posting keeps a repeated prepare from running two progress loops
                // at once.
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mp == mediaPlayer && videoListener != null) {
                    videoListener.onBufferProgress(percent);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer && videoListener != null) {
                    videoListener.onCompletion();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "playback error " + what + "/" + extra);
                if (mp == mediaPlayer) {
                    // After reset, mediaPlayer is null, so later calls do nothing until
                    // initMediaPLayer.
                    reset();
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // onCompletion.
                return true;
            }
        });
        mediaPlayer = player;
    }

    public void setDataSource(String url) {
        // This is ignored before initMediaPLayer. An open failure is only logged, and prepare then
        // fails and resets.
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + url, e);
        }
    }

    /**
     * Sends the picture to this texture; a null texture is taken up later, when the view set with
     * setPlayTextureView gets its own.
     */
    public void setSurfaceTexture(SurfaceTexture texture) {
        if (texture == null) {
            return;
        }
        // The texture is kept even without a player, so getAvailableSurfaceTexture can hand it to
        // the next view.
        surfaceTexture = texture;
        if (mediaPlayer != null) {
            // Only one Surface is held at a time. The old one is freed before the new texture is
            // wrapped.
            releaseSurface();
            surface = new Surface(texture);
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * The texture holding the player's picture, or null if none was set.
     */
    public SurfaceTexture getAvailableSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * The view that shows the picture. When its texture becomes available the player draws into
     * it; the player's texture outlives the view so it can be moved to another one.
     */
    public void setPlayTextureView(PlayTextureView view) {
        playTextureView = view;
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // Only the current view may attach, and a texture already in use is not wrapped
                // again.
                if (playTextureView == view && (surface == null || surfaceTexture != texture)) {
                    setSurfaceTexture(texture);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Returning false for the player's texture keeps TextureView from releasing it, so
                // the picture survives the view and can be re-shown through resetTextureView.
                return texture != surfaceTexture;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /**
     * Starts loading; playback begins by itself when the player is ready.
     */
    public void prepare() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.w(TAG, "prepare", e);
            reset();
        }
    }

    /**
     * Stops and frees the player; a listener hears onStop if a player was there.
     */
    public void reset() {
        if (handler != null) {
            handler.removeCallbacks(progressTask);
        }
        if (mediaPlayer == null) {
            return;
        }
        MediaPlayer player = mediaPlayer;
        // mediaPlayer is cleared before reset and release, so callbacks arriving now fail the mp
        // == mediaPlayer checks.
        mediaPlayer = null;
        prepared = false;
        try {
            // reset can throw in some player states. release still runs afterwards.
            player.reset();
        } catch (IllegalStateException e) {
            Log.w(TAG, "reset", e);
        }
        player.release();
        releaseSurface();
        if (videoListener != null) {
            videoListener.onStop();
        }
    }

    private void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public boolean isPlaying() {
        try {
            // prepared keeps isPlaying from being asked of a player that is not ready yet.
            return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Position in milliseconds, 0 before the player is ready.
     */
    public long getCurrentPosition() {
        // prepared is only true while mediaPlayer is set, because reset clears both together.
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Length in milliseconds, 0 before the player is ready.
     */
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(long ms) {
        if (prepared) {
            // A seek before the player is ready is dropped, not deferred.
            mediaPlayer.seekTo((int) ms);
        }
    }

    public int getVideoWidth() {
        return prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    /**
     * Degrees to turn the view by. Always 0: the platform player already applies a video's
     * rotation to the picture it outputs, so onRotationInfo is never needed.
     */
    public int getRotation() {
        return 0;
    }

    /**
     * Volume for both channels, 0 to 1; kept for players made later.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        // With no player, the value is only stored, and onPrepared applies it to the next one.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Hears playback, on the main thread.
     */
    public interface VideoListener {
        /**
         * Playback began; the video size is known from here on.
         */
        void onStart();

        /**
         * The picture must be turned by rotation degrees (not sent by this player, see
         * getRotation).
         */
        void onRotationInfo(int rotation);

        /**
         * The player was stopped and freed by reset, or after an error.
         */
        void onStop();

        void onCompletion();

        /**
         * @param progress position in milliseconds
         */
        void onPlayProgress(long progress);

        /**
         * @param percent share of the video buffered, 0 to 100
         */
        void onBufferProgress(int percent);
    }
}
