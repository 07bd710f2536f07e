package com.zenterix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tab row of XXViewPagerindicator under the name the layouts use. The underline's right end
 * is a character offset in the first title (4); it is kept within that title, because titles of
 * 2 characters ("动态", "资讯") make the text layout throw for offset 4.
 */
public class ViewPagerindicator extends XXViewPagerindicator {

    public ViewPagerindicator(Context context) {
        super(context);
    }

    public ViewPagerindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getTextViewRightCoordinates(int position) {
        if (getChildCount() > 0 && getChildAt(0) instanceof TextView) {
            position = Math.min(position, ((TextView) getChildAt(0)).getText().length());
        }
        return super.getTextViewRightCoordinates(position);
    }
}
