/*
 * Draws the dots and lines of a matching exercise: dotCount dots down each edge and a straight
 * line from each left dot to its linked right dot. bindData must run first; it sets the dot count
 * and vertical insets and resets both link arrays. connect writes the two mirrored arrays and the
 * getters read them. allIsConnected reports whether every left dot has a partner. bindData,
 * connect and setLineColor call invalidate so onDraw repaints.
 */
package com.qx.ymjy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.qx.ymjy.R;

import java.util.Arrays;

public class QALineView extends View {

    private int dotCount = 0;
    /**
     * connectedLeft[i] is the right row linked to left dot i, and connectedRight[j] the left row
     * linked to right dot j; -1 means unlinked. Both stay null until bindData.
     */
    private int[] connectedLeft;
    private int[] connectedRight;
    /**
     * Pixel insets above the first dot and below the last.
     */
    private int topOffset = 0;
    private int bottomOffset = 0;


    private int dotColor = Color.BLACK;
    private int lineColor = Color.BLACK;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PointF point = new PointF();
    private int dotRadius;
    private int lineStrokeWidth;

    public QALineView(Context context) {
        super(context);
        dotRadius = getResources().getDimensionPixelSize(R.dimen.dp2);
        lineStrokeWidth = getResources().getDimensionPixelSize(R.dimen.dp1);
    }

    public QALineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = getResources().getDimensionPixelSize(R.dimen.dp2);
        lineStrokeWidth = getResources().getDimensionPixelSize(R.dimen.dp1);
    }

    public QALineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotRadius = getResources().getDimensionPixelSize(R.dimen.dp2);
        lineStrokeWidth = getResources().getDimensionPixelSize(R.dimen.dp1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returning here also keeps onDraw away from the link arrays, which are null before
        // bindData.
        if(dotCount == 0)
            return;
        paint.setColor(dotColor);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0;i<dotCount;i++){
            point = getDotPoint(i,true);
            canvas.drawCircle(point.x,point.y,dotRadius,paint);
            point = getDotPoint(i,false);
            canvas.drawCircle(point.x,point.y,dotRadius,paint);
        }

        paint.setColor(lineColor);
        paint.setStrokeWidth(lineStrokeWidth);

        // Lines are drawn from connectedLeft only; connectedRight serves lookups through
        // getRightConnected.
        for (int i = 0;i<dotCount;i++){
            if(connectedLeft[i] == -1)
                continue;
            point = getDotPoint(i,true);
            PointF point1 = point;
            point = getDotPoint(connectedLeft[i],false);
            PointF point2 = point;
            canvas.drawLine(point1.x,point1.y,point2.x,point2.y,paint);
        }
    }

    /**
     * With topOffset 40 and bottomOffset 40 on a 500px-high view, radius 2 and 3 dots: height 420,
     * gap (420-12)/2 = 204, and y comes out at 42, 248 and 454. A single dot sits at the top.
     */
    private PointF getDotPoint(int index,boolean left){
        int width = getWidth();

        int height = getHeight() - topOffset - bottomOffset;

        //按照顶天立地的间距设计
        // 第一个顶天，最后个立地
        int offset = dotCount > 1 ? (height - dotCount * 2 * dotRadius) / (dotCount - 1) : 0;

        int i = index * (offset + 2 * dotRadius);

        // Dots are inset by their radius so the whole circle stays inside the view's left and
        // right edges.
        float x = left? dotRadius : width - dotRadius;
        float y = topOffset + i + dotRadius;

        return new PointF(x,y);
    }

    public void bindData(int dotCount,int topOffset,int bottomOffset){
        this.dotCount = dotCount;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        // New arrays on every call, so any previous links are dropped.
        connectedLeft = new int[dotCount];
        connectedRight = new int[dotCount];
        Arrays.fill(connectedLeft,-1);
        Arrays.fill(connectedRight,-1);
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    /**
     * 左右连接
     */
    public void connect(int leftIndex,int rightIndex){
        // A -1 on either side skips that array. The old partner's entry is not cleared here;
        // QALineLayoutView clears it first through the getters.
        if(leftIndex != -1)
            connectedLeft[leftIndex] = rightIndex;
        if(rightIndex != -1)
            connectedRight[rightIndex] = leftIndex;
        invalidate();
    }

    /**
     * Only left links are checked. With dotCount 0 the loop does not run and the result is true.
     */
    public boolean allIsConnected(){
        for (int i = 0;i<dotCount;i++){
            if(connectedLeft[i] == -1)
                return false;
        }

        return true;
    }

    /**
     * Requires bindData first and an index below dotCount; otherwise the array access throws.
     */
    public int getRightConnected(int rightIndex){
        return connectedRight[rightIndex];
    }

    public int getLeftConnected(int leftIndex){
        return connectedLeft[leftIndex];
    }

}
