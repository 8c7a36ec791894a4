/*
 * Binds CustomOrderParentFragment's two tab containers and title texts, and sends clicks on both
 * containers to its onClick, which switches children by view id. unbind clears the fields and
 * listeners, and it throws if called a second time.
 */
package com.stone.secure.module.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class CustomOrderParentFragment_ViewBinding implements Unbinder {
  private CustomOrderParentFragment target;

  /**
   * Kept so unbind can detach the listeners after the target fields are nulled.
   */
  private View rlCustomOrderView;
  private View rlPendOrderView;

  public CustomOrderParentFragment_ViewBinding(final CustomOrderParentFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_customorder, "field 'btnCustomOrder' and method 'onClick'");
    target.btnCustomOrder = Utils.castView(view, R.id.rl_customorder, "field 'btnCustomOrder'", RelativeLayout.class);
    rlCustomOrderView = view;
    // Debounced, so a quick double tap triggers only one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pendorder, "field 'btnPendOrder' and method 'onClick'");
    target.btnPendOrder = Utils.castView(view, R.id.rl_pendorder, "field 'btnPendOrder'", RelativeLayout.class);
    rlPendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The titles are assigned to fields for styling only; no listener is attached to them.
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomOrderParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCustomOrder = null;
    target.btnPendOrder = null;
    target.tvLeftTitle = null;
    target.tvRightTitle = null;

    // Listeners are cleared before the references, so the views keep no link back to the fragment.
    rlCustomOrderView.setOnClickListener(null);
    rlCustomOrderView = null;
    rlPendOrderView.setOnClickListener(null);
    rlPendOrderView = null;
  }
}
