/*
 * Attaches a debounced click listener from the tv_open_wechat view to
 * SimpleAddWechatDialog.onClick. unbind detaches it and throws on a second call.
 */
package com.stone.secure.module.dialog.xsdialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class SimpleAddWechatDialog_ViewBinding implements Unbinder {
  private SimpleAddWechatDialog target;

  private View view7f090736;

  @UiThread
  public SimpleAddWechatDialog_ViewBinding(SimpleAddWechatDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleAddWechatDialog_ViewBinding(final SimpleAddWechatDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_open_wechat, "method 'onClick'");
    view7f090736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so that onClick's switch on getId can match
        // tv_open_wechat.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases the anonymous class's reference to the dialog.
    view7f090736.setOnClickListener(null);
    view7f090736 = null;
  }
}
