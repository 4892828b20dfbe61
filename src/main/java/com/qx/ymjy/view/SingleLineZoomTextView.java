package com.qx.ymjy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 动态调整字体大小, 使之适应容器大小
 */
public class SingleLineZoomTextView extends TextView {
    private Paint mPaint;
    private float mTextSize;

    public SingleLineZoomTextView(Context context) {
        super(context);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 调整文本大小使其一行显示
    private void refitText(String text, int textWidth) {
        // Width is 0 before the first layout, so nothing is fitted then.
        if (textWidth > 0) {
            // 按设置的大小初始化
            mTextSize = getTextSize();
            mPaint = new Paint();
            // A copy, so trial sizes never touch the view's own paint.
            mPaint.set(getPaint());

            // 获取可用于文本的宽度
            Drawable[] compoundDrawables = getCompoundDrawables();
            int compoundWidth = 0;
            for (int i = 0; i < compoundDrawables.length; i++) {
                // Only the left (0) and right (2) drawables take horizontal space.
                if (i % 2 == 0 && compoundDrawables[i] != null) {
                    compoundWidth += compoundDrawables[i].getBounds().width();
                }
            }
            int compoundPadding = getPaddingLeft() + getPaddingRight() + getCompoundDrawablePadding();
            int originWidth = textWidth - compoundPadding - compoundWidth;

            // 超出控件边界, 调低字体
            float measureTextLength = getTextLength(mTextSize, text);
            // Shrinks one pixel per step until the text fits or the size reaches one pixel. Width
            // scales about linearly, so 40px of text at size 20 in 30px of room ends near 15.
            while (measureTextLength > originWidth && mTextSize > 1) {
                mTextSize--;
                mPaint.setTextSize(mTextSize);
                measureTextLength = getTextLength(mTextSize, text);
            }

            // 设置大小
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    private float getTextLength(float textSize, String text) {
        mPaint.setTextSize(textSize);
        return mPaint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        refitText(getText().toString(), getWidth());
    }
}
