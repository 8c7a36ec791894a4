/*
 * Binder for the position-data screen. The constructor resolves fourteen views by id from the
 * given root and assigns them to the activity's fields, and unbind nulls every one of them, once
 * only.
 */
package com.stone.secure.module.me.tool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.PercentCircleProgress;
import com.stone.secure.view.SemicircleGoldProgress;
import com.stone.secure.view.SemicircleSilverProgress;

public class PositionDataActivity_ViewBinding implements Unbinder {
  private PositionDataActivity target;

  public PositionDataActivity_ViewBinding(PositionDataActivity target) {
    // The single-argument form searches the window's decor view, so the activity's layout must
    // already be set as content or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PositionDataActivity_ViewBinding(PositionDataActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.tvGoldEmpty = Utils.findRequiredViewAsType(source, R.id.tv_gold_empty, "field 'tvGoldEmpty'", TextView.class);
    // The circle views are bound as PercentCircleProgress, so the layout must declare that class
    // at these ids.
    target.ppGoldPosition = Utils.findRequiredViewAsType(source, R.id.pp_gold_position, "field 'ppGoldPosition'", PercentCircleProgress.class);
    target.tvGoldMore = Utils.findRequiredViewAsType(source, R.id.tv_gold_more, "field 'tvGoldMore'", TextView.class);
    target.tvPositionGoldTime = Utils.findRequiredViewAsType(source, R.id.tv_position_gold_time, "field 'tvPositionGoldTime'", TextView.class);
    target.tvSilverEmpty = Utils.findRequiredViewAsType(source, R.id.tv_silver_empty, "field 'tvSilverEmpty'", TextView.class);
    target.ppSilverPosition = Utils.findRequiredViewAsType(source, R.id.pp_silver_position, "field 'ppSilverPosition'", PercentCircleProgress.class);
    target.tvSilverMore = Utils.findRequiredViewAsType(source, R.id.tv_silver_more, "field 'tvSilverMore'", TextView.class);
    target.tvPositionSilverTime = Utils.findRequiredViewAsType(source, R.id.tv_position_silver_time, "field 'tvPositionSilverTime'", TextView.class);
    // The semicircle gauges are bound as their own gold and silver classes, so swapping them in
    // the layout breaks the cast.
    target.spGoldRatio = Utils.findRequiredViewAsType(source, R.id.sp_gold_ratio, "field 'spGoldRatio'", SemicircleGoldProgress.class);
    target.tvGoldRatioTime = Utils.findRequiredViewAsType(source, R.id.tv_gold_ratio_time, "field 'tvGoldRatioTime'", TextView.class);
    target.spSilverRatio = Utils.findRequiredViewAsType(source, R.id.sp_silver_ratio, "field 'spSilverRatio'", SemicircleSilverProgress.class);
    target.tvSilverRatioTime = Utils.findRequiredViewAsType(source, R.id.tv_silver_ratio_time, "field 'tvSilverRatioTime'", TextView.class);
    target.tvGoldRatio = Utils.findRequiredViewAsType(source, R.id.tv_gold_ratio, "field 'tvGoldRatio'", TextView.class);
    target.tvSilverRatio = Utils.findRequiredViewAsType(source, R.id.tv_silver_ratio, "field 'tvSilverRatio'", TextView.class);
  }

  @Override
  public void unbind() {
    PositionDataActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its activity reference before clearing the fields.
    this.target = null;

    // After this point every bound field is null, so any code that still touches these views must
    // run before unbind.
    target.tvGoldEmpty = null;
    target.ppGoldPosition = null;
    target.tvGoldMore = null;
    target.tvPositionGoldTime = null;
    target.tvSilverEmpty = null;
    target.ppSilverPosition = null;
    target.tvSilverMore = null;
    target.tvPositionSilverTime = null;
    target.spGoldRatio = null;
    target.tvGoldRatioTime = null;
    target.spSilverRatio = null;
    target.tvSilverRatioTime = null;
    target.tvGoldRatio = null;
    target.tvSilverRatio = null;
  }
}
