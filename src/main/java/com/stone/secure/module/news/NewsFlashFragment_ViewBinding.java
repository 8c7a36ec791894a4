/*
 * Connects the fragment's refreshLayout and recycleview fields to the views with ids refreshlayout
 * and recycleview inside the given root view. There is no window-based constructor, so the caller
 * must supply the fragment's view. unbind nulls both fields, which the null check in requestData
 * relies on. A second unbind throws IllegalStateException.
 */
package com.stone.secure.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class NewsFlashFragment_ViewBinding implements Unbinder {
  private NewsFlashFragment target;

  public NewsFlashFragment_ViewBinding(NewsFlashFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFlashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
  }
}
