// Stand-in for the app's BannerLayout library (com.bannerlayout), written from the app's calls.
package com.bannerlayout.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bannerlayout.Interface.OnBannerChangeListener;
import com.bannerlayout.Interface.OnBannerClickListener;
import com.bannerlayout.modle.SimpleBannerModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the models' images (loaded with Glide); a tap reports the view, position and model.
 * initTips() adds a "page/count" text; switchBanner(true) moves to the next page every 3 seconds.
 */
public class BannerLayout extends FrameLayout {
    private static final long DELAY = 3000;
    private final ViewPager pager;
    private final List<SimpleBannerModel> models = new ArrayList<>();
    private TextView pageNum;
    private OnBannerClickListener<SimpleBannerModel> clickListener;
    private boolean playing;
    private final ViewPager.OnPageChangeListener pageNumUpdater = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showPageNum();
        }
    };
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
            }
            postDelayed(this, DELAY);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        models.clear();
        models.addAll(list);
        final List<SimpleBannerModel> pages = new ArrayList<>(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(pages.get(position).getImage()).into(view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onBannerClick(v, position, pages.get(position));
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
        });
        showPageNum();
        return this;
    }

    public BannerLayout switchBanner(boolean start) {
        playing = start;
        removeCallbacks(next);
        if (start) {
            postDelayed(next, DELAY);
        }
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
        models.clear();
    }

    private void showPageNum() {
        if (pageNum != null) {
            pageNum.setText(models.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + models.size());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        switchBanner(playing);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
