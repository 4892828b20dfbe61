package com.qx.ymjy.utils.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame over a video that reports touches to an OnTouchSlideListener: horizontal drags as
 * onSlide with the distance moved since the previous report, a tap as onClick, and every release
 * as onUp.
 */
public class VideoTouchView extends FrameLayout {
    private OnTouchSlideListener onTouchSlideListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public VideoTouchView(Context context) {
        this(context, null);
    }

    public VideoTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchSlideListener(OnTouchSlideListener listener) {
        onTouchSlideListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A slide starts only once the horizontal move passes touch slop and is larger
                // than the vertical move. Mostly vertical drags stay with the parent.
                if (!sliding && Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    sliding = true;
                    // The start is taken from here, so the first onSlide does not include the slop
                    // distance already moved.
                    lastX = x;
                    // Once sliding, the parent can no longer take the gesture over, for example a
                    // scrolling parent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (sliding) {
                    if (onTouchSlideListener != null) {
                        onTouchSlideListener.onSlide(x - lastX);
                    }
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onTouchSlideListener != null) {
                    // A tap needs an UP with no slide and a move within slop on both axes. CANCEL
                    // never clicks.
                    if (!sliding && event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop) {
                        performClick();
                        onTouchSlideListener.onClick();
                    }
                    // onUp comes on every UP and CANCEL, after the onClick of a tap too.
                    onTouchSlideListener.onUp();
                }
                sliding = false;
                break;
            default:
                break;
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Hears the touches on a VideoTouchView.
     */
    public interface OnTouchSlideListener {
        /**
         * @param dX horizontal pixels moved since the previous call, negative to the left
         */
        void onSlide(float dX);

        /**
         * The finger left the screen, after a slide or not.
         */
        void onUp();

        void onClick();
    }
}
