package com.qx.ymjy.utils.anchorimageview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.util.List;

/**
 * Plays the audio of one paragraph of a page: paragraph i is the i-th URL of the list. Starting a
 * paragraph stops the one playing; a paragraph whose audio cannot be opened is skipped silently.
 */
public class AudioLoader {
    private static final String TAG = "AudioLoader";
    private final Context context;
    private final List<String> audioUrls;
    private MediaPlayer mediaPlayer;

    public AudioLoader(Context context, List<String> audioUrls) {
        // The application context is kept so the loader never holds an Activity.
        this.context = context.getApplicationContext();
        this.audioUrls = audioUrls;
    }

    /**
     * Plays paragraph index from its beginning, once the audio is prepared.
     */
    public void playByParagraph(int index) {
        // Stopping comes before the checks, so even an invalid index silences the paragraph that
        // was playing.
        stopVideo();
        if (audioUrls == null || index < 0 || index >= audioUrls.size() || audioUrls.get(index) == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // The player is stored before preparing so stopVideo can release it while it is still
        // preparing.
        mediaPlayer = player;
        try {
            player.setDataSource(context, Uri.parse(audioUrls.get(index)));
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Preparing asynchronously keeps network audio from being fetched on the calling
            // thread; playback starts in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play paragraph " + index, e);
            // A paragraph that fails leaves nothing playing.
            stopVideo();
        }
    }

    /**
     * Stops and frees the paragraph playing, if any.
     */
    public void stopVideo() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // isPlaying() can throw in some player states. The exception is caught so release()
            // still runs.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "stop", e);
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
