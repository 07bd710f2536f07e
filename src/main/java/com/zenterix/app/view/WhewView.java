/*
 * start records a start time and triggers a draw. onDraw works out each ring's phase from the time
 * elapsed since then and, while running, asks for the next frame. The animation is therefore a
 * self-renewing draw loop that stop ends by clearing the flag.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ripple behind the sign-in button: while started, three circles grow from the centre to the
 * view's edge and fade out, one after another (a cycle takes 2 s).
 */
public class WhewView extends View {
    private static final long PERIOD = 2000;
    private static final int RINGS = 3;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isStarting = false;
    private long mStartTime;

    public WhewView(Context context) {
        this(context, null);
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FFB34D"));
    }

    public void start() {
        // A second start while running keeps the first start time, so the rings do not jump.
        if (!isStarting) {
            isStarting = true;
            mStartTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stop() {
        isStarting = false;
        invalidate();
    }

    public boolean isStarting() {
        return isStarting;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isStarting) {
            return;
        }
        // The rings grow to half the shorter side, touching the nearer edges.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        for (int i = 0; i < RINGS; i++) {
            // Each ring runs a third of a period behind the one before: at elapsed 0 the phases
            // are 0, 0.333 and 0.667 (PERIOD/RINGS is 666 with integer division). f sets the
            // radius up and the alpha down, so f = 0.5 gives half the radius and alpha 127.
            float f = ((elapsed + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            mPaint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, mPaint);
        }
        // The next frame is requested only while running; after stop, the early return ends the
        // loop.
        postInvalidateOnAnimation();
    }
}
