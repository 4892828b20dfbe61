package com.qx.ymjy.utils.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * Records the microphone with AudioRecord into a WAV file (44-byte header, then raw PCM) in the
 * sample rate, channel layout and sample format given, so the recording can be laid straight
 * into a sound of the same format (MediaExtractorUtils.insertAudio). The file is written on a
 * worker thread; its header is completed when the recording stops.
 */
public class RecordHelper {

    private final int sampleRate;
    private final int channelConfig;
    private final int audioFormat;
    private final int bitNum;
    private volatile boolean recording = false;
    private Thread recordThread;

    /**
     * @param channelConfig AudioFormat.CHANNEL_IN_MONO or CHANNEL_IN_STEREO
     * @param audioFormat   AudioFormat.ENCODING_PCM_8BIT, ENCODING_PCM_FLOAT, or anything else for
     *                      16-bit PCM
     */
    public RecordHelper(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
            this.audioFormat = audioFormat;
            this.bitNum = 8;
        } else if (audioFormat == AudioFormat.ENCODING_PCM_FLOAT) {
            this.audioFormat = audioFormat;
            this.bitNum = 32;
        } else {
            this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            this.bitNum = 16;
        }
    }

    /**
     * Starts recording into the file at path, replacing it. A recording still running is stopped
     * first. Needs RECORD_AUDIO; when the microphone cannot be opened nothing is written.
     */
    public void startRecord(final String path) {
        stopRecord();
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        final int bufferSize = Math.max(minBuffer, 4096);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                return;
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        recording = true;
        final int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
                byte[] bytes = new byte[bufferSize];
                long dataLength = 0;
                try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.setLength(0);
                    PcmUtils.writeWavHeader(out, 0, sampleRate, channels, bitNum);
                    while (recording) {
                        buffer.clear();
                        int read = audioRecord.read(buffer, bufferSize);
                        if (read > 0) {
                            buffer.get(bytes, 0, read);
                            out.write(bytes, 0, read);
                            dataLength += read;
                        } else if (read < 0) {
                            break;
                        }
                    }
                    PcmUtils.writeWavHeader(out, dataLength, sampleRate, channels, bitNum);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    audioRecord.stop();
                    audioRecord.release();
                }
            }
        }, "RecordHelper");
        recordThread.start();
    }

    /**
     * Stops the recording and waits briefly for the file to be completed. Does nothing when not
     * recording.
     */
    public void stopRecord() {
        recording = false;
        if (recordThread != null) {
            try {
                recordThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
    }
}
