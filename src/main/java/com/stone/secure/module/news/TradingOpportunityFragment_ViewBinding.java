/*
 * Finds the recycler view and the refresh layout in the inflated view and stores them in the
 * fragment's fields. unbind sets those fields to null again, and a second unbind throws
 * IllegalStateException.
 */
package com.stone.secure.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class TradingOpportunityFragment_ViewBinding implements Unbinder {
  private TradingOpportunityFragment target;

  public TradingOpportunityFragment_ViewBinding(TradingOpportunityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TradingOpportunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // Once these fields are null, the fragment's network callbacks see the null refreshlayout and
    // return without touching the views.
    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
