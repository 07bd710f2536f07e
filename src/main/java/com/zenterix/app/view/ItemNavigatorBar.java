/*
 * Builds a horizontal row of three single-line TextViews, all in the constructor: a title that
 * takes whatever width the other two leave, a right-hand text kept in mRightText so setRightText
 * can change it later, and a fixed arrow. The title is read once from the layout's attributes.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings row built in code: the title on the left (the layout's android:text), a grey right
 * text set with setRightText, and an arrow. Clicks go to the row's own click listener.
 */
public class ItemNavigatorBar extends LinearLayout {
    private TextView mRightText;

    public ItemNavigatorBar(Context context) {
        this(context, null);
    }

    public ItemNavigatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * dp));
        // The default 15dp side padding is applied only when neither side was set, so a row with
        // padding on just one side keeps its own values.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (15 * dp), 0, (int) (15 * dp), 0);
        }
        CharSequence title = null;
        if (attrs != null) {
            // Only android:text is requested, so index 0 of the TypedArray is that attribute;
            // recycle returns the array once the value is copied out.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = a.getText(0);
            a.recycle();
        }
        TextView left = newText(title, 15, Color.parseColor("#333333"));
        // Width 0 with weight 1 gives the title only the space left after the right text and the
        // arrow have measured, so a long title cannot push them out of the row.
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightText = newText(null, 13, Color.parseColor("#999999"));
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView arrow = newText(">", 15, Color.parseColor("#cccccc"));
        arrow.setPadding((int) (8 * dp), 0, 0, 0);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The size is given in sp, so the user's font scale applies to every text in the row.
     */
    private TextView newText(CharSequence text, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setSingleLine(true);
        return tv;
    }

    /**
     * A null text leaves the right side empty.
     */
    public void setRightText(String text) {
        mRightText.setText(text);
    }
}
