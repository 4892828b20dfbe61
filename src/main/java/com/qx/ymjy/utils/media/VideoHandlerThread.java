package com.qx.ymjy.utils.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Background thread for dubbing a textbook video. The split task takes the video apart into a
 * silent video and its sound as WAV; the compose task lays the learner's WAV recordings over that
 * sound at their start points, encodes it to AAC and joins it with the silent video into
 * textbookCache/&lt;video name&gt;_new.mp4 beside the video, then reports onComposeCompleted on the
 * main thread. Tasks run one after the other, so a compose always sees a finished split.
 * The thread starts when it is made; quit() ends it.
 */
public class VideoHandlerThread extends HandlerThread {

    private static final String TAG = "VideoHandlerThread";
    private static final int MSG_SPLIT = 1;
    private static final int MSG_COMPOSE = 2;

    private final String videoPath;
    private final String cacheFolder;
    private final String baseName;
    private final Handler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback callback;

    public VideoHandlerThread(String name, String videoPath) {
        super(name);
        this.videoPath = videoPath;
        this.cacheFolder = new File(videoPath).getParent() + "/textbookCache";
        this.baseName = FileUtils.getFileWithNoExt(videoPath);
        // start() must come before getLooper(), which waits for the thread's looper and returns
        // null if the thread has not been started.
        start();
        handler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SPLIT) {
                    split();
                } else if (msg.what == MSG_COMPOSE) {
                    // The order is the one packed by startVideoAudioComposeTask: start points
                    // first, then recording paths.
                    Object[] args = (Object[]) msg.obj;
                    compose((float[]) args[0], (String[]) args[1]);
                }
            }
        };
    }

    public interface Callback {
        void onComposeCompleted();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Queues the split of the video into a silent video and a WAV of its sound.
     */
    public void startVideoAudioSpiltTask() {
        handler.sendEmptyMessage(MSG_SPLIT);
    }

    /**
     * Queues the compose: each recording (a WAV in the video's sound format) is laid over the
     * video's sound from its start point in seconds, in the given order.
     */
    public void startVideoAudioComposeTask(float[] startPoints, String[] audioPaths) {
        handler.obtainMessage(MSG_COMPOSE, new Object[]{startPoints, audioPaths}).sendToTarget();
    }

    private String videoOnlyPath() {
        return cacheFolder + "/" + baseName + "_video.mp4";
    }

    private String audioOnlyPath() {
        return cacheFolder + "/" + baseName + "_audio.m4a";
    }

    private String audioWavPath() {
        return cacheFolder + "/" + baseName + "_audio.wav";
    }

    private void split() {
        try {
            // mkdirs has no effect if the folder already exists. A failure here shows up as an
            // exception from the extractor.
            new File(cacheFolder).mkdirs();
            MediaExtractorUtils.videoAudioExtractor(videoPath, videoOnlyPath(), audioOnlyPath());
            // The WAV is made from the m4a written just above, so it must come after the
            // extraction.
            PcmUtils.audio2Wav(audioOnlyPath(), audioWavPath());
        } catch (Exception e) {
            Log.e(TAG, "split failed: " + videoPath, e);
        }
    }

    private void compose(float[] startPoints, String[] audioPaths) {
        try {
            File wav = new File(audioWavPath());
            // A failed split is only logged and does not stop later tasks. So compose checks the
            // split's files itself instead of assuming they exist.
            if (!wav.exists() || !new File(videoOnlyPath()).exists()) {
                throw new IOException("video was not split");
            }
            // The recordings are laid over a copy, so the split sound stays clean for a later
            // compose.
            String mixWav = cacheFolder + "/" + baseName + "_mix.wav";
            copy(wav, new File(mixWav));
            String mixAac = cacheFolder + "/" + baseName + "_mix.m4a";
            // Any older mix is removed so that the exists check below can only see a file written
            // by this run.
            new File(mixAac).delete();
            MediaExtractorUtils.insertAudio(mixWav, startPoints, audioPaths, mixAac);
            if (!new File(mixAac).exists()) {
                throw new IOException("audio was not encoded");
            }
            String outPath = cacheFolder + "/" + baseName + "_new.mp4";
            // The output path is cleared so the compose writes into a fresh file.
            new File(outPath).delete();
            MediaExtractorUtils.startVideoCompose(videoOnlyPath(), mixAac, outPath);
            // The callback field is read when this runs on the main thread, so a callback set
            // after queuing the task is still heard.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onComposeCompleted();
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "compose failed: " + videoPath, e);
            // Only compose failures reach the user. Split failures are only logged.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("处理视频失败");
                }
            });
        }
    }

    private static void copy(File from, File to) throws IOException {
        // Both streams are closed even when a read or write throws. An existing target file is
        // overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
