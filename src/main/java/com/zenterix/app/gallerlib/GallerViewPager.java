/*
 * Auto-advancing pager: startAutoCycle posts a Runnable that moves one page forward with a smooth
 * scroll and reposts itself every mDuration ms. Detaching removes the pending post, and attaching
 * restarts it if cycling had been started. setSliderTransformDuration replaces ViewPager's private
 * scroller, by reflection, with one that ignores the requested scroll time.
 */
package com.zenterix.app.gallerlib;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager for a looping gallery. After startAutoCycle it moves one page on every
 * setDuration(ms) (default 4000), with a page-turn animation of setSliderTransformDuration's
 * length. Cycling pauses while the pager is detached from the window.
 */
public class GallerViewPager extends ViewPager {
    private Handler mHandler = new Handler();
    private int mDuration = 4000;
    private boolean isCycling;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            // On the last page (count 5, current 4) nothing moves, but the post below still
            // repeats.
            if (getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            mHandler.postDelayed(this, mDuration);
        }
    };

    public GallerViewPager(Context context) {
        super(context);
    }

    public GallerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next post; a post already pending keeps its old delay.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void startAutoCycle() {
        isCycling = true;
        // Removing first keeps repeated calls from stacking several cycles that would each advance
        // a page.
        mHandler.removeCallbacks(mCycle);
        mHandler.postDelayed(mCycle, mDuration);
    }

    /**
     * Page turns started by setCurrentItem(item, true) last duration ms. A null interpolator keeps
     * the Scroller's default.
     */
    public void setSliderTransformDuration(int duration, Interpolator interpolator) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedScroller(getContext(), interpolator, duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only startAutoCycle sets isCycling, so a pager that cycled before detaching resumes
        // after reattaching.
        if (isCycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }

    private static class FixedScroller extends Scroller {
        /**
         * Used for every scroll in place of the duration ViewPager asks for.
         */
        private final int mFixedDuration;

        FixedScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            mFixedDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mFixedDuration);
        }
    }
}
