/*
 * Lays out one round image view per URL in a grid of fixed 30 dp cells with 6 dp gaps, filling
 * each row left to right. ResetUrls rebuilds the children and starts a Glide load for each;
 * onMeasure and onLayout share perRow, so the measured height matches the grid placed. Each
 * avatar's click listener holds its own index and reports it only when a listener is set.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Row of round 30dp avatars (the likers of a post), wrapping onto further rows when the width
 * runs out. ResetUrls replaces the avatars; a tap reports the avatar's index in the list.
 */
public class FlowLayout extends ViewGroup {
    private FlowLayoutListener mFlowLayoutListener;
    private int mSize, mGap;

    public interface FlowLayoutListener {
        void FlowLayoutItemOnclick(int position);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mSize = (int) (30 * dp);
        mGap = (int) (6 * dp);
    }

    public void ResetUrls(List<String> urls) {
        // Old avatars are dropped first, so an empty list leaves the view empty and its height
        // only the padding.
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            RoundImageView imageView = new RoundImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFlowLayoutListener != null) {
                        mFlowLayoutListener.FlowLayoutItemOnclick(position);
                    }
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(urls.get(i)).into(imageView);
        }
        requestLayout();
    }

    public void setFlowLayoutListener(FlowLayoutListener flowLayoutListener) {
        mFlowLayoutListener = flowLayoutListener;
    }

    /** Avatars per row for the given width (at least 1). */
    private int perRow(int width) {
        // Adding one gap offsets the gap missing after the last cell; e.g. density 2 (60 px cells,
        // 12 px gaps) and 300 px inner width: 312 / 72 = 4 per row.
        return Math.max(1, (width - getPaddingLeft() - getPaddingRight() + mGap) / (mSize + mGap));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int spec = MeasureSpec.makeMeasureSpec(mSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Ceiling division; e.g. 9 avatars at 4 per row gives 3 rows, 3 × 60 + 2 × 12 = 204 px
        // tall.
        int rows = count == 0 ? 0 : (count + perRow(width) - 1) / perRow(width);
        int height = rows == 0 ? 0 : rows * mSize + (rows - 1) * mGap;
        // resolveSize keeps this height unless the parent's spec is exact or caps it smaller.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int perRow = perRow(getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % perRow) * (mSize + mGap);
            int top = getPaddingTop() + (i / perRow) * (mSize + mGap);
            getChildAt(i).layout(left, top, left + mSize, top + mSize);
        }
    }
}
