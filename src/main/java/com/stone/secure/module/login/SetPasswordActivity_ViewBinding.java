/*
 * Wires SetPasswordActivity's view fields to views found under a root view, and routes clicks on
 * the confirm button and on the get-code text to the activity's onClick, each through a debouncing
 * listener. The constructor fills six fields and also keeps the two clickable views in fields of
 * its own. That lets unbind null the activity's fields and then detach both listeners; unbind
 * works once per binding.
 */
package com.stone.secure.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View view2131297897;

  private View view2131298119;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btn_comfirm' and method 'onClick'");
    target.btn_comfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btn_comfirm'", Button.class);
    // Kept here so unbind can still remove this listener after the activity's own field has been
    // nulled.
    view2131297897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code_input = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'et_code_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131298119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.btn_comfirm = null;
    target.et_code_input = null;
    target.tv_get_code = null;
    target.rl_code = null;
    target.tv_tips = null;

    // The anonymous listeners hold the activity, so removing them drops those references from the
    // views.
    view2131297897.setOnClickListener(null);
    view2131297897 = null;
    view2131298119.setOnClickListener(null);
    view2131298119 = null;
  }
}
