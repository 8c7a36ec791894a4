/*
 * Connects FeedbackHistoryFragment's list and refresh-layout fields to the inflated view. Unbind
 * nulls both fields, and it may be called only once.
 */
package com.stone.secure.module.feedback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class FeedbackHistoryFragment_ViewBinding implements Unbinder {
  private FeedbackHistoryFragment target;

  @UiThread
  public FeedbackHistoryFragment_ViewBinding(FeedbackHistoryFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or wrong view type fails here, and the quoted name appears in
    // the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackHistoryFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
