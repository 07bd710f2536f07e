package com.zenterix.app.ui.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenterix.app.ui.home.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, in its order.
 */
public class MyViewPagerAdapter extends ViewPagerAdapter {

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
