/*
 * Base for dialog animations: a subclass builds an Animator for a view in create, and start fixes
 * its length at 200 ms and runs it, with an optional callback at the end.
 */
package com.fenronix.khb.ui.widget.dialog.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 对话框出现/消失的动画
 */
public abstract class BaseAnimator {
    private static final long DURATION = 200;

    protected abstract Animator create(View view);

    /**
     * @param end 动画结束后执行，可为 null
     */
    public void start(View view, final Runnable end) {
        Animator animator = create(view);
        // Replaces any duration that create set.
        animator.setDuration(DURATION);
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Android's Animator also calls onAnimationEnd after a cancel, so end runs in
                    // that case too.
                    end.run();
                }
            });
        }
        animator.start();
    }
}
