package com.zenterix.app.ui.center.adapter;

import android.support.v4.app.FragmentManager;

import com.zenterix.app.base.LazyFragment;

import java.util.List;

/**
 * Pages of the task centre, one LazyFragment each, kept in the order of the list.
 */
public class ViewPagerAdapter extends com.zenterix.app.ui.home.adapter.ViewPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<LazyFragment> fragments) {
        super(fm, fragments);
    }
}
