package com.qx.ymjy.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * Plays one sound at a time (a URL or a local file) with a MediaPlayer. The player starts by
 * itself once prepared; the caller's listeners hear about prepared and completion. A sound that
 * cannot be opened or played also ends with onCompletion, so the caller's play state resets.
 */
public class AudioHelper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    /**
     * The context is not needed for playback from a URL or path; callers pass their screen's.
     */
    public AudioHelper(Context context) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    /**
     * Stops what is playing and starts the given URL or file path, prepared asynchronously.
     */
    public void startAudio(String path) {
        MediaPlayer player = getPlayer();
        player.reset();
        if (TextUtils.isEmpty(path)) {
            onCompletion(player);
            return;
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            player.reset();
            onCompletion(player);
        }
    }

    /**
     * Pauses the sound if it is playing; nothing happens otherwise.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Stops the sound and returns the player to idle; the next startAudio opens a new source.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Releases the player. A later startAudio makes a new one.
     */
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private MediaPlayer getPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
        return mediaPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.reset();
        onCompletion(mp);
        return true;
    }
}
