/*
 * Looks up the search bar and the result list in the activity's view tree and assigns them to its
 * fields. unbind sets both fields back to null, in the same way as the other generated bindings.
 */
package com.ralnoren.khb.ui.contact.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;
import com.ralnoren.khb.widget.Common.SearchView;

/**
 * ButterKnife finds this binding for SearchBarActivity too, by walking up to its superclass.
 */
public class BaseSearchBarActivity_ViewBinding implements Unbinder {
  private BaseSearchBarActivity target;

  @UiThread
  public BaseSearchBarActivity_ViewBinding(BaseSearchBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchBarActivity_ViewBinding(BaseSearchBarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field if the id is missing or the
    // view has another type, so the layout must contain both views with these types.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchView.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields makes any later unbind call throw, instead of
    // clearing the fields again.
    this.target = null;

    target.searchBar = null;
    target.rvSearchList = null;
  }
}
