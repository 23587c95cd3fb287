/*
 * Connects ConfFragment's share frame, tab layout and view pager fields to views in a source
 * layout, and sends clicks on the share frame to onViewClicked. The constructor looks up each
 * required id, casts the view to its field type and keeps the share view so its listener can be
 * removed later. unbind nulls the fields and the listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.ralnoren.khb.ui.conf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class ConfFragment_ViewBinding implements Unbinder {
    private ConfFragment target;

    private View flShareView;

    @UiThread
    public ConfFragment_ViewBinding(final ConfFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onViewClicked'");
        target.flShare = Utils.castView(view, R.id.fl_share, "field 'flShare'", FrameLayout.class);
        flShareView = view;
        // The debouncing listener filters clicks that arrive in quick succession, so onViewClicked
        // does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.flShare = null;
        target.tabLayout = null;
        target.vpContent = null;

        flShareView.setOnClickListener(null);
        flShareView = null;
    }
}
