package com.zenterix.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded-corner image of XRoundImageView under the name the list rows use.
 */
public class XXRoundImageView extends XRoundImageView {

    public XXRoundImageView(Context context) {
        super(context);
    }

    public XXRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
