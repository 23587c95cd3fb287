/*
 * Looks up the four views of the first item holder by id and stores them in the holder's fields,
 * then on unbind nulls those same fields so the holder stops referencing the views. The
 * constructor fills the fields in place; unbind throws if called a second time.
 */
package com.ralnoren.khb.adapter.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khb.R;

public class FindChoiceListAdapter$Item1ViewHolder_ViewBinding implements Unbinder {
  private FindChoiceListAdapter.Item1ViewHolder target;

  @UiThread
  public FindChoiceListAdapter$Item1ViewHolder_ViewBinding(
      FindChoiceListAdapter.Item1ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, using the quoted field text in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClass1 = Utils.findRequiredViewAsType(source, R.id.iv_class1, "field 'ivClass1'", ImageView.class);
    target.ivClass2 = Utils.findRequiredViewAsType(source, R.id.iv_class2, "field 'ivClass2'", ImageView.class);
    target.tvMoreChoice = Utils.findRequiredViewAsType(source, R.id.tv_more_choice, "field 'tvMoreChoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindChoiceListAdapter.Item1ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClass1 = null;
    target.ivClass2 = null;
    target.tvMoreChoice = null;
  }
}
