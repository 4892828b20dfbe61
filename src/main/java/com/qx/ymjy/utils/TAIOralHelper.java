package com.qx.ymjy.utils;

import android.content.Context;
import android.media.MediaRecorder;

import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationRet;

import java.io.File;

/**
 * 口语评测：records the learner reading a text (MediaRecorder, AAC in an mp4 file at the path the
 * caller gives, so it can be played back) and, when the recording stops, has the TAI
 * oral-evaluation service score it against the text. The score or the error comes back through
 * {@link TAIOralEvaluationRetListener} on the main thread.
 */
public class TAIOralHelper {

    private static final String CACHE_DIR = "tai_audio_cache";

    private final Context context;
    private final TAIOralEvaluation oralEvaluation = new TAIOralEvaluation();
    private TAIOralEvaluationRetListener listener;
    private MediaRecorder mediaRecorder;
    private String refText;
    private String audioPath;

    public TAIOralHelper(Context context) {
        // The application context is kept, because the helper keeps its context for the cache
        // folder and should not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public interface TAIOralEvaluationRetListener {
        void onResult(TAIOralEvaluationRet result);

        void onError(String error);
    }

    public void setTaiOralEvaluationRetListener(TAIOralEvaluationRetListener listener) {
        this.listener = listener;
    }

    /**
     * Starts recording into audioPath, replacing an older file there. A recording still running
     * is dropped without being scored. Needs RECORD_AUDIO.
     */
    public void startRecord(String refText, String audioPath) {
        releaseRecorder();
        this.refText = refText;
        this.audioPath = audioPath;
        File file = new File(audioPath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Deleting the old file first means a failed start leaves no earlier recording at this
        // path.
        if (file.exists()) {
            file.delete();
        }
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then encoder and
            // settings, then output file, prepare, start. Calls out of order throw
            // IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setOutputFile(audioPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            if (listener != null) {
                listener.onError("录音失败，请检查麦克风权限");
            }
        }
    }

    /**
     * Stops the recording and sends it to be scored. Does nothing when not recording.
     */
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        boolean saved = true;
        try {
            // stop() throws a RuntimeException when no valid audio was captured.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no data to save.
            saved = false;
            // The unusable file is removed so it is never taken for a recording.
            new File(audioPath).delete();
        }
        // The recorder is released before scoring so the file is closed and complete when the
        // service reads it.
        releaseRecorder();
        if (!saved) {
            if (listener != null) {
                listener.onError("录音时间太短");
            }
            return;
        }
        oralEvaluation.evaluate(refText, audioPath, new TAIOralEvaluation.Callback() {
            @Override
            public void onResult(TAIOralEvaluationRet result) {
                // The listener is read when the result comes, so results after onDestroy are
                // dropped.
                if (listener != null) {
                    listener.onResult(result);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (listener != null) {
                    listener.onError(desc);
                }
            }
        });
    }

    /**
     * Drops any running recording and stops delivering results. With cleanCache the recordings in
     * the cache folder are deleted as well.
     */
    public void onDestroy(boolean cleanCache) {
        // The listener is cleared first, so an evaluation still running delivers nothing.
        listener = null;
        releaseRecorder();
        if (cleanCache) {
            cleanAudioCacheAsync(context);
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Folder for the recordings, inside the app's cache folder; made if missing.
     */
    public static String getAudioCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes the files in the recordings folder on a background thread.
     */
    public static void cleanAudioCacheAsync(Context context) {
        final File dir = new File(getAudioCacheDir(context));
        // Only plain files and empty folders are removed, because File.delete fails on a folder
        // that still has content.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File[] files = dir.listFiles();
                // listFiles gives null when the folder cannot be read.
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    file.delete();
                }
            }
        }, "TAIOralCacheClean").start();
    }
}
