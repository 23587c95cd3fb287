/*
 * Enter animation that scales a view from half size to full size and fades it from transparent to
 * opaque, all three together over the base class's 200 ms.
 */
package com.fenronix.khb.ui.widget.dialog.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 放大淡入
 */
public class ZoomInEnter extends BaseAnimator {
    @Override
    protected Animator create(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        return set;
    }
}
