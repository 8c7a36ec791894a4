/*
 * Binds three views of ChainAddressListActivity by id and sets them to null in unbind. No click
 * listeners are attached here; the activity sets its own in initViews.
 */
package com.stone.secure.module.me.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ChainAddressListActivity_ViewBinding implements Unbinder {
  private ChainAddressListActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set first.
   */
  public ChainAddressListActivity_ViewBinding(ChainAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChainAddressListActivity_ViewBinding(ChainAddressListActivity target, View source) {
    this.target = target;

    target.rvReceiptAddress = Utils.findRequiredViewAsType(source, R.id.rv_receipt_address, "field 'rvReceiptAddress'", RecyclerView.class);
    target.ivNoAddress = Utils.findRequiredViewAsType(source, R.id.iv_no_address, "field 'ivNoAddress'", ImageView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ChainAddressListActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReceiptAddress = null;
    target.ivNoAddress = null;
    target.tvAddAddress = null;
  }
}
