package com.zenterix.app.dialoganima;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An enter or exit animation for a dialog's content view. Subclasses add their animators to a
 * fresh AnimatorSet for each play; it runs for 500 ms.
 */
public abstract class BaseAnimatorSet {
    protected long duration = 500;

    protected abstract void setAnimation(AnimatorSet animatorSet, View view);

    public void playOn(View view, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        setAnimation(animatorSet, view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
