/*
 * Each draw rebuilds a rounded-rectangle path at the view's current size and clips the canvas to
 * it before the image is drawn, so the corners follow any size change. The background is drawn
 * before onDraw and so stays unclipped.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Clips the image (bitmap or Glide drawable) to a rectangle with all four corners rounded,
 * radius 8dp.
 */
public class XRoundImageView extends AppCompatImageView {
    private Path mPath = new Path();
    private RectF mRect = new RectF();
    private float mRadius;

    public XRoundImageView(Context context) {
        this(context, null);
    }

    public XRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 8dp radius is converted to pixels once, e.g. 24px at density 3.
        mRadius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At zero size the clip is skipped, since nothing would show anyway.
        if (getWidth() > 0 && getHeight() > 0) {
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.reset();
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }
}
