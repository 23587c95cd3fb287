/*
 * Fills TextColorPickerActivity's headerView, colorPickerView and tvShow from the window and nulls
 * them on unbind; a repeat unbind throws.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.ColorPicker.ColorPickerView;
import com.ralnoren.khb.widget.Common.HeaderView;

/**
 * Binds TextColorPickerActivity's header, colour picker and preview.
 */
public class TextColorPickerActivity_ViewBinding implements Unbinder {
    private TextColorPickerActivity target;

    @UiThread
    public TextColorPickerActivity_ViewBinding(TextColorPickerActivity target) {
        // The decor view is the search root, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextColorPickerActivity_ViewBinding(TextColorPickerActivity target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        // The lookup checks the view's type as well as its id, so a colorPickerView of another
        // class fails here.
        target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
        target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextColorPickerActivity target = this.target;
        // Throws on a second call, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.colorPickerView = null;
        target.tvShow = null;
    }
}
