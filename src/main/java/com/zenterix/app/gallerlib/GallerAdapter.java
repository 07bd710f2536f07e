/*
 * Base PagerAdapter for a looping pager. It reports Integer.MAX_VALUE pages and maps each page
 * position onto the subclass's real item count. For each page it builds a fresh view through
 * getItemView, adds it to the container, and removes it when the page is destroyed. A click on a
 * page reports the mapped index to the listener set with setCallBackListener.
 */
package com.zenterix.app.gallerlib;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无限轮播的系统原生的PagerAdapter
 */
public abstract class GallerAdapter extends PagerAdapter {
    private CallBackListener mBackListener;
    public interface CallBackListener{
        void callBack(View view, int position);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Mapped index runs from 1 to getGallerSize(), never 0: with size 3, position 6 gives 0
        // and becomes 3, and position 7 gives 1. A size of 0 makes the modulo throw
        // ArithmeticException.
        int index = position % getGallerSize();
        if (index <= 0) {
            index += getGallerSize();
        }
        View view = getItemView(index);
        // The listener reports this mapped index, not the raw pager position.
        final int finalPosition = index;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored.
                if (null != mBackListener){
                    mBackListener.callBack(v, finalPosition);
                }
            }
        });
        container.addView(view);

        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 这里应该改为取每个View或是Imageview
     */
    public abstract View getItemView(int position);

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged destroys and rebuilds all
        // live pages.
        return POSITION_NONE;
    }

    /**实际的Item个数**/
    public abstract int getGallerSize();

    /**
     * 设置回调
     * @param backListener 点击返回
     */
    public void setCallBackListener(CallBackListener backListener) {
        this.mBackListener = backListener;
    }
}
