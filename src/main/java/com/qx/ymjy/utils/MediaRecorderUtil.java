package com.qx.ymjy.utils;

import android.media.MediaRecorder;

import java.io.File;

/**
 * 录音：records the microphone into an ADTS ".aac" file, the form Mp4ParseUtil.muxAacMp4 reads.
 */
public class MediaRecorderUtil {

    private MediaRecorder mediaRecorder;
    private String filePath;

    /**
     * Starts recording into basePath + ".aac", replacing an older file of that name. A recording
     * still running is saved first. Needs RECORD_AUDIO.
     */
    public void recorderStart(String basePath) {
        if (mediaRecorder != null) {
            recorderSave();
        }
        filePath = basePath + ".aac";
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioEncodingBitRate(96000);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    /**
     * Stops the recording and closes the file. A recording stopped before any sound was taken
     * leaves no usable file, so it is deleted.
     */
    public void recorderSave() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            new File(filePath).delete();
        }
        release();
    }

    private void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
