package com.qx.ymjy.utils.anchorimageview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.qx.ymjy.utils.anchorimageview.Anchor;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shows a page image stretched over the view, with tappable anchors: rectangles given in the
 * image's own pixel coordinates, scaled with the image to the area set by setParentWidthHeight.
 * A tap inside an anchor is reported to the OnAnchorClickListener; the anchors can be outlined,
 * the current one is highlighted, and an OnDrawAnchorListener may draw more over each anchor.
 */
public class AnchorImageView extends AppCompatImageView {
    /**
     * Corner radius of the anchor outlines, in pixels.
     */
    public float drawRoundRectRadius;

    private TreeMap<Integer, Anchor> anchors = new TreeMap<>();
    private OnAnchorClickListener onAnchorClickListener;
    private OnDrawAnchorListener onDrawAnchorListener;
    private boolean showClickableAnchor;
    private Anchor currentClickAnchor;
    private int parentWidth;
    private int parentHeight;

    private final Paint clickablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;

    public AnchorImageView(Context context) {
        this(context, null);
    }

    public AnchorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The anchors are scaled like the image, which fills the view.
        setScaleType(ScaleType.FIT_XY);
        drawRoundRectRadius = dpToPx(4);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickablePaint.setStyle(Paint.Style.STROKE);
        clickablePaint.setStrokeWidth(dpToPx(1));
        clickablePaint.setColor(Color.parseColor("#8000B7FD"));
        currentPaint.setStyle(Paint.Style.FILL);
        currentPaint.setColor(Color.parseColor("#4000B7FD"));
    }

    /**
     * Sets the size of the area the page image is shown in (normally this view's own size, known
     * after layout); anchors are scaled from image pixels to it.
     */
    public void setParentWidthHeight(int width, int height) {
        parentWidth = width;
        parentHeight = height;
        invalidate();
    }

    /**
     * Sets the page's anchors, keyed by their index; the key is what a tap reports.
     */
    public void setAnchors(TreeMap<Integer, Anchor> anchors) {
        this.anchors = anchors == null ? new TreeMap<Integer, Anchor>() : anchors;
        currentClickAnchor = null;
        invalidate();
    }

    public void setOnAnchorClickListener(OnAnchorClickListener listener) {
        onAnchorClickListener = listener;
    }

    public void setOnDrawAnchorListener(OnDrawAnchorListener listener) {
        onDrawAnchorListener = listener;
        invalidate();
    }

    /**
     * Whether every anchor is outlined, so the user sees where to tap.
     */
    public void setIShowClickableAnchor(boolean show) {
        showClickableAnchor = show;
        invalidate();
    }

    /**
     * Highlights this anchor (null for none) in place of the one highlighted before.
     */
    public void setCurrentClickAnchor(Anchor anchor) {
        currentClickAnchor = anchor;
        invalidate();
    }

    public int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Anchor anchor : anchors.values()) {
            RectF rectF = toViewRect(anchor);
            if (rectF == null) {
                return;
            }
            if (anchor == currentClickAnchor) {
                canvas.drawRoundRect(rectF, drawRoundRectRadius, drawRoundRectRadius, currentPaint);
            }
            if (showClickableAnchor) {
                canvas.drawRoundRect(rectF, drawRoundRectRadius, drawRoundRectRadius, clickablePaint);
            }
            if (onDrawAnchorListener != null) {
                onDrawAnchorListener.onDrawAnchor(anchor, rectF, canvas);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                if (Math.abs(x - downX) <= touchSlop && Math.abs(y - downY) <= touchSlop) {
                    performClick();
                    dispatchAnchorClick(x, y);
                }
                return true;
            default:
                return true;
        }
    }

    private void dispatchAnchorClick(float x, float y) {
        if (onAnchorClickListener == null) {
            return;
        }
        for (Map.Entry<Integer, Anchor> entry : anchors.entrySet()) {
            RectF rectF = toViewRect(entry.getValue());
            if (rectF != null && rectF.contains(x, y)) {
                onAnchorClickListener.onAnchorClick(entry.getValue(), entry.getKey(), x, y);
                return;
            }
        }
    }

    /**
     * The anchor's rectangle in view coordinates, or null while there is no image to scale by.
     */
    private RectF toViewRect(Anchor anchor) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int imageWidth;
        int imageHeight;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            imageWidth = ((BitmapDrawable) drawable).getBitmap().getWidth();
            imageHeight = ((BitmapDrawable) drawable).getBitmap().getHeight();
        } else {
            imageWidth = drawable.getIntrinsicWidth();
            imageHeight = drawable.getIntrinsicHeight();
        }
        int areaWidth = parentWidth > 0 ? parentWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        int areaHeight = parentHeight > 0 ? parentHeight : getHeight() - getPaddingTop() - getPaddingBottom();
        if (imageWidth <= 0 || imageHeight <= 0 || areaWidth <= 0 || areaHeight <= 0) {
            return null;
        }
        float scaleX = areaWidth / (float) imageWidth;
        float scaleY = areaHeight / (float) imageHeight;
        return new RectF(getPaddingLeft() + anchor.left * scaleX, getPaddingTop() + anchor.top * scaleY,
                getPaddingLeft() + anchor.right * scaleX, getPaddingTop() + anchor.bottom * scaleY);
    }

    /**
     * Hears taps on anchors: the anchor, its key in the map given to setAnchors, and the tap
     * position in view coordinates.
     */
    public interface OnAnchorClickListener {
        void onAnchorClick(Anchor anchor, int index, float x, float y);
    }

    /**
     * Called while drawing, once per anchor after the view's own outline, with the anchor's
     * rectangle in view coordinates, to draw more over it.
     */
    public interface OnDrawAnchorListener {
        void onDrawAnchor(Anchor anchor, RectF rectF, Canvas canvas);
    }
}
