/*
 * Connects AddITActivity's header and three text fields, and its single onViewClicked handler, to
 * views in the layout. The details link and both save buttons all call that one handler. Their
 * view references are kept so unbind can remove the listeners. After unbind, the activity's bound
 * fields are null, and a repeat unbind throws.
 */
package com.ralnoren.khb.ui.conf.conf.manage.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class AddITActivity_ViewBinding implements Unbinder {
    private AddITActivity target;
    private View viewTvDetails;
    private View viewBtnSave;
    private View viewBtnSaveNext;

    @UiThread
    public AddITActivity_ViewBinding(AddITActivity target) {
        // The activity form searches from the decor view, which covers the whole window including
        // the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddITActivity_ViewBinding(final AddITActivity target, View source) {
        this.target = target;
        // A missing view or a view of the wrong class throws at bind time, with the quoted field
        // name in the message.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etMyName = Utils.findRequiredViewAsType(source, R.id.et_my_name, "field 'etMyName'", EditText.class);
        // Clickable views are looked up without a cast because only setOnClickListener is needed.
        viewTvDetails = Utils.findRequiredView(source, R.id.tv_details, "method 'onViewClicked'");
        // The debouncing wrapper ignores a click that follows immediately after a handled one, so
        // a fast double tap opens the details screen only once.
        viewTvDetails.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler switches on p0's id, so the same callback serves all three views.
                target.onViewClicked(p0);
            }
        });
        viewBtnSave = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewBtnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewBtnSaveNext = Utils.findRequiredView(source, R.id.btn_save_next, "method 'onViewClicked'");
        viewBtnSaveNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddITActivity target = this.target;
        // The target field doubles as the "still bound" marker; null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.etAccount = null;
        target.etPassword = null;
        target.etMyName = null;

        // Listeners are cleared before the references are dropped so the views stop calling into
        // the activity.
        viewTvDetails.setOnClickListener(null);
        viewTvDetails = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnSaveNext.setOnClickListener(null);
        viewBtnSaveNext = null;
    }
}
