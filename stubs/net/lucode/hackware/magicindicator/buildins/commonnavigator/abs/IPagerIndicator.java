// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Marks the selected title (implementations are Views laid over the titles). */
public interface IPagerIndicator {
    void onPageSelected(int index, View titleView);
}
