// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), written from the app's calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** A pull-up footer: the layout shows its view while loading more. */
public interface IBottomView {
    View getView();
}
