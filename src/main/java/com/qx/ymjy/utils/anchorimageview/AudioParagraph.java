package com.qx.ymjy.utils.anchorimageview;

/**
 * A stretch of an audio track, from start to end in milliseconds.
 */
public class AudioParagraph {
    public final int start;
    public final int end;

    public AudioParagraph(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
