/*
 * Exit animation a BaseDialog can play: the content view moves from its place to 250dp lower while
 * alpha goes from 1 to 0, over BaseAnimatorSet's duration.
 */
package com.zenterix.app.dialoganima;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Leaves downwards: slides 250dp down while fading out.
 */
public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    protected void setAnimation(AnimatorSet animatorSet, View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, 250 * dp),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
