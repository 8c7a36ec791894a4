/*
 * Binds the single text view of a MyIntegralDetailActivity.ViewHolder from a row view and clears
 * it on unbind; a second unbind throws because the target reference is already null.
 */
package com.stone.secure.module.me.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class MyIntegralDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private MyIntegralDetailActivity.ViewHolder target;

  public MyIntegralDetailActivity$ViewHolder_ViewBinding(MyIntegralDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id, or if that view is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyIntegralDetailActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
