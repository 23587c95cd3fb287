/*
 * Connects RegisterThirdActivity's annotated fields to views in its layout and routes clicks on
 * the finish button and the login text to onViewClicked; unbind reverses every assignment.
 */
package com.ralnoren.khb.ui.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class RegisterThirdActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RegisterThirdActivity target;

    /**
     * Keep the two clickable views so that unbind can remove their listeners.
     */
    private View view7f080213;
    private View view7f08009d;

    @UiThread
    public RegisterThirdActivity_ViewBinding(RegisterThirdActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterThirdActivity_ViewBinding(final RegisterThirdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type.
        target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'etPassword1'", EditText.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
        view7f080213 = view;
        // The debouncing listener filters rapid repeated clicks before calling onViewClicked with
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view7f08009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterThirdActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword1 = null;
        target.etPassword2 = null;
        target.btnFinish = null;
        target.tvLogin = null;
        target.headerView = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener objects.
        view7f080213.setOnClickListener(null);
        view7f080213 = null;
        view7f08009d.setOnClickListener(null);
        view7f08009d = null;
    }
}
