/*
 * Draws the text through a gradient shader whose matrix shifts each frame, moving a white
 * highlight across it. onSizeChanged builds the gradient from the text colour at that time; onDraw
 * applies and advances it, and schedules the next frame only while the view is clickable and
 * shown.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose text flickers: a white band sweeps across the text colour every 100 ms while the
 * view is shown and clickable (the "领取" button).
 */
public class FlickerTextView extends AppCompatTextView {
    private LinearGradient mGradient;
    private Matrix mMatrix = new Matrix();
    private int mWidth;
    private int mTranslate;

    public FlickerTextView(Context context) {
        super(context);
    }

    public FlickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        if (w > 0) {
            int color = getCurrentTextColor();
            // The gradient spans one width left of the view, white at its middle; CLAMP keeps the
            // text colour outside it, so nothing shows until it is shifted in.
            mGradient = new LinearGradient(-w, 0, 0, 0, new int[]{color, Color.WHITE, color},
                    new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean flicker = mGradient != null && isClickable() && isShown();
        getPaint().setShader(flicker ? mGradient : null);
        if (flicker) {
            // Steps a fifth of the width per frame; e.g. width 200: 40, 80 ... 400, then 440
            // passes 400 and restarts at 0, eleven frames per sweep.
            mTranslate += mWidth / 5;
            if (mTranslate > 2 * mWidth) {
                mTranslate = 0;
            }
            mMatrix.setTranslate(mTranslate, 0);
            mGradient.setLocalMatrix(mMatrix);
        }
        super.onDraw(canvas);
        if (flicker) {
            postInvalidateDelayed(100);
        }
    }
}
