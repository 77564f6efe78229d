/*
 * Records one finger-drawn trace as a Path and paints it with a thick black stroke. onTouchEvent
 * starts the path on press, extends it and stores each move's x and y in xPoints and yPoints, and
 * keeps the release point in upX and upY; getRect derives bounds from those lists plus the release
 * point. Nothing here clears the lists or resets path, so later traces add to the same shape.
 */
package com.weldazo.hrstudio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawingView extends View {
    public final Paint paint;
    public Path path = new Path();

    public boolean touchStarted = false;
    public float upX = 0;
    public float upY = 0;

    public final ArrayList<Float> xPoints = new ArrayList<>();
    public final ArrayList<Float> yPoints = new ArrayList<>();

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Round joins and caps at an 18-pixel width make consecutive line segments read as one
        // continuous line.
        this.paint = new Paint();
        this.paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(18f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Bounds of the drawn stroke: left and right are the smallest and largest x,
     * the top edge holds the largest y and the bottom edge the smallest y.
     */
    public RectF getRect() {
        // Bounds start from the release point, not the press point, which is never stored; before
        // any touch this yields a zero-size rectangle at (0,0). Example: release at (50,80), moves
        // x {10,90}, y {20,100} gives RectF(10,100,90,20).
        float minX = upX;
        float maxX = minX;
        for (Float x: xPoints) {
            if (minX > x) minX = x;
            else if (maxX < x) maxX = x;
        }

        float maxY = upY;
        float minY = maxY;
        for (Float y: yPoints) {
            if (minY > y) minY = y;
            else if (maxY < y) maxY = y;
        }

        RectF rectf = new RectF(minX, maxY, maxX, minY);
        return rectf;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        // The press must return true so the view keeps receiving the later move and release
        // events; any other action, such as cancel, returns false and triggers no redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStarted = true;
                path.moveTo(eventX, eventY);
                return true;

            case MotionEvent.ACTION_MOVE:
                xPoints.add(eventX);
                yPoints.add(eventY);
                path.lineTo(eventX, eventY);
                break;

            case MotionEvent.ACTION_UP:
                upX = eventX;
                upY = eventY;
                break;

            default:
                return false;
        }

        // force a redraw
        postInvalidate();
        return true;
    }

}
