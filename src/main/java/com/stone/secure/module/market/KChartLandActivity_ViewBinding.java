/*
 * Looks up the five annotated views of KChartLandActivity by id under a root view, by default the
 * window's decor view, and stores them in the activity's fields; unbind sets them back to null.
 * Each lookup throws if the id is missing or the view has the wrong type, and the error names the
 * field. The target reference is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.stone.secure.module.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class KChartLandActivity_ViewBinding implements Unbinder {
  private KChartLandActivity target;

  public KChartLandActivity_ViewBinding(KChartLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KChartLandActivity_ViewBinding(KChartLandActivity target, View source) {
    this.target = target;

    target.ivSetingTab = Utils.findRequiredViewAsType(source, R.id.iv_seting_tab, "field 'ivSetingTab'", RelativeLayout.class);
    target.ll_no_trade = Utils.findRequiredViewAsType(source, R.id.ll_no_trade, "field 'll_no_trade'", RelativeLayout.class);
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    KChartLandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetingTab = null;
    target.ll_no_trade = null;
    target.rlTips = null;
    target.tvTips = null;
    target.ivClose = null;
  }
}
