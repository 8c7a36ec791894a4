/*
 * Binds RealTimeInfoActivity to its layout. The constructor resolves each required view from
 * source into the activity's fields and routes clicks on the silver row, gold row and trade button
 * to the activity's onClick through DebouncingOnClickListener, which ignores rapid repeat clicks.
 * The three clickable views are kept so unbind can detach their listeners. unbind clears every
 * bound field once, and a second call throws.
 */
package com.stone.secure.module.market;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.CustomWindViewHead;
import com.stone.secure.view.PercentCircleProgress;
import com.stone.secure.view.RealTimeTextView;

public class RealTimeInfoActivity_ViewBinding implements Unbinder {
  private RealTimeInfoActivity target;

  private View rlSilverView;
  private View rlGoldView;
  private View tvTradeView;

  /**
   * Uses the activity's decor view as the root, so every lookup searches the whole window.
   */
  public RealTimeInfoActivity_ViewBinding(RealTimeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeInfoActivity_ViewBinding(final RealTimeInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type. The
    // quoted field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.customWindViewHead = Utils.findRequiredViewAsType(source, R.id.custom_head, "field 'customWindViewHead'", CustomWindViewHead.class);
    target.tv_gold_percentage = Utils.findRequiredViewAsType(source, R.id.tv_gold_percentage, "field 'tv_gold_percentage'", RealTimeTextView.class);
    target.tv_gold_point = Utils.findRequiredViewAsType(source, R.id.tv_gold_point, "field 'tv_gold_point'", RealTimeTextView.class);
    target.tv_gold_price = Utils.findRequiredViewAsType(source, R.id.tv_gold_price, "field 'tv_gold_price'", RealTimeTextView.class);
    target.tv_silver_price = Utils.findRequiredViewAsType(source, R.id.tv_silver_price, "field 'tv_silver_price'", RealTimeTextView.class);
    target.gold_progress = Utils.findRequiredViewAsType(source, R.id.gold_progress, "field 'gold_progress'", PercentCircleProgress.class);
    target.silver_progress = Utils.findRequiredViewAsType(source, R.id.silver_progress, "field 'silver_progress'", PercentCircleProgress.class);
    target.tv_silver_percentage = Utils.findRequiredViewAsType(source, R.id.tv_silver_percentage, "field 'tv_silver_percentage'", RealTimeTextView.class);
    target.tv_silver_point = Utils.findRequiredViewAsType(source, R.id.tv_silver_point, "field 'tv_silver_point'", RealTimeTextView.class);
    target.tv_silver_name = Utils.findRequiredViewAsType(source, R.id.tv_silver_name, "field 'tv_silver_name'", TextView.class);
    // A single local is reused for all three clickable views, and each one is also saved to its
    // own field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_silver, "method 'onClick'");
    rlSilverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gold, "method 'onClick'");
    rlGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade, "method 'onClick'");
    tvTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.customWindViewHead = null;
    target.tv_gold_percentage = null;
    target.tv_gold_point = null;
    target.tv_gold_price = null;
    target.tv_silver_price = null;
    target.gold_progress = null;
    target.silver_progress = null;
    target.tv_silver_percentage = null;
    target.tv_silver_point = null;
    target.tv_silver_name = null;

    // Removing the listeners lets the views stop referencing the activity through the click
    // handlers.
    rlSilverView.setOnClickListener(null);
    rlSilverView = null;
    rlGoldView.setOnClickListener(null);
    rlGoldView = null;
    tvTradeView.setOnClickListener(null);
    tvTradeView = null;
  }
}
