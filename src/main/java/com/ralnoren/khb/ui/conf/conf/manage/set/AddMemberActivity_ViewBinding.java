/*
 * Binds AddMemberActivity's ten view fields from the window and wires two clickable rows to its
 * onViewClicked. The two row views are also kept here, beside the activity's own fields, so unbind
 * can still reach them to detach their listeners after it nulls the target's fields. A second
 * unbind throws because target is cleared first.
 */
package com.ralnoren.khb.ui.conf.conf.manage.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * Binds AddMemberActivity's header, form fields and the sex and check rows; both rows call
 * onViewClicked, which tells them apart by view id.
 */
public class AddMemberActivity_ViewBinding implements Unbinder {
    private AddMemberActivity target;

    /**
     * Plain references to the two clickable rows, kept only so unbind can remove their listeners.
     */
    private View llCheckView;

    private View llSexView;

    @UiThread
    public AddMemberActivity_ViewBinding(AddMemberActivity target) {
        // With no source given, the window's decor view is searched, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
        this.target = target;

        View view;
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etRole = Utils.findRequiredViewAsType(source, R.id.et_role, "field 'etRole'", EditText.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        // findRequiredView keeps the plain View for the listener. castView then checks that it is
        // a LinearLayout before storing it in the activity.
        view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
        target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        llCheckView = view;
        // The debouncing listener passes one click on and ignores further clicks until it
        // re-enables itself on the next main-thread pass, so a quick double tap calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
        target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        llSexView = view;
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
        AddMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.etMobile = null;
        target.tvSex = null;
        target.etName = null;
        target.etPassword = null;
        target.etEmail = null;
        target.etRole = null;
        target.cbCheck = null;
        target.llCheck = null;
        target.llSex = null;

        // Removing the listeners drops the anonymous objects that hold target, so the rows no
        // longer reference the activity.
        llCheckView.setOnClickListener(null);
        llCheckView = null;
        llSexView.setOnClickListener(null);
        llSexView = null;
    }
}
