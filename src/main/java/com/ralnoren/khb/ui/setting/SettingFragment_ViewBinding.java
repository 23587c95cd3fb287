/*
 * Attaches SettingFragment's annotated view fields to the inflated fragment layout and sends
 * clicks from ten rows, the header included, to its onViewClicked. Six views are assigned to
 * fragment fields. The other row views are held only in private references so their listeners can
 * be removed later. unbind clears the fields and all ten listeners, and it can run only once per
 * binding object.
 */
package com.ralnoren.khb.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private SettingFragment target;

    /**
     * Each holds one clickable view found in the constructor, for example view7f080145 holds
     * ni_system_notify and view7f080138 holds ni_plan, so match them by assignment, not by
     * position in this list.
     */
    private View view7f08018e;
    private View view7f080159;
    private View view7f08016a;
    private View view7f080144;
    private View view7f08014d;
    private View view7f080165;
    private View view7f080163;
    private View view7f080145;
    private View view7f080141;
    private View view7f080138;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // llHeader is both a field and a click source, so it is looked up once, cast to
        // LinearLayout and then given the listener.
        view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
        target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        view7f08018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound to fields but get no listener; the required lookups throw
        // if the layout lacks any of these ids.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        // Rows bound for clicks only have no fragment field to receive them, so the view is kept
        // in a private reference instead.
        view = Utils.findRequiredView(source, R.id.ni_account_vip, "method 'onViewClicked'");
        view7f080159 = view;
        // Every row gets its own DebouncingOnClickListener, each forwarding the clicked view so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ni_account_info, "method 'onViewClicked'");
        view7f08016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ni_system_notify, "method 'onViewClicked'");
        view7f080145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ni_conf_setting, "method 'onViewClicked'");
        view7f080144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ni_message_notify, "method 'onViewClicked'");
        view7f08014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ni_order, "method 'onViewClicked'");
        view7f080165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ni_my_money, "method 'onViewClicked'");
        view7f080163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ni_plan, "method 'onViewClicked'");
        view7f080138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ni_about, "method 'onViewClicked'");
        view7f080141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is why refreshUserInfo checks its views for null once onDestroyView
        // has run.
        target.llHeader = null;
        target.ivHeader = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.headerView = null;

        // Listeners are removed from every stored view, including those without a fragment field,
        // and the references are dropped.
        view7f08018e.setOnClickListener(null);
        view7f08018e = null;
        view7f080159.setOnClickListener(null);
        view7f080159 = null;
        view7f08016a.setOnClickListener(null);
        view7f08016a = null;
        view7f080145.setOnClickListener(null);
        view7f080145 = null;
        view7f080144.setOnClickListener(null);
        view7f080144 = null;
        view7f08014d.setOnClickListener(null);
        view7f08014d = null;
        view7f080165.setOnClickListener(null);
        view7f080165 = null;
        view7f080163.setOnClickListener(null);
        view7f080163 = null;
        view7f080138.setOnClickListener(null);
        view7f080138 = null;
        view7f080141.setOnClickListener(null);
        view7f080141 = null;
    }
}
