package com.qx.ymjy.utils.anchorimageview;

/**
 * One tappable area of a page image: a rectangle in the image's own pixel coordinates, its
 * position (sequence) in the page's paragraph order and the text shown when it is tapped.
 */
public class Anchor {
    public final int id;
    /**
     * The edges are in the image's own pixels. When the picture is shown at another size they need
     * the same scale as the picture.
     */
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;
    public final int sequence;
    public final String subtitle;

    public Anchor(int id, int left, int right, int top, int bottom, int sequence, String subtitle) {
        this.id = id;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.sequence = sequence;
        this.subtitle = subtitle;
    }
}
