package com.zenterix.app.decoration;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

/**
 * Base of the divider decorations: the gap sizes and, for a non-zero colour, the divider drawn in
 * the gaps.
 */
public abstract class SpacesItemDecorationEntrust extends RecyclerView.ItemDecoration {

    protected int leftRight;
    protected int topBottom;
    /**
     * Null for colour 0 (nothing drawn).
     */
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int left_right, int top_bottom, int mColor) {
        this.leftRight = left_right;
        this.topBottom = top_bottom;
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }
}
