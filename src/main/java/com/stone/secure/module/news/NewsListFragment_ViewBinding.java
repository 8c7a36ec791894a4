/*
 * Finds the fragment's refresh layout and recycler view by ID under a given root view and assigns
 * them to its fields, then clears both fields again on unbind.
 */
package com.stone.secure.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.refreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'",
            SmartRefreshLayout.class);
    target.recycleview =
        Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'",
            RecyclerView.class);
  }

  @Override public void unbind() {
    NewsListFragment target = this.target;
    // unbind may run only once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
  }
}
