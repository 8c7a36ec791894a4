package com.stone.secure.module.me.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class PhoneCodeActivity_ViewBinding implements Unbinder {
  private PhoneCodeActivity target;

  private View tvObtainCodeView;

  public PhoneCodeActivity_ViewBinding(final PhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tvObtainCode' and method 'onClick'");
    target.tvObtainCode = Utils.castView(view, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
    tvObtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvObtainCode = null;

    tvObtainCodeView.setOnClickListener(null);
    tvObtainCodeView = null;
  }
}
