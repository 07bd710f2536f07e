/*
 * onMeasure and onLayout walk the same non-GONE children in the same order with the same step, a
 * child's width minus its integer third. This keeps the measured width equal to the span that
 * onLayout fills.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one row, each overlapping the one before it by a third of its width
 * (a pile of avatars), vertically centred. Later children are drawn on top.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight(), height = 0, count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The first child adds its full width and each later one adds its width minus its
            // third, e.g. three 30px avatars give 30+20+20 = 70 plus padding.
            width += count == 0 ? w : w - w / 3;
            height = Math.max(height, child.getMeasuredHeight());
            count++;
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within an AT_MOST limit and gives way to an EXACTLY
        // size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Each child is centred in the height left after padding; a child taller than that
            // space starts above the top padding.
            int top = getPaddingTop() + (innerHeight - h) / 2;
            child.layout(left, top, left + w, top + h);
            // The next child starts two thirds of the way across this one, so it covers this
            // child's right third.
            left += w - w / 3;
        }
    }
}
