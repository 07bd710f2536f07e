package com.rockerhieu.emojicon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenterix.app.ui.home.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * Pages of the emoji / topic panel, one per fragment of the list.
 */
public class NoHorizontalScrollerVPAdapter extends ViewPagerAdapter {

    public NoHorizontalScrollerVPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
