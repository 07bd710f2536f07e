// Stand-in for the app's BannerLayout library (com.bannerlayout), written from the app's calls.
package com.bannerlayout.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bannerlayout.Interface.OnBannerChangeListener;
import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.modle.SimpleBannerModel;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;

import java.util.List;

/**
 * Pages the models' images (loaded with Glide); a tap reports the view, position and model.
 * initTips() adds a "page/count" text; switchBanner(true) moves to the next page every 3 seconds.
 * Built on the Banner stand-in (com.youth.banner), which does the paging.
 */
public class BannerLayout extends Banner {
    private TextView pageNum;
    private OnBannerClickListener<SimpleBannerModel> clickListener;
    private final ViewPager.OnPageChangeListener pageNumUpdater = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showPageNum();
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 3000);
        pager.addOnPageChangeListener(pageNumUpdater);
    }

    public BannerLayout initTips() {
        if (pageNum == null) {
            pageNum = new TextView(getContext());
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            pageNum.setPadding(pad, pad, pad, pad);
            addView(pageNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        showPageNum();
        return this;
    }

    /** The page number stays at the bottom end in this stand-in. */
    public BannerLayout setPageNumViewSite(int site) {
        return this;
    }

    /** This stand-in shows no dots, only the page number. */
    public BannerLayout setDotsSite(int site) {
        return this;
    }

    public BannerLayout setPageNumViewTextColor(int color) {
        if (pageNum != null) {
            pageNum.setTextColor(color);
        }
        return this;
    }

    public BannerLayout initListResources(List<SimpleBannerModel> list) {
        showPages(list);
        showPageNum();
        return this;
    }

    @Override
    protected ImageView pageView(Object item) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(((SimpleBannerModel) item).getImage()).into(view);
        return view;
    }

    @Override
    protected void onPageTap(View view, int position, Object item) {
        if (clickListener != null) {
            clickListener.onBannerClick(view, position, (SimpleBannerModel) item);
        }
    }

    public BannerLayout switchBanner(boolean start) {
        play(start);
        return this;
    }

    public BannerLayout setOnBannerClickListener(OnBannerClickListener<SimpleBannerModel> listener) {
        clickListener = listener;
        return this;
    }

    public BannerLayout addOnPageChangeListener(final OnBannerChangeListener listener) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
        return this;
    }

    /** Stops paging and drops the pages and listeners. */
    public void clearBanner() {
        switchBanner(false);
        clickListener = null;
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(pageNumUpdater);
        pager.setAdapter(null);
    }

    private void showPageNum() {
        if (pageNum != null) {
            pageNum.setText(pageCount() == 0 ? "" : (pager.getCurrentItem() + 1) + "/" + pageCount());
        }
    }
}
