/*
 * Sets HotTopicFragment's recycler and refresh-layout fields from a root view, and clears them on
 * unbind. The constructor fails if either view id is missing or has the wrong type.
 */
package com.stone.secure.module.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class HotTopicFragment_ViewBinding implements Unbinder {
  private HotTopicFragment target;

  public HotTopicFragment_ViewBinding(HotTopicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
