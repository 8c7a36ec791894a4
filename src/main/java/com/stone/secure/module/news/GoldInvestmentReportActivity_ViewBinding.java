/*
 * Connects the activity's recyclerView field to the view with id recycleview, looked up through
 * ButterKnife's findRequiredViewAsType. The one-argument constructor searches the window's decor
 * view. unbind nulls the field and the target. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.stone.secure.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class GoldInvestmentReportActivity_ViewBinding implements Unbinder {
  private GoldInvestmentReportActivity target;

  public GoldInvestmentReportActivity_ViewBinding(GoldInvestmentReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldInvestmentReportActivity_ViewBinding(GoldInvestmentReportActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoldInvestmentReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
