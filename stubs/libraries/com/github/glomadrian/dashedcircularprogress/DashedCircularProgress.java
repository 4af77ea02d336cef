/*
 * Stand-in for the DashedCircularProgress library (com.github.glomadrian), which no registry
 * serves: a View drawing a dashed outer ring and, over it, a progress arc for a value out of 999,
 * with the members the app calls. Written for this project.
 */
package com.github.glomadrian.dashedcircularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DashedCircularProgress extends View {

    private static final float MAX = 999;

    private final Paint externalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        externalPaint.setStyle(Paint.Style.STROKE);
        externalPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.GRAY);
    }

    /** The progress, from 0 to 999 (a full ring). */
    public void setValue(float value) {
        this.value = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setExternalColor(int color) {
        externalPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        externalPaint.setStrokeWidth(stroke);
        externalPaint.setPathEffect(new DashPathEffect(new float[]{stroke / 2, stroke / 2}, 0));
        progressPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        bounds.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawOval(bounds, externalPaint);
        canvas.drawArc(bounds, -90, 360 * value / MAX, false, progressPaint);
    }
}
