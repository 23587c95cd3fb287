/*
 * Fills ChangeDetailsActivity's etMsg, headerView and tvTag from the activity's views and nulls
 * them again on unbind; a second unbind throws.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * Binds ChangeDetailsActivity's text field, header and tag line.
 */
public class ChangeDetailsActivity_ViewBinding implements Unbinder {
    private ChangeDetailsActivity target;

    @UiThread
    public ChangeDetailsActivity_ViewBinding(ChangeDetailsActivity target) {
        // Searches the window's decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeDetailsActivity_ViewBinding(ChangeDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing from source, so one absent view stops
        // the whole binding.
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeDetailsActivity target = this.target;
        // Clearing target before the fields marks the binding as used up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMsg = null;
        target.headerView = null;
        target.tvTag = null;
    }
}
