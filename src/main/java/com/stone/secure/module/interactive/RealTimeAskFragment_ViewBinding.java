/*
 * Binds the fragment's six views into its fields and routes clicks on the subscription delete icon
 * to onViewClicked. unbind later sets those fields to null, which the fragment's callbacks check
 * for. A required view that is missing makes the constructor throw.
 */
package com.stone.secure.module.interactive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;

public class RealTimeAskFragment_ViewBinding implements Unbinder {
  private RealTimeAskFragment target;

  private View ivEmailSubScribeDeleteView;

  public RealTimeAskFragment_ViewBinding(RealTimeAskFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.iv_go_to_ask = Utils.findRequiredViewAsType(source, R.id.iv_go_to_ask, "field 'iv_go_to_ask'", ImageView.class);
    target.realTimeAskEditView = Utils.findRequiredViewAsType(source, R.id.re_editext, "field 'realTimeAskEditView'", RealTimeAskEditView.class);
    target.tvEmailSubscribeNotice = Utils.findRequiredViewAsType(source, R.id.tvEmailSubscribeNotice, "field 'tvEmailSubscribeNotice'", TextView.class);
    target.layoutEmailSubscribe = Utils.findRequiredViewAsType(source, R.id.layoutEmailSubscribe, "field 'layoutEmailSubscribe'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivEmailSubScribeDelete, "method 'onViewClicked'");
    ivEmailSubScribeDeleteView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * A second unbind throws, because target is cleared on the first call. The delete icon's
   * listener is also removed so it no longer reaches the fragment.
   */
  @Override
  public void unbind() {
    RealTimeAskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshlayout = null;
    target.iv_go_to_ask = null;
    target.realTimeAskEditView = null;
    target.tvEmailSubscribeNotice = null;
    target.layoutEmailSubscribe = null;

    ivEmailSubScribeDeleteView.setOnClickListener(null);
    ivEmailSubScribeDeleteView = null;
  }
}
