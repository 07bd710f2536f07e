package com.zenterix.app.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * One page per fragment of the list, in its order.
 */
public class HomeTaskPagerAdapter extends ViewPagerAdapter {

    public HomeTaskPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
