/*
 * Holds the fragment it filled, so unbind can null its three view fields once and refuse a second
 * unbind.
 */
package com.ralnoren.khb.ui.conf.conf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

/**
 * Attaches ConfListFragment's list, refresh layout and server-connection tip to views under source;
 * each lookup throws if its id is absent.
 */
public class ConfListFragment_ViewBinding implements Unbinder {
    private ConfListFragment target;

    /**
     * There is no one-argument form; the caller must pass the inflated view to search.
     */
    @UiThread
    public ConfListFragment_ViewBinding(ConfListFragment target, View source) {
        this.target = target;

        target.listConf = Utils.findRequiredViewAsType(source, R.id.list_conf, "field 'listConf'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.tvConnectServer = Utils.findRequiredViewAsType(source, R.id.tv_connect_server, "field 'tvConnectServer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfListFragment target = this.target;
        // A second call finds target null and throws, so each binding is unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the old views be collected while the fragment object itself
        // lives on.
        target.listConf = null;
        target.refreshLayout = null;
        target.tvConnectServer = null;
    }
}
