// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), written from the app's calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** A pull-down header: the layout shows its view and tells it how far the pull has gone. */
public interface IHeaderView {
    View getView();

    /** fraction is pull distance / header height; 1 or more means releasing refreshes. */
    void onPullingDown(float fraction);

    void startAnim();

    void onFinish();
}
