/*
 * Binds ImportanceFragment's list and refresh layout by id, and clears them on unbind. The header
 * views are not handled here; the fragment finds them itself in initView. After unbind,
 * refreshLayout is null, and the fragment's network replies check for that before touching the
 * views.
 */
package com.stone.secure.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class ImportanceFragment_ViewBinding implements Unbinder {
  private ImportanceFragment target;

  public ImportanceFragment_ViewBinding(ImportanceFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws at bind time with the field named in the
    // message.
    target.rvImportance = Utils.findRequiredViewAsType(source, R.id.rvImportance, "field 'rvImportance'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ImportanceFragment target = this.target;
    // Calling unbind a second time throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImportance = null;
    target.refreshLayout = null;
  }
}
