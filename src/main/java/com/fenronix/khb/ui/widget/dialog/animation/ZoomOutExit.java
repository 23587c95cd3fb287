/*
 * Exit animation, the reverse of the zoom-in: the view shrinks to half size and fades out
 * together, and it keeps those end values when the animation finishes.
 */
package com.fenronix.khb.ui.widget.dialog.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 缩小淡出
 */
public class ZoomOutExit extends BaseAnimator {
    @Override
    protected Animator create(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        return set;
    }
}
