/*
 * Finds the fragment's list and refresh layout in the inflated view by id and stores them in the
 * fragment; each lookup fails if the view is absent or of another type. unbind clears both fields
 * and this binding's reference to the fragment.
 */
package com.stone.secure.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class DailySolutionFragment_ViewBinding implements Unbinder {
  private DailySolutionFragment target;

  public DailySolutionFragment_ViewBinding(DailySolutionFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'",
            RecyclerView.class);
    target.refreshlayout =
        Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'",
            SmartRefreshLayout.class);
  }

  @Override public void unbind() {
    DailySolutionFragment target = this.target;
    // A second unbind call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
