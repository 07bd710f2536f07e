package com.zenterix.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of XXViewPagerindicator under the name the layouts use.
 */
public class ViewPagerindicator extends XXViewPagerindicator {

    public ViewPagerindicator(Context context) {
        super(context);
    }

    public ViewPagerindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
