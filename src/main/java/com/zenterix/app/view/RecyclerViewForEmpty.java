/*
 * The empty text is drawn in draw() after super, so it sits on top of whatever the RecyclerView
 * itself draws. setAdapter moves a data observer from the old adapter to the new one, and that
 * observer only invalidates, so each redraw checks the item count again. setEmptyView sets both
 * the flag and the paint and must run before any text is drawn.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that, once setEmptyView() is called, draws "暂无数据" in its centre while it has
 * no adapter or its adapter holds no items.
 */
public class RecyclerViewForEmpty extends RecyclerView {
    /**
     * This is false until setEmptyView and is never cleared in this class.
     */
    private boolean mShowEmpty;
    /**
     * This is null until setEmptyView, which also sets the flag that guards its only use.
     */
    private Paint mPaint;

    /**
     * Only full changes, inserts and removals trigger a redraw; range changes and moves leave the
     * item count as it was.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            invalidate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            invalidate();
        }
    };

    public RecyclerViewForEmpty(Context context) {
        super(context);
    }

    public RecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView() {
        mShowEmpty = true;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#999999"));
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        invalidate();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first stops a replaced adapter from still invalidating this view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Redraws at once, so the empty text appears or disappears with the new adapter, null
        // included.
        invalidate();
    }

    private boolean isEmptyShown() {
        return mShowEmpty && (getAdapter() == null || getAdapter().getItemCount() == 0);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (isEmptyShown()) {
            // Align.CENTER centres the text horizontally; the y is the baseline, so the text sits
            // just above the exact centre.
            c.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, mPaint);
        }
    }
}
