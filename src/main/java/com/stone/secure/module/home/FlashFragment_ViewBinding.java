/*
 * Binds FlashFragment's four view fields from the inflated layout and clears them again. The
 * constructor looks up each view by id in source and assigns it to the matching field on the
 * fragment. unbind drops the fragment reference and sets those fields to null, which is why
 * FlashFragment's network replies check refreshLayout for null before using it.
 */
package com.stone.secure.module.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class FlashFragment_ViewBinding implements Unbinder {
  private FlashFragment target;

  public FlashFragment_ViewBinding(FlashFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    FlashFragment target = this.target;
    // A second unbind call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this binding no longer holds the fragment.
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.tvDay = null;
    target.tvMonth = null;
  }
}
