package com.qx.ymjy.utils.media;

import java.io.Serializable;

/**
 * Format of one audio file: where it is, sample rate, channel count, bits per sample, length in
 * milliseconds, and the volume factor used when it is mixed into another file (1 keeps it as is).
 */
public class AudioInfo implements Serializable {
    private String path;
    private int sampleRate;
    private int channel;
    private int bitNum;
    private long duration;
    private float volume = 1f;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getBitNum() {
        return bitNum;
    }

    public void setBitNum(int bitNum) {
        this.bitNum = bitNum;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getVolume() {
        return volume;
    }
}
