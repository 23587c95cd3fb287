/*
 * Fills ConfContentActivity's headerView and etSendMessage from its views and nulls both on
 * unbind; a second unbind throws.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * Binds ConfContentActivity's header and text field.
 */
public class ConfContentActivity_ViewBinding implements Unbinder {
    private ConfContentActivity target;

    @UiThread
    public ConfContentActivity_ViewBinding(ConfContentActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfContentActivity_ViewBinding(ConfContentActivity target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        // This lookup throws if et_send_message is missing or is not an EditText.
        target.etSendMessage = Utils.findRequiredViewAsType(source, R.id.et_send_message, "field 'etSendMessage'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfContentActivity target = this.target;
        // Clearing target first makes any later unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.etSendMessage = null;
    }
}
