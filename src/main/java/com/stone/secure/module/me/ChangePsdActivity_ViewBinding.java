/*
 * Assigns the three password fields from the source view and sends submit clicks to target.onClick
 * through a debouncing listener; unbind nulls the fields and removes the listener, throwing on a
 * second call.
 */
package com.stone.secure.module.me;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ChangePsdActivity_ViewBinding implements Unbinder {
  private ChangePsdActivity target;

  private View tvSubmitView;

  public ChangePsdActivity_ViewBinding(ChangePsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing, so the layout must hold all four views.
   */
  public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;

    // Removing the listener also drops the submit view's reference to target through the anonymous
    // listener.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
