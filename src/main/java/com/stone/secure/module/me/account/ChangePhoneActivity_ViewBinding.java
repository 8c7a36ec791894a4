/*
 * Attaches ChangePhoneActivity's views for ButterKnife. etPhone and the inherited etCode and
 * tvObtainCode fields are looked up under a root view, and the code and submit buttons both call
 * onClick through debounced listeners. unbind clears the fields and listeners, and throws if
 * called a second time.
 */
package com.stone.secure.module.me.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View tvObtainCodeView;
  private View tvSubmitView;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description when the layout lacks the id.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tvObtainCode' and method 'onClick'");
    target.tvObtainCode = Utils.castView(view, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
    tvObtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_submit has no field, only a listener, so its view is kept here purely to detach it later.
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvObtainCode = null;

    // Listeners are removed so the released views no longer call back into the activity.
    tvObtainCodeView.setOnClickListener(null);
    tvObtainCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
