package com.zenterix.app.ui.center.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenterix.app.base.LazyFragment;

import java.util.List;

/**
 * Pages of the task centre, one LazyFragment each, kept in the order of the list.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<LazyFragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<LazyFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
