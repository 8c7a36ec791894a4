/*
 * Binder that looks up the dialog's four views by id, assigns them to its fields and clears them
 * again on unbind.
 */
package com.stone.secure.module.me.reward.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class SystemTipDialog_ViewBinding implements Unbinder {
  private SystemTipDialog target;

  public SystemTipDialog_ViewBinding(SystemTipDialog target) {
    // The single-argument form searches the dialog window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemTipDialog_ViewBinding(SystemTipDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the quoted field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    SystemTipDialog target = this.target;
    // Unbinding is allowed only once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvSure = null;
    target.ivClose = null;
  }
}
