/*
 * Wires a MessageTypeFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields and sends clicks on the tip layout and the close icon to the
 * fragment's onViewClicked. A single call to unbind later reverses all of this.
 */
package com.stone.secure.module.me.message;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class MessageTypeFragment_ViewBinding implements Unbinder {
  private MessageTypeFragment target;

  private View tipView;

  /**
   * The close icon has no field on the fragment, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View icCloseView;

  public MessageTypeFragment_ViewBinding(final MessageTypeFragment target, View source) {
    this.target = target;

    target.tvTipOpenPush = Utils.findRequiredViewAsType(source, R.id.tvTipOpenPush,
        "field 'tvTipOpenPush'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutTip, "field 'layoutTip' and method 'onViewClicked'");
    target.layoutTip = view;
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vsNoMsg = Utils.findRequiredViewAsType(source, R.id.vsNoMsg, "field 'vsNoMsg'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.icClose, "method 'onViewClicked'");
    icCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageTypeFragment target = this.target;
    // A second unbind call fails here because the first call cleared target before it nulled the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipOpenPush = null;
    target.recyclerView = null;
    target.layoutTip = null;
    target.vsNoMsg = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    tipView.setOnClickListener(null);
    tipView = null;
    icCloseView.setOnClickListener(null);
    icCloseView = null;
  }
}
