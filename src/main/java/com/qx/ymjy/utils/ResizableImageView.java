package com.qx.ymjy.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that keeps its picture's aspect ratio on width: the width is the one the layout gives
 * (an exact width, or for wrap_content the picture's own width within the room available) and the
 * height follows from the drawable's ratio. Without a drawable it measures like an ImageView.
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // A drawable without a positive intrinsic size (a plain color, for one) gives no ratio and
        // a zero width would be divided by, so the normal ImageView measuring is used.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        if (mode == MeasureSpec.EXACTLY) {
            width = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            // For wrap_content the width is the picture's own width plus padding, but never more
            // than the parent allows.
            width = Math.min(size, d.getIntrinsicWidth() + paddingH);
        } else {
            width = d.getIntrinsicWidth() + paddingH;
        }
        int contentWidth = Math.max(0, width - paddingH);
        // The height comes only from the content width; heightMeasureSpec is not read. For
        // example, 300 px of content for a 600×400 picture gives 200, plus the vertical padding.
        // Rounding up keeps the last pixel row from being cut off.
        int height = (int) Math.ceil(contentWidth * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth()) + paddingV;
        setMeasuredDimension(width, height);
    }
}
