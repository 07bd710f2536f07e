package com.zenterix.app.dialoganima;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Enters from above: drops in from 250dp higher, overshoots a little and settles, fading in.
 */
public class BounceTopEnter extends BaseAnimatorSet {

    @Override
    protected void setAnimation(AnimatorSet animatorSet, View view) {
        float dp = view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -250 * dp, 30, -10, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1));
    }
}
