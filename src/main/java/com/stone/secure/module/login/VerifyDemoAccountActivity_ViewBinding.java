/*
 * Connects VerifyDemoAccountActivity's eight view fields to views found under a root view. Clicks
 * on the phone clear icon, the code clear icon, the picture-verification countdown view and the
 * finish button all go to the activity's single onClick, which switches on the view id. Each of
 * those four views is also kept in a numbered field so unbind can detach its listener. Binding
 * must finish before the activity uses these fields. Unbind nulls the fields first and then
 * removes the listeners.
 */
package com.stone.secure.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.CountDownView;

public class VerifyDemoAccountActivity_ViewBinding implements Unbinder {
  private VerifyDemoAccountActivity target;

  private View view2131297916;

  private View view2131296916;

  private View view2131296950;

  private View view2131298119;

  public VerifyDemoAccountActivity_ViewBinding(VerifyDemoAccountActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyDemoAccountActivity_ViewBinding(final VerifyDemoAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw with the quoted field name when a view is absent or of another type, so a
    // layout missing any of these ids fails at bind time.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_close, "field 'iv_phone_close' and method 'onClick'");
    target.iv_phone_close = Utils.castView(view, R.id.iv_phone_close, "field 'iv_phone_close'", ImageView.class);
    // Kept so unbind can remove this listener after the activity's field is nulled.
    view2131297916 = view;
    // The debouncing listener passes the clicked view through, so onClick can tell the four
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error_phone_notice = Utils.findRequiredViewAsType(source, R.id.error_phone_notice, "field 'error_phone_notice'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verification_close, "field 'iv_verification_close' and method 'onClick'");
    target.iv_verification_close = Utils.castView(view, R.id.iv_verification_close, "field 'iv_verification_close'", ImageView.class);
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_picture_verification, "field 'tv_picture_verification' and method 'onClick'");
    // Cast to CountDownView because the activity calls isEnabled and startCountDown on this view.
    target.tv_picture_verification = Utils.castView(view, R.id.tv_picture_verification, "field 'tv_picture_verification'", CountDownView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error_sns_number_notice = Utils.findRequiredViewAsType(source, R.id.error_sns_number_notice, "field 'error_sns_number_notice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish_verify, "field 'tv_finish_verify' and method 'onClick'");
    target.tv_finish_verify = Utils.castView(view, R.id.tv_finish_verify, "field 'tv_finish_verify'", Button.class);
    view2131298119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyDemoAccountActivity target = this.target;
    // Throws on a second call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.iv_phone_close = null;
    target.error_phone_notice = null;
    target.et_code = null;
    target.iv_verification_close = null;
    target.tv_picture_verification = null;
    target.error_sns_number_notice = null;
    target.tv_finish_verify = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view2131297916.setOnClickListener(null);
    view2131297916 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131298119.setOnClickListener(null);
    view2131298119 = null;
  }
}
