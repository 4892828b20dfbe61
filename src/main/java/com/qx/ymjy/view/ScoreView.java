/*
 * Draws a seven-axis radar chart: a grey web of spokes and three heptagon rings, a label beyond
 * each vertex, and a blue closed outline joining one point per axis. setScores stores the values
 * and asks for a redraw. onDraw then builds the web as one wedge path and stamps it seven times by
 * rotation, places each label and score point from its axis angle, and finally strokes the score
 * polygon. Axis 0 points straight up and the others follow counterclockwise, one degree step
 * apart. Nothing is drawn until a non-empty array is set.
 */
package com.qx.ymjy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.qx.ymjy.R;
import com.qx.ymjy.utils.DpPxUtils;

public class ScoreView extends View {
    /**
     * Values per axis, read as a percent of totalRadius; indexes 0 to 6 are read, so a non-empty
     * array needs at least seven entries. The field holds the caller's array itself, so later
     * changes to it show on the next draw.
     */
    private float[] scores;

    public ScoreView(Context context) {
        super(context);
        init();
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineColor = 0xFFBABABA;
    private int textColor = 0xFF333333;
    private int scoreLineColor = 0xFF00B7FD;
    /**
     * Spacing between rings in px (25dp); rings sit at one, two and three times this, and the
     * third is totalRadius.
     */
    private int radius;
    private Matrix matrix = new Matrix();
    private String[] scoreDesc;
    private final int count = 7;
    /**
     * Angle between neighbouring axes, about 51.43 degrees for seven axes.
     */
    private final float degree = 360f / count;
    /**
     * Since cos(90 - d) equals sin(d), this is the sideways factor of the axis one step
     * counterclockwise from the top, and sinDegree is its upward factor; with d near 51.43 they
     * are about 0.78 and 0.62.
     */
    private final float cosDegree = (float) Math.cos(Math.toRadians(90 - degree));
    private final float sinDegree = (float) Math.sin(Math.toRadians(90 - degree));
    private int totalRadius;
    private int textPadding;
    private int textSize;
    private int scoreLineWidth;
    /**
     * One end point per axis, overwritten in place on every draw so that onDraw creates no PointF
     * objects.
     */
    private PointF[] scorePoints = new PointF[count];

    private void init() {
        Context context = getContext();
        // Axis labels; onDraw indexes 0 to 6, so the resource must supply at least seven strings.
        scoreDesc = getResources().getStringArray(R.array.score_desc);
        radius = DpPxUtils.dp2Px(context, 25);
        totalRadius = radius * 3;
        textPadding = DpPxUtils.dp2Px(context, 10);
        textSize = DpPxUtils.dp2Px(context, 12);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DpPxUtils.dp2Px(context, 1));
        scoreLineWidth = DpPxUtils.dp2Px(context, 2);
        for (int i = 0; i < count; i++) {
            scorePoints[i] = new PointF();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips all drawing, grid included, until scores holds data.
        if (scores == null || scores.length == 0) return;

        // Halving the size centres the chart; the view needs room for totalRadius plus the padding
        // and label text on each side.
        int centerX = getWidth() >> 1;
        int centerY = getHeight() >> 1;

        // draw model line.
        paint.setColor(lineColor);
        path.reset();

        // One wedge: the top spoke out to the outer ring, the outer ring chord to the next axis
        // counterclockwise, and back to the centre along that spoke.
        path.moveTo(centerX, centerY);
        path.lineTo(centerX, centerY - radius * 3);
        path.lineTo(centerX - cosDegree * 3 * radius, centerY - radius * 3 * sinDegree);
        path.lineTo(centerX, centerY);

        // Inner ring chords for the same wedge, at two ring spacings and then one.
        path.moveTo(centerX, centerY - radius * 2);
        path.lineTo(centerX - cosDegree * 2 * radius, centerY - radius * 2 * sinDegree);

        path.moveTo(centerX, centerY - radius);
        path.lineTo(centerX - cosDegree * radius, centerY - radius * sinDegree);

        matrix.reset();
        canvas.save();

        // Rotating the wedge by i times degree for i from 0 to 6 covers all seven sectors.
        // setMatrix replaces the transform each time, so the rotations do not add up.
        for (int i = 0; i < count; i++) {
            matrix.setRotate(i * degree, centerX, centerY);
            canvas.setMatrix(matrix);
            canvas.drawPath(path, paint);
        }
        // Brings back the transform saved before the loop, so the labels and the outline are drawn
        // unrotated.
        canvas.restore();

        // draw score desc.
        float textWidth;
        float startX = 0, startY = 0;
        float offset;
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            textWidth = paint.measureText(scoreDesc[i]);
            // Distance of this axis's point from the centre: with totalRadius 75dp and a score of
            // 60 it is 45dp; 100 reaches the outer ring.
            offset = totalRadius * scores[i] / 100;
            // Each case turns axis i, at i times degree counterclockwise from the top, into a
            // score point and a label position. x shifts by sin and y by cos of that angle,
            // rewritten through 90 or 180 degree identities. Cases 6, 5 and 4 mirror cases 1, 2
            // and 3 about the vertical line.
            switch (i) {
                // 1st
                case 0:
                    startX = centerX - textWidth / 2;
                    startY = centerY - totalRadius - textPadding;

                    scorePoints[i].x = centerX;
                    scorePoints[i].y = centerY - offset;

                    break;

                // 2nd.
                case 1:
                    // Left-side label: its right end stops textPadding left of the outer vertex,
                    // with the baseline level with that vertex.
                    startX = centerX - totalRadius * cosDegree - textWidth - textPadding;
                    startY = centerY - totalRadius * sinDegree;

                    scorePoints[i].x = centerX - offset * cosDegree;
                    scorePoints[i].y = centerY - offset * sinDegree;
                    break;

                // 3rd.
                case 2:
                    // With 2d about 102.86 degrees, cos here equals sin(2d), about 0.97, and sin
                    // equals -cos(2d), about 0.22, so adding sin puts the point a little below the
                    // centre.
                    float cos = (float) Math.cos(Math.toRadians(2 * degree - 90));
                    float sin = (float) Math.sin(Math.toRadians(2 * degree - 90));
                    startX = centerX - totalRadius * cos - textWidth - textPadding;
                    startY = centerY + totalRadius * sin + textPadding;

                    scorePoints[i].x = centerX - offset * cos;
                    scorePoints[i].y = centerY + offset * sin;
                    break;

                // 4th.
                case 3:
                    cos = (float) Math.cos(Math.toRadians(180 - 3 * degree));
                    sin = (float) Math.sin(Math.toRadians(180 - 3 * degree));
                    // Bottom axis at 3d, about 154.29 degrees: sin gives the sideways reach and
                    // cos the drop below the centre. The label is centred under the vertex, two
                    // paddings down.
                    startX = centerX - sin * totalRadius - textWidth / 2;
                    startY = centerY + cos * totalRadius + 2 * textPadding;

                    scorePoints[i].x = centerX - offset * sin;
                    scorePoints[i].y = centerY + offset * cos;
                    break;

                // 5th.
                case 4:
                    cos = (float) Math.cos(Math.toRadians(180 - 3 * degree));
                    sin = (float) Math.sin(Math.toRadians(180 - 3 * degree));
                    startX = centerX + sin * totalRadius - textWidth / 2;
                    startY = centerY + cos * totalRadius + 2 * textPadding;

                    scorePoints[i].x = centerX + offset * sin;
                    scorePoints[i].y = centerY + offset * cos;
                    break;

                // 6th.
                case 5:
                    cos = (float) Math.cos(Math.toRadians(2 * degree - 90));
                    sin = (float) Math.sin(Math.toRadians(2 * degree - 90));
                    scorePoints[i].x = centerX + offset * cos;
                    scorePoints[i].y = centerY + offset * sin;
                    startY = centerY + totalRadius * sin + textPadding;
                    // Right-side label starts textPadding to the right of the vertex and hangs
                    // below it, mirroring case 2.
                    startX = centerX + totalRadius * cos + textPadding;
                    break;

                // 7th.
                case 6:
                    startX = centerX + cosDegree * totalRadius + textPadding;
                    startY = centerY - totalRadius * sinDegree - textPadding;

                    scorePoints[i].x = centerX + offset * cosDegree;
                    scorePoints[i].y = centerY - offset * sinDegree;
                    break;
            }
            canvas.drawText(scoreDesc[i], startX, startY, paint);
        }

        // draw score polygon.
        path.reset();
        // Joins the seven score points in axis order and closes the path back to axis 0.
        path.moveTo(scorePoints[0].x, scorePoints[0].y);
        for (int i = 1; i < count; i++) {
            path.lineTo(scorePoints[i].x, scorePoints[i].y);
        }
        path.close();
        paint.setStrokeWidth(scoreLineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(scoreLineColor);
        canvas.drawPath(path, paint);
    }

    public void setScores(float[] scores) {
        this.scores = scores;

        // Schedules onDraw, which recomputes every point from the new values.
        invalidate();
    }
}
