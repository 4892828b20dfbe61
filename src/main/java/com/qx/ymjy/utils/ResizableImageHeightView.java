package com.qx.ymjy.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that keeps its picture's aspect ratio on height: the height is the one the layout
 * gives (an exact height, or for wrap_content the picture's own height within the room available)
 * and the width follows from the drawable's ratio. Without a drawable it measures like an
 * ImageView.
 */
public class ResizableImageHeightView extends AppCompatImageView {

    public ResizableImageHeightView(Context context) {
        super(context);
    }

    public ResizableImageHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (mode == MeasureSpec.EXACTLY) {
            height = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(size, d.getIntrinsicHeight() + paddingV);
        } else {
            height = d.getIntrinsicHeight() + paddingV;
        }
        int contentHeight = Math.max(0, height - paddingV);
        int width = (int) Math.ceil(contentHeight * (float) d.getIntrinsicWidth() / d.getIntrinsicHeight()) + paddingH;
        setMeasuredDimension(width, height);
    }
}
