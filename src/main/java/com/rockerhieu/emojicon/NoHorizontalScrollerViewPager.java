package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import com.zenterix.app.view.NoScrollViewPager;

/**
 * ViewPager that cannot be swiped; its page changes only through setCurrentItem. It is
 * NoScrollViewPager, whose swipes stay off as long as setScroll(true) is not called.
 */
public class NoHorizontalScrollerViewPager extends NoScrollViewPager {

    public NoHorizontalScrollerViewPager(Context context) {
        super(context);
    }

    public NoHorizontalScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
