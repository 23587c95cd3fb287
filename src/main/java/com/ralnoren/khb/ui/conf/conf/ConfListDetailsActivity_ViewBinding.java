/*
 * Binds ConfListDetailsActivity's header view and five item views by id, and wires its three
 * action buttons to onViewClicked, which tells them apart by view id. The one-argument constructor
 * searches from the activity's decor view. The button views are kept so that unbind can remove
 * their listeners; unbind then nulls every field and throws IllegalStateException if it is called
 * again.
 */
package com.ralnoren.khb.ui.conf.conf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;

public class ConfListDetailsActivity_ViewBinding implements Unbinder {
    private ConfListDetailsActivity target;

    private View btnStartConfView;

    private View btnAddUserView;

    private View btnDeleteConfView;

    @UiThread
    public ConfListDetailsActivity_ViewBinding(ConfListDetailsActivity target) {
        // The decor view is the window's root, so every id in the content view is found. The
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfListDetailsActivity_ViewBinding(final ConfListDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // string names the field in that error.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.niTime = Utils.findRequiredViewAsType(source, R.id.ni_time, "field 'niTime'", NormalItemView.class);
        target.niTitle = Utils.findRequiredViewAsType(source, R.id.ni_title, "field 'niTitle'", NormalItemView.class);
        target.niId = Utils.findRequiredViewAsType(source, R.id.ni_id, "field 'niId'", NormalItemView.class);
        target.niTimeLong = Utils.findRequiredViewAsType(source, R.id.ni_time_long, "field 'niTimeLong'", NormalItemView.class);
        target.niConfInfo = Utils.findRequiredViewAsType(source, R.id.ni_conf_info, "field 'niConfInfo'", NormalItemView.class);
        view = Utils.findRequiredView(source, R.id.btn_start_conf, "method 'onViewClicked'");
        btnStartConfView = view;
        // Each button gets its own debouncing listener, and all three call the same method with
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_user, "method 'onViewClicked'");
        btnAddUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_conf, "method 'onViewClicked'");
        btnDeleteConfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfListDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target here makes a second unbind fail at the null check.
        this.target = null;

        target.headerView = null;
        target.niTime = null;
        target.niTitle = null;
        target.niId = null;
        target.niTimeLong = null;
        target.niConfInfo = null;

        // Removing the listeners stops the button views from holding the activity through the
        // anonymous listeners after unbind.
        btnStartConfView.setOnClickListener(null);
        btnStartConfView = null;
        btnAddUserView.setOnClickListener(null);
        btnAddUserView = null;
        btnDeleteConfView.setOnClickListener(null);
        btnDeleteConfView = null;
    }
}
