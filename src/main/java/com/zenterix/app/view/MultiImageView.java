/*
 * setList replaces all children with one ImageView per URL, starts a Glide load into each and asks
 * for a new layout. onMeasure and onLayout then place the images on a grid whose column count and
 * cell size depend only on how many children there are. The click listener is read at tap time, so
 * it can be set before or after setList.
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
 * Grid of up to 9 images loaded with Glide: 3 square cells a row (2 a row for 4 images), a single
 * image at two thirds of the width. A tap reports the tapped view and its index in the list.
 */
public class MultiImageView extends ViewGroup {
    /**
     * URLs after the ninth are ignored.
     */
    private static final int MAX = 9;
    private OnItemClickListener mOnItemClickListener;
    /**
     * A 4dp gap in pixels, used both between columns and between rows.
     */
    private int mGap;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> urls) {
        // Old images are removed first, so repeated calls do not add up.
        removeAllViews();
        for (int i = 0; i < urls.size() && i < MAX; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each listener captures its own copy of the index, so every cell reports its own
            // position.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(urls.get(i)).into(imageView);
        }
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private int columns() {
        // Four images form a 2x2 grid; any other count uses three columns.
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // One image takes two thirds of the width; otherwise three cells and two gaps fill it,
        // e.g. 300px with a 12px gap gives (300-24)/3 = 92. Four images keep this three-column
        // cell size, so the right third stays empty.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * mGap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count > 0 && width > 0) {
            int cell = cellSize(width);
            // This is ceiling division: 5 images in 3 columns give (5+2)/3 = 2 rows.
            int rows = (count + columns() - 1) / columns();
            // For example, 2 rows of 92px with a 12px gap give 92*2 + 12 = 196.
            height = rows * cell + (rows - 1) * mGap;
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        // The width is taken from the spec whatever its mode; with no children or no width, the
        // height is just the padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The cell size is worked out again from the actual width, so it matches onMeasure when
        // the view gets the width it was offered.
        int cell = cellSize(getWidth() - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < count; i++) {
            // The index modulo the column count gives the column and integer division gives the
            // row, e.g. index 4 with 3 columns is column 1, row 1.
            int left = getPaddingLeft() + (i % columns()) * (cell + mGap);
            int top = getPaddingTop() + (i / columns()) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
