package com.zenterix.app.decoration;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid whose RecyclerView, given wrap_content inside a scrolling parent, measures to the full
 * height of its content (GridLayoutManager's auto-measure does this since support 23).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
