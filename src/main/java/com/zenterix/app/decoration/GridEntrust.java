/*
 * Spaces the items of a RecyclerView laid out by a GridLayoutManager and paints the inherited
 * divider drawable into those gaps. getItemOffsets reserves the gap around each item, and onDraw
 * then draws lines between rows and between columns inside that space. Each method has a vertical
 * and a horizontal branch, chosen from the layout orientation. Span size and span index decide
 * whether an item is in the first row or the last column, which changes where gaps and lines go.
 */
package com.zenterix.app.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int left_right, int top_bottom, int mColor) {
        super(left_right, top_bottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Throws ClassCastException if the RecyclerView uses any other layout manager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // Nothing is drawn without a drawable or without visible children.
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();
        int childCount = parent.getChildCount();

        // StaggeredGridLayoutManager.VERTICAL has the same value as GridLayoutManager.VERTICAL, so
        // this tests the grid's own orientation.
        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View child =  parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(position);
                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());

                // Offsets that place a line in the middle of the gap left by the item decoration.
                float dividerLeft = (layoutManager.getLeftDecorationWidth(child)+1 - leftRight)/2;
                float dividerTop = (layoutManager.getBottomDecorationHeight(child)+1 - topBottom)/2;

                // An item is in the first row when its last span still fits within spanCount; with
                // spanCount 3, position 1 of size 1 gives 2 <= 3, while position 3 gives 4 > 3.
                boolean isFirstRaw = position + spanSize <= layoutManager.getSpanCount();
                // Each row after the first gets a full-width horizontal line above its first item,
                // drawn in the gap above the child.
                if (!isFirstRaw && spanIndex == 0) {


                    int left = layoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - dividerTop) - topBottom;
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);


                }
                // Every item except those ending at the last span gets a vertical line to its
                // right.
                boolean isLastColumn = spanIndex + spanSize == spanCount;
                if (!isLastColumn) {
                    int left = (int) (child.getRight() + dividerLeft);
                    int right = left + leftRight;
                    int top = child.getTop();
                    // Below the first row the line is stretched up into the gap above, so vertical
                    // lines join the horizontal ones.
                    if (position + spanSize - 1 >= spanCount) {
                        top = (int) (top - dividerTop);
                    }
                    int bottom = (int) (child.getBottom() + dividerTop);

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);

                }

            }
        } else {

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(position);
                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());

                float dividerLeft = (layoutManager.getRightDecorationWidth(child)+1 - leftRight)/2;
                float dividerTop = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom)/2;

                boolean isFirstRaw = position + spanSize <= layoutManager.getSpanCount();
                // draw left divider

                if (!isFirstRaw && spanIndex == 0) {
                    int left = (int) (child.getLeft() - dividerLeft) - leftRight;
                    int right = left + leftRight;
                    int top = layoutManager.getRightDecorationWidth(child);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                boolean isLastColumn = spanIndex + spanSize == spanCount;
                // Items that do not end at the last span get a horizontal line below them,
                // reaching left into the gap when they are not in the first column.
                if (!isLastColumn) {
                    int left = child.getLeft();
                    if (position + spanSize - 1 >= spanCount) {
                        left = (int) (left - dividerLeft);
                    }
                    int right = (int) (child.getRight() + dividerTop);
                    int top = (int) (child.getBottom() + dividerLeft);
                    int bottom = top + leftRight;

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

            }

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // Span index and size are read from the layout params the GridLayoutManager has set.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();

        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            // Only first-row items get a top gap, so the space above the grid matches the gaps
            // between rows.
            if (lp.getSpanSize() + childPosition - 1 < spanCount) {
                outRect.top = topBottom;
            }

            // An item ending at the last span gets an extra right gap; with spanCount 3, span
            // index 2 and size 1 gives 2 + 1 == 3.
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) {
                outRect.right = leftRight;
            }
            // 在视图四周留出空隙
            outRect.bottom = topBottom;
            outRect.left = leftRight;

        } else {
            // Horizontal mode mirrors this: the first column gets a left gap, items in the last
            // span a bottom gap, and every item a right and top gap.
            if (lp.getSpanSize() + childPosition - 1 < spanCount) {
                outRect.left = leftRight;
            }
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) {
                outRect.bottom = topBottom;
            }

            outRect.right = leftRight;

            outRect.top = topBottom;
        }

    }
}
