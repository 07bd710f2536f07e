// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), written from the app's calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

/**
 * Wraps one content child. Dragging down while the target cannot scroll up, by at least the
 * header height (60dp), calls onRefresh; dragging up while it cannot scroll down, by at least
 * the footer height, calls onLoadMore. Until finishRefreshing/finishLoadmore no other pull starts.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private SinaRefreshView header;
    private LoadingView bottom;
    private View target;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int barHeight;
    private final int touchSlop;
    private float downY;
    private int direction; // 1 pulling down, -1 pulling up, 0 none
    private float offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(SinaRefreshView headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        applyOffset(0);
    }

    public void setBottomView(LoadingView bottomView) {
        if (bottom != null) {
            removeView(bottom);
        }
        bottom = bottomView;
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        applyOffset(0);
    }

    /** The view whose scroll position decides whether a pull starts (default: the content child). */
    public void setTargetView(View view) {
        target = view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Over-scroll bounce is not done by this stand-in, so turning it off changes nothing. */
    public void setEnableOverScroll(boolean enable) {
    }

    /** Over-scroll bounce is not done by this stand-in, so it never shows the header either. */
    public void setOverScrollRefreshShow(boolean show) {
    }

    /**
     * The header and content snap back at once here, while the library animates them back into
     * place.
     */
    public void finishRefreshing() {
        refreshing = false;
        if (header != null) {
            header.onFinish();
        }
        applyOffset(0);
    }

    public void finishLoadmore() {
        loadingMore = false;
        applyOffset(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != bottom) {
                return child;
            }
        }
        return null;
    }

    private void applyOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(direction >= 0 ? value : -value);
        }
        if (header != null) {
            header.setTranslationY((direction > 0 ? value : 0) - barHeight);
        }
        if (bottom != null) {
            bottom.setTranslationY(barHeight - (direction < 0 ? value : 0));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            direction = 0;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && direction == 0 && !refreshing && !loadingMore) {
            View scroller = target != null ? target : content();
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && (scroller == null || !scroller.canScrollVertically(-1))) {
                direction = 1;
            } else if (dy < -touchSlop && enableLoadmore && (scroller == null || !scroller.canScrollVertically(1))) {
                direction = -1;
            }
            return direction != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (direction == 0) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                onInterceptTouchEvent(ev);
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content moves one to one with the finger past the touch slop, up to twice
                // the bar height, while the library slows the pull as it grows. For example, with
                // a 150px bar and a slop of 24px, a 200px drag gives 176px.
                float pulled = Math.min(Math.max((ev.getY() - downY) * direction - touchSlop, 0), 2 * barHeight);
                applyOffset(pulled);
                if (direction > 0 && header != null) {
                    header.onPullingDown(pulled / barHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= barHeight;
                if (!start) {
                    if (direction > 0 && header != null) {
                        header.onFinish();
                    }
                    applyOffset(0);
                    direction = 0;
                } else if (direction > 0) {
                    refreshing = true;
                    // Once released past the bar height, the bar jumps straight to fully open and
                    // stays there until finishRefreshing or finishLoadmore, while the library
                    // animates it there.
                    applyOffset(barHeight);
                    if (header != null) {
                        header.startAnim();
                    }
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    loadingMore = true;
                    applyOffset(barHeight);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                break;
        }
        return true;
    }
}
