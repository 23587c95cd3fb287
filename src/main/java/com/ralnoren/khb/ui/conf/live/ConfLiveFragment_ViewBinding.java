/*
 * Holds the fragment, so unbind can null refreshLayout and listConf, and throws if it is called
 * again.
 */
package com.ralnoren.khb.ui.conf.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

/**
 * Attaches ConfLiveFragment's refresh layout and list to views under source; each lookup throws if
 * its id is absent.
 */
public class ConfLiveFragment_ViewBinding implements Unbinder {
    private ConfLiveFragment target;

    /**
     * Takes the fragment's inflated view as source; there is no window-based form.
     */
    @UiThread
    public ConfLiveFragment_ViewBinding(ConfLiveFragment target, View source) {
        this.target = target;

        // Lookups also check the view's type, so a refresh_layout that is not a SwipeRefreshLayout
        // fails here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.listConf = Utils.findRequiredViewAsType(source, R.id.list_conf, "field 'listConf'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfLiveFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listConf = null;
    }
}
