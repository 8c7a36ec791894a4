/*
 * Binds the login fragment's views by id from the given root view, stores them in the fragment's
 * fields, and sends their click, focus and text events back to the fragment. The constructor does
 * every lookup and listener registration at once, and unbind reverses it, so they run in that
 * order and unbind runs only once. Every clicked view goes to the same target.onClick, so the
 * fragment must tell them apart by view id. The phone and code inputs share one focus handler but
 * have separate after-text callbacks. Private fields keep each listened view and watcher so unbind
 * can detach exactly what was added.
 */
package com.stone.secure.module.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;
import com.stone.secure.view.CountDownView;

public class LoginPhoneCodeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and callbacks; unbind sets this to null, which is how a
   * second unbind is detected.
   */
  private LoginPhoneCodeFragment target;

  private View etPhoneView;

  /**
   * Kept so unbind can remove this same watcher instance, since removeTextChangedListener needs
   * the object that was added.
   */
  private TextWatcher etPhoneTextWatcher;

  private View etCodeView;

  private TextWatcher etCodeTextWatcher;

  private View tvPictureVerificationView;

  private View tvLoginView;

  private View ivPhoneCloseView;

  private View viewNewRealView;

  private View viewNewSimuView;

  public LoginPhoneCodeFragment_ViewBinding(final LoginPhoneCodeFragment target, View source) {
    this.target = target;

    View view;

    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the layout, so a layout without et_phone cannot be bound.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone', method 'onClick', method 'OnFocusChange', and method 'afterNameTextChanged'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", EditText.class);
    etPhoneView = view;
    // Debounced click: rapid repeat taps are filtered before they reach the fragment's shared
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same focus handler is attached to both inputs; the fragment receives the view and
    // whether it gained or lost focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.OnFocusChange(p0, p1);
      }
    });
    // Only afterTextChanged forwards, and the other two callbacks stay empty, so the fragment sees
    // each edit once, after it is applied.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);

    // The code input is wired like the phone input, except that its text goes to
    // afterCodeTextChanged.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'et_code', method 'onClick', method 'OnFocusChange', and method 'afterCodeTextChanged'");
    target.et_code = Utils.castView(view, R.id.et_code, "field 'et_code'", EditText.class);
    etCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.OnFocusChange(p0, p1);
      }
    });
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterCodeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);

    view = Utils.findRequiredView(source, R.id.tv_picture_verification, "field 'tv_picture_verification' and method 'onClick'");
    // castView fails rather than returning a wrong type if the view at this id is not a
    // CountDownView.
    target.tv_picture_verification = Utils.castView(view, R.id.tv_picture_verification, "field 'tv_picture_verification'", CountDownView.class);
    tvPictureVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_phone_close, "field 'iv_phone_close' and method 'onClick'");
    target.iv_phone_close = Utils.castView(view, R.id.iv_phone_close, "field 'iv_phone_close'", ImageView.class);
    ivPhoneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are looked up as fields only and get no listeners, so unbind just clears
    // their fields.
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.view_line_phone = Utils.findRequiredView(source, R.id.view_line_phone, "field 'view_line_phone'");
    target.view_line_code = Utils.findRequiredView(source, R.id.view_line_code, "field 'view_line_code'");
    // The next two views get click listeners but no field in the fragment; the references kept
    // here exist only so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.view_newreal, "method 'onClick'");
    viewNewRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_newsimu, "method 'onClick'");
    viewNewSimuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and cleared before the fields are reset, so a repeated call finds null and
    // throws.
    LoginPhoneCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_tip = null;
    target.tv_tip = null;
    target.ll_tip = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_picture_verification = null;
    target.tv_login = null;
    target.iv_phone_close = null;
    target.view_line_phone = null;
    target.view_line_code = null;
    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the fragment.
    etPhoneView.setOnClickListener(null);
    etPhoneView.setOnFocusChangeListener(null);
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    etCodeView.setOnClickListener(null);
    etCodeView.setOnFocusChangeListener(null);
    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    tvPictureVerificationView.setOnClickListener(null);
    tvPictureVerificationView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivPhoneCloseView.setOnClickListener(null);
    ivPhoneCloseView = null;
    viewNewRealView.setOnClickListener(null);
    viewNewRealView = null;
    viewNewSimuView.setOnClickListener(null);
    viewNewSimuView = null;
  }
}
