// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), written from the app's calls.
package com.lcodecore.tkrefreshlayout;

/** Listener for TwinklingRefreshLayout; the app overrides both methods. */
public class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
