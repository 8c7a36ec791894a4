/*
 * Attaches a debounced click listener to each of three views in SmallToolsActivity's layout, and
 * each listener forwards to onClick. No fields are assigned on the activity; the views are kept
 * only here so unbind can remove their listeners. A second unbind call throws.
 */
package com.stone.secure.module.me.tool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class SmallToolsActivity_ViewBinding implements Unbinder {
  private SmallToolsActivity target;

  private View view7f0907db;

  private View view7f090673;

  private View view7f09074a;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set.
   */
  public SmallToolsActivity_ViewBinding(SmallToolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if any of the three ids is missing from the layout.
   */
  public SmallToolsActivity_ViewBinding(final SmallToolsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_trade_hand_num, "method 'onClick'");
    view7f0907db = view;
    // A debounced listener passes at most one click through before it re-enables itself, so a
    // double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_rate, "method 'onClick'");
    view7f090673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position_data, "method 'onClick'");
    view7f09074a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallToolsActivity target = this.target;
    // target doubles as the bound flag; once unbind sets it to null, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the references the views hold to the activity.
    view7f0907db.setOnClickListener(null);
    view7f0907db = null;
    view7f090673.setOnClickListener(null);
    view7f090673 = null;
    view7f09074a.setOnClickListener(null);
    view7f09074a = null;
  }
}
