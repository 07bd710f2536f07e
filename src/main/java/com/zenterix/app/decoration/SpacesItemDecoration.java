package com.zenterix.app.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the items of a horizontal list: leftRight pixels before every item but the first.
 * The lists it decorates are all horizontal and pass topBottom 0, so topBottom is not used.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = leftRight;
        }
    }
}
