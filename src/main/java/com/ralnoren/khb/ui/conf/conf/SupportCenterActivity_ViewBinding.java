/*
 * Binds SupportCenterActivity's header and three item views from the layout, and routes clicks on
 * two buttons to its onViewClicked, which switches on the clicked view's id. The button views are
 * kept in fields so that unbind can detach their listeners as well as null the target's fields.
 * unbind works only once.
 */
package com.ralnoren.khb.ui.conf.conf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.HeaderView;
import com.ralnoren.khb.widget.Item.NormalItemView;

public class SupportCenterActivity_ViewBinding implements Unbinder {
    private SupportCenterActivity target;

    private View view2131230801;
    private View view2131230810;

    @UiThread
    public SupportCenterActivity_ViewBinding(SupportCenterActivity target) {
        // Uses the window's decor view as the lookup root, so it can find views only after
        // setContentView has run.
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public SupportCenterActivity_ViewBinding(final SupportCenterActivity target, View source) {
        this.target = target;

        View view;
        target.headerView = Utils.findRequiredViewAsType( source, R.id.header_view, "field 'headerView'", HeaderView.class );
        target.niTitle = Utils.findRequiredViewAsType( source, R.id.ni_title, "field 'niTitle'", NormalItemView.class );
        target.niConfid = Utils.findRequiredViewAsType( source, R.id.ni_confid, "field 'niConfid'", NormalItemView.class );
        target.niConfMsg = Utils.findRequiredViewAsType( source, R.id.ni_conf_msg, "field 'niConfMsg'", NormalItemView.class );
        view = Utils.findRequiredView( source, R.id.btn_add_user, "method 'onViewClicked'" );
        view2131230801 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // rapid double tap calls onViewClicked once.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0 );
            }
        } );
        view = Utils.findRequiredView( source, R.id.btn_delete_conf, "method 'onViewClicked'" );
        view2131230810 = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked( p0 );
            }
        } );
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.headerView = null;
        target.niTitle = null;
        target.niConfid = null;
        target.niConfMsg = null;

        // Clearing the listeners releases the anonymous classes that hold the final target
        // reference.
        view2131230801.setOnClickListener( null );
        view2131230801 = null;
        view2131230810.setOnClickListener( null );
        view2131230810 = null;
    }
}
