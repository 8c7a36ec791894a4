/*
 * Sets HotTopicHistoryFragment's recycler and refresh-layout fields from a root view and clears
 * them on unbind. The constructor fails if either view id is missing or has the wrong type. Once
 * cleared, the fragment's callbacks see a null mRefreshLayout and return early.
 */
package com.stone.secure.module.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class HotTopicHistoryFragment_ViewBinding implements Unbinder {
  private HotTopicHistoryFragment target;

  public HotTopicHistoryFragment_ViewBinding(HotTopicHistoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotTopicHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
