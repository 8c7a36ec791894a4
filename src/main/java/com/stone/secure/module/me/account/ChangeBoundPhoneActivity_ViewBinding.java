/*
 * Wires ChangeBoundPhoneActivity's views and clicks for ButterKnife. The constructor looks up each
 * view under the given root and fills the activity's fields, including etCode and tvObtainCode
 * declared in PhoneCodeActivity. It routes both buttons to onClick, and unbind reverses all of
 * this once.
 */
package com.stone.secure.module.me.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ChangeBoundPhoneActivity_ViewBinding implements Unbinder {
  private ChangeBoundPhoneActivity target;

  private View tvObtainCodeView;
  private View tvNextView;

  public ChangeBoundPhoneActivity_ViewBinding(ChangeBoundPhoneActivity target) {
    // Activities bind against their window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBoundPhoneActivity_ViewBinding(final ChangeBoundPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_obtain_code is both a field, which PhoneCodeActivity's countdown rewrites, and a click
    // target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tvObtainCode' and method 'onClick'");
    target.tvObtainCode = Utils.castView(view, R.id.tv_obtain_code, "field 'tvObtainCode'", TextView.class);
    tvObtainCodeView = view;
    // The listener is debounced, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeBoundPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.tvObtainCode = null;

    tvObtainCodeView.setOnClickListener(null);
    tvObtainCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
