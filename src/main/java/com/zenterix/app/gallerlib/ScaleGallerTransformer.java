package com.zenterix.app.gallerlib;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery effect: the centred page is full size, pages beside it shrink to 85% as they move
 * one page away.
 */
public class ScaleGallerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
