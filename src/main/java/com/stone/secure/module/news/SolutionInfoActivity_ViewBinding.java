/*
 * Finds the activity's recycler view and refresh layout by ID and assigns them to its fields,
 * either under an explicit root view or, through the one-argument constructor, under the window's
 * decor view. unbind clears both fields and may be called only once.
 */
package com.stone.secure.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class SolutionInfoActivity_ViewBinding implements Unbinder {
  private SolutionInfoActivity target;

  public SolutionInfoActivity_ViewBinding(SolutionInfoActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SolutionInfoActivity_ViewBinding(SolutionInfoActivity target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'",
            RecyclerView.class);
    target.refreshlayout =
        Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'",
            SmartRefreshLayout.class);
  }

  @Override public void unbind() {
    SolutionInfoActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
