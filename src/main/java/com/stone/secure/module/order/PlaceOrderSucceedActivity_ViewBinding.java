/*
 * Looks up the two text views of PlaceOrderSucceedActivity under its window's decor view and nulls
 * them on unbind. The screen's other views are not bound here.
 */
package com.stone.secure.module.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class PlaceOrderSucceedActivity_ViewBinding implements Unbinder {
  private PlaceOrderSucceedActivity target;

  public PlaceOrderSucceedActivity_ViewBinding(PlaceOrderSucceedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlaceOrderSucceedActivity_ViewBinding(PlaceOrderSucceedActivity target, View source) {
    this.target = target;

    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaceOrderSucceedActivity target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTime = null;
    target.tvOrderInfo = null;
  }
}
