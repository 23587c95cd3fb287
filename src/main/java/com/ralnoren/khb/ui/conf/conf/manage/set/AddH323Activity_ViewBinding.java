/*
 * Connects AddH323Activity's view fields and its onViewClicked handler to the layout, and later
 * disconnects them. Each field is looked up by id and cast to the expected type. The three
 * clickable views are kept in fields only so that unbind can detach their listeners. unbind must
 * run at most once; a second call throws.
 */
package com.ralnoren.khb.ui.conf.conf.manage.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class AddH323Activity_ViewBinding implements Unbinder {
    private AddH323Activity target;
    private View viewTvDetails;
    private View viewBtnSave;
    private View viewBtnSaveNext;

    @UiThread
    public AddH323Activity_ViewBinding(AddH323Activity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddH323Activity_ViewBinding(final AddH323Activity target, View source) {
        this.target = target;
        // The quoted description is only used in the exception message if the id is missing or the
        // view has another type.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.rbH323 = Utils.findRequiredViewAsType(source, R.id.rb_h323, "field 'rbH323'", RadioButton.class);
        target.rbSip = Utils.findRequiredViewAsType(source, R.id.rb_sip, "field 'rbSip'", RadioButton.class);
        target.etMyIp = Utils.findRequiredViewAsType(source, R.id.et_my_ip, "field 'etMyIp'", EditText.class);
        target.etMyName = Utils.findRequiredViewAsType(source, R.id.et_my_name, "field 'etMyName'", EditText.class);
        target.rgChooseDevice = Utils.findRequiredViewAsType(source, R.id.rg_choose_device, "field 'rgChooseDevice'", RadioGroup.class);
        // These views are not assigned to the activity; they only receive a click listener and are
        // kept here for unbind.
        viewTvDetails = Utils.findRequiredView(source, R.id.tv_details, "method 'onViewClicked'");
        // The debouncing listener drops repeat clicks that arrive right after one is handled,
        // which limits duplicate save requests from a double tap.
        viewTvDetails.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views route to the same onViewClicked, which tells them apart by view
                // id.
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
        // Copied to a local first because the field is nulled below while the activity's fields
        // still need clearing.
        AddH323Activity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields means code that runs after unbind will fail on access
        // instead of touching detached views.
        target.headerView = null;
        target.rbH323 = null;
        target.rbSip = null;
        target.etMyIp = null;
        target.etMyName = null;
        target.rgChooseDevice = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        viewTvDetails.setOnClickListener(null);
        viewTvDetails = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnSaveNext.setOnClickListener(null);
        viewBtnSaveNext = null;
    }
}
