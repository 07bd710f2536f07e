/*
 * Draws a timed shower of red packets. start() gives each packet a size, an entry point above the
 * view, an exit point below it, two random Bezier control points and a begin/end window inside
 * mDuration. It then records the start time and starts a CountDownTimer of the same length. onDraw
 * places each active packet on its curve by elapsed time and redraws every frame until the timer's
 * onFinish clears isRunning and calls the listener. Detaching cancels the timer without calling
 * the listener.
 */
package com.zenterix.app.redpackets.meteorshower;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.zenterix.app.redpackets.bezier.BezierEvaluator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Red-packet rain: start() lets setRedCount packets fall from above the view to below it along
 * swaying Bezier curves, each starting at a random moment, all landing by setDuration (ms). A
 * CountDownTimer of the same length then calls the timer listener's onFinish.
 */
public class MeteorShowerSurface extends View {
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final List<Packet> mPackets = new ArrayList<>();
    private int mDuration = 3000;
    private int mRedCount = 10;
    private long mStartTime;
    private boolean isRunning;
    private CountDownTimer mTimer;
    private CountDownTimerListener mTimerListener;

    public interface CountDownTimerListener {
        void onFinish();
    }

    /** One packet: its curve, size, and when (ms after start) it starts and lands. */
    private static class Packet {
        BezierEvaluator evaluator;
        PointF from, to;
        float width, height;
        long begin, end;
    }

    public MeteorShowerSurface(Context context) {
        super(context);
    }

    public MeteorShowerSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeteorShowerSurface setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public MeteorShowerSurface setRedCount(int redCount) {
        mRedCount = redCount;
        return this;
    }

    public void setTimerListener(CountDownTimerListener timerListener) {
        mTimerListener = timerListener;
    }

    public void start() {
        float dp = getResources().getDisplayMetrics().density;
        // The size is read at start(), so a call before layout (0 by 0) puts every packet at x 0,
        // falling only from -height to +height.
        int w = getWidth(), h = getHeight();
        mPackets.clear();
        for (int i = 0; i < mRedCount; i++) {
            Packet p = new Packet();
            // Width is 24 to 39 dp and height 1.3 times that; for example, 30 dp at density 2
            // gives 60 by 78 px.
            p.width = (24 + mRandom.nextInt(16)) * dp;
            p.height = p.width * 1.3f;
            p.from = new PointF(mRandom.nextFloat() * w, -p.height);
            p.to = new PointF(mRandom.nextFloat() * w, h + p.height);
            p.evaluator = new BezierEvaluator(
                    new PointF(mRandom.nextFloat() * w, h / 3f), new PointF(mRandom.nextFloat() * w, h * 2 / 3f));
            // Begin falls in the first 40% of the run and the fall ends by mDuration: with 3000 ms
            // and begin 600, end is 600 plus 60% to 100% of 2400, so between 2040 and 3000.
            p.begin = (long) (mRandom.nextFloat() * mDuration * 0.4f);
            p.end = p.begin + (long) ((mDuration - p.begin) * (0.6f + 0.4f * mRandom.nextFloat()));
            mPackets.add(p);
        }
        // An earlier timer is cancelled so that a restart does not fire a stale onFinish midway.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mStartTime = SystemClock.uptimeMillis();
        isRunning = true;
        mTimer = new CountDownTimer(mDuration, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isRunning = false;
                invalidate();
                if (mTimerListener != null) {
                    mTimerListener.onFinish();
                }
            }
        };
        mTimer.start();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
        isRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRunning) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        for (Packet p : mPackets) {
            // Packets not yet started or already landed are skipped; the timer, not the packets,
            // ends the drawing.
            if (elapsed < p.begin || elapsed > p.end) {
                continue;
            }
            // t runs from 0 to 1 across the packet's own window, so each packet falls at its own
            // speed.
            PointF at = p.evaluator.evaluate((elapsed - p.begin) / (float) (p.end - p.begin), p.from, p.to);
            mRect.set(at.x - p.width / 2, at.y - p.height / 2, at.x + p.width / 2, at.y + p.height / 2);
            mPaint.setColor(Color.parseColor("#E8412C"));
            canvas.drawRoundRect(mRect, p.width / 8, p.width / 8, mPaint);
            mPaint.setColor(Color.parseColor("#FFD35C"));
            canvas.drawCircle(at.x, at.y, p.width / 5, mPaint);
        }
        // Requests the next frame while isRunning; the early return above ends the loop.
        postInvalidateOnAnimation();
    }
}
