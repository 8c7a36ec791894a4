/*
 * Connects BindRealAccountInfoActivity's annotated fields and its click handler to views found
 * under a root view, and unbind undoes those links. The one-argument constructor uses the activity
 * window's decor view as the root. Each clickable view gets a DebouncingOnClickListener that
 * forwards to target.onClick and is also kept in a field, so unbind can remove its listener. A
 * second unbind throws because target is already null.
 */
package com.stone.secure.module.login.accountbind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class BindRealAccountInfoActivity_ViewBinding implements Unbinder {
  private BindRealAccountInfoActivity target;

  private View view2131296436;

  private View view2131296888;

  public BindRealAccountInfoActivity_ViewBinding(BindRealAccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindRealAccountInfoActivity_ViewBinding(final BindRealAccountInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'et_identity'", EditText.class);
    // One lookup serves both the field and the click listener, which is why the description string
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_idcard_scan, "field 'iv_idcard_scan' and method 'onClick'");
    target.iv_idcard_scan = Utils.castView(view, R.id.iv_idcard_scan, "field 'iv_idcard_scan'", ImageView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onClick'");
    target.btn_down = Utils.castView(view, R.id.btn_down, "field 'btn_down'", Button.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null before the fields are cleared, so any later call hits the
    // IllegalStateException.
    BindRealAccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_identity = null;
    target.iv_idcard_scan = null;
    target.btn_down = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
