// Stand-in for Banner (com.youth.banner), written from the app's calls.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the given images, each loaded through the image loader; a tap reports the page's
 * position. After start() it moves to the next page every 2 seconds. The BannerLayout stand-in
 * is built on it with its own page views, tap report and delay.
 */
public class Banner extends FrameLayout {
    protected final ViewPager pager;
    private final long delay;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean playing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pageCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pageCount());
            }
            postDelayed(this, delay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 2000);
    }

    /** delay: the milliseconds between two pages while playing. */
    protected Banner(Context context, AttributeSet attrs, long delay) {
        super(context, attrs);
        this.delay = delay;
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    public Banner start() {
        showPages(images);
        play(true);
        return this;
    }

    /** One page per item (of a copy of the list), made by pageView; a tap calls onPageTap. */
    protected void showPages(List<?> items) {
        final List<Object> pages = new ArrayList<>(items);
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
                ImageView view = pageView(pages.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPageTap(v, position, pages.get(position));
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
    }

    protected ImageView pageView(Object item) {
        ImageView view = imageLoader.createImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage(getContext(), item, view);
        return view;
    }

    protected void onPageTap(View view, int position, Object item) {
        if (listener != null) {
            listener.OnBannerClick(position);
        }
    }

    protected int pageCount() {
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Starts (again from now) or stops moving to the next page; kept over detach and attach. */
    protected void play(boolean start) {
        playing = start;
        removeCallbacks(next);
        if (start) {
            postDelayed(next, delay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play(playing);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
