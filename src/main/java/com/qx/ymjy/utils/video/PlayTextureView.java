package com.qx.ymjy.utils.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView that a MediaPlayerTool plays into. Once told the video size it measures to the
 * largest size of that aspect ratio within the room it is given; before that it fills the room.
 */
public class PlayTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public PlayTextureView(Context context) {
        super(context);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }

    /**
     * Readies the view for a new video: forgets the old video size until the new one is known.
     */
    public void resetTextureView() {
        setVideoSize(0, 0);
    }

    /**
     * Shows the given texture, which already holds a player's picture, in this view (if it is not
     * shown here yet); a null texture changes nothing.
     */
    public void resetTextureView(SurfaceTexture surfaceTexture) {
        // A texture is only set when this view shows a different one. Re-setting the same texture
        // is skipped.
        if (surfaceTexture != null && getSurfaceTexture() != surfaceTexture) {
            setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Under AT_MOST or EXACTLY this gives the room's size; under UNSPECIFIED it gives the
        // video size.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Aspect ratios are compared by cross-multiplying in long, so large sizes cannot overflow
        // int. Example: a 1920x1080 video in 1080x1920 of room has 1920*1920 > 1080*1080, so
        // height = 1080*1080/1920 = 607.
        if ((long) videoWidth * height > (long) width * videoHeight) {
            height = (int) ((long) width * videoHeight / videoWidth);
        } else {
            // The room is wider than the video's ratio, so the height is kept and the width is
            // narrowed.
            width = (int) ((long) height * videoWidth / videoHeight);
        }
        setMeasuredDimension(width, height);
    }
}
