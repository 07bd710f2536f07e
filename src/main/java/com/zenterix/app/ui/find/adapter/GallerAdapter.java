/*
 * Base pager adapter for an endlessly looping carousel. Subclasses give the real page count and
 * build a page view for a 1-based index. This class maps the pager's huge position range onto
 * those indices, adds each page to the container and forwards its clicks to an optional
 * CallBackListener.
 */
package com.zenterix.app.ui.find.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class GallerAdapter extends PagerAdapter {

    private CallBackListener mBackListener;

    public abstract int getGallerSize();

    public abstract View getItemView(int position);


    @Override
    public int getCount() {

        return Integer.MAX_VALUE;//无限轮播,以vp的position取余数实现

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    // maps the pager position onto 1..getGallerSize()
    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // A size of zero makes the modulo throw. With size 3, position 4 gives 1, and position 6
        // gives 0 + 3 = 3.
        final int finalPosition = position % getGallerSize() > 0 ? position % getGallerSize() : position % getGallerSize() + getGallerSize();

        View mView = this.getItemView(finalPosition);//定制特色ITemVIew
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackListener != null) {
                    mBackListener.callBack(v, finalPosition);
                }
            }
        });


        container.addView(mView);

        return mView;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;//固定写法
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    public interface CallBackListener {

        void callBack(View v, int position);

    }

    public void setCallBackListener(CallBackListener listener) {

        this.mBackListener = listener;

    }

}
