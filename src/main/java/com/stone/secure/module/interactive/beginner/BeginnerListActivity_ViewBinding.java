/*
 * Looks up BeginnerListActivity's RecyclerView and refresh layout by id and clears both fields in
 * unbind. When built from the activity alone, it searches the window's decor view. A missing id
 * makes construction throw. A second unbind throws IllegalStateException, because the first call
 * clears target.
 */
package com.stone.secure.module.interactive.beginner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class BeginnerListActivity_ViewBinding implements Unbinder {
  private BeginnerListActivity target;

  public BeginnerListActivity_ViewBinding(BeginnerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeginnerListActivity_ViewBinding(BeginnerListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BeginnerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
