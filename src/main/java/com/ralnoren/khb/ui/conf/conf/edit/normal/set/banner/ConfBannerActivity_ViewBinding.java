/*
 * Connects ConfBannerActivity's annotated fields and click handler to the views of its layout, and
 * later disconnects them. The constructor looks up each required view under the given root and
 * stores it in the matching activity field. It also gives the four option rows a debouncing click
 * listener that forwards to onViewClicked. unbind reverses this by clearing the fields and
 * removing those listeners, and may run only once.
 */
package com.ralnoren.khb.ui.conf.conf.edit.normal.set.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;

public class ConfBannerActivity_ViewBinding implements Unbinder {
    private ConfBannerActivity target;

    /**
     * The four clickable rows are kept here only so that unbind can remove their click listeners.
     */
    private View view2131231114;
    private View view2131231116;
    private View view2131231115;
    private View view2131231113;

    @UiThread
    public ConfBannerActivity_ViewBinding(ConfBannerActivity target) {
        // When only the activity is given, the window's decor view is the search root, so each id
        // is looked up across the activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfBannerActivity_ViewBinding(final ConfBannerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is not in
        // the layout, rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.ll_text_color, "field 'llTextColor' and method 'onViewClicked'");
        target.llTextColor = Utils.castView(view, R.id.ll_text_color, "field 'llTextColor'", LinearLayout.class);
        view2131231114 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one is handled, so a fast
        // double tap opens a child screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_text_size, "field 'llTextSize' and method 'onViewClicked'");
        target.llTextSize = Utils.castView(view, R.id.ll_text_size, "field 'llTextSize'", LinearLayout.class);
        view2131231116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_text_content, "field 'llTextContent' and method 'onViewClicked'");
        target.llTextContent = Utils.castView(view, R.id.ll_text_content, "field 'llTextContent'", LinearLayout.class);
        view2131231115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_text_back, "field 'llTextBack' and method 'onViewClicked'");
        target.llTextBack = Utils.castView(view, R.id.ll_text_back, "field 'llTextBack'", LinearLayout.class);
        view2131231113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get no listener. findRequiredViewAsType checks each found view against the
        // given class.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
        target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
        target.tvTextColor = Utils.findRequiredViewAsType(source, R.id.tv_text_color, "field 'tvTextColor'", TextView.class);
        target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
        target.tvTextContent = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tvTextContent'", TextView.class);
        target.tvTextBack = Utils.findRequiredViewAsType(source, R.id.tv_text_back, "field 'tvTextBack'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfBannerActivity target = this.target;
        // Clearing target first makes a second unbind throw, so the fields and listeners below are
        // released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTextColor = null;
        target.llTextSize = null;
        target.llTextContent = null;
        target.llTextBack = null;
        target.headerView = null;
        target.tvShow = null;
        target.textView4 = null;
        target.tvTextColor = null;
        target.tvTextSize = null;
        target.tvTextContent = null;
        target.tvTextBack = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // listeners hold through target.
        view2131231114.setOnClickListener(null);
        view2131231114 = null;
        view2131231116.setOnClickListener(null);
        view2131231116 = null;
        view2131231115.setOnClickListener(null);
        view2131231115 = null;
        view2131231113.setOnClickListener(null);
        view2131231113 = null;
    }
}
