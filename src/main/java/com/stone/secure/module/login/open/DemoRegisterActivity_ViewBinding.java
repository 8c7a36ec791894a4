/*
 * Wires a DemoRegisterActivity to its layout. The constructor looks up each required id under the
 * source view, casts it into the activity's field and attaches debounced click listeners, focus
 * listeners and text watchers that call back into the activity. unbind reverses this once: it
 * clears the activity's fields, then removes every listener through views this binding saved for
 * itself. The layout must already be in place when the binding is built, because each required
 * lookup throws if its id is absent. A second unbind throws.
 */
package com.stone.secure.module.login.open;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

/**
 * Binds DemoRegisterActivity's views and forwards click, focus and text events to its handlers.
 * Every view given a listener is held here, so unbind detaches exactly what the constructor
 * attached.
 */
public class DemoRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DemoRegisterActivity target;

  /**
   * These fields keep the views and watchers that listeners were attached to, apart from the
   * activity's fields, because unbind nulls those fields before it detaches anything.
   */
  private View btnDownView;
  private View etCodeInputView;
  private TextWatcher etCodeInputTextWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View etInputPhoneView;
  private TextWatcher etInputPhoneTextWatcher;
  private View etYourNameView;
  private TextWatcher etYourNameTextWatcher;
  private View tvGetCodeView;
  private View ivUsernameCloseView;
  private View ivPasswordCloseView;
  private View ivPhoneCloseView;
  private View ivVerificationCloseView;
  private View etInputEmailView;
  private TextWatcher etInputEmailTextWatcher;
  private View ivEmailCloseView;
  private View tvAgreementView;
  private View tvPrivacyPolicyView;

  public DemoRegisterActivity_ViewBinding(DemoRegisterActivity target) {
    // Ids are looked up across the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. A lookup throws if the id is missing or the view has
   * the wrong type, and the description string names the field and methods in that error.
   */
  public DemoRegisterActivity_ViewBinding(final DemoRegisterActivity target, View source) {
    this.target = target;

    // view is reused for each lookup that also needs a listener. Fields without listeners are
    // fetched and cast in one findRequiredViewAsType call instead.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onClick'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", Button.class);
    btnDownView = view;
    // DebouncingOnClickListener ignores a click that comes before it has re-enabled itself on the
    // main thread, so a fast double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares target.onClick, which has to branch on the view's id.
        target.onClick(p0);
      }
    });
    // castView has already checked that this view is an EditText, so the later cast to TextView
    // for the watcher cannot fail.
    view = Utils.findRequiredView(source, R.id.et_code_input, "field 'etCodeInput', method 'onFocusChange', and method 'afterCodeTextChanged'");
    target.etCodeInput = Utils.castView(view, R.id.et_code_input, "field 'etCodeInput'", EditText.class);
    etCodeInputView = view;
    // The five inputs share target.onFocusChange, which tells them apart by the view passed in.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only afterTextChanged is forwarded, with the whole Editable.
    etCodeInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // This runs after every change to the text, including a programmatic setText such as a
        // clear icon emptying the field.
        target.afterCodeTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeInputTextWatcher);
    // The id is et_input_pwd while the field is etPassword. The message strings follow the field
    // name, not the id.
    view = Utils.findRequiredView(source, R.id.et_input_pwd, "field 'etPassword', method 'onFocusChange', and method 'afterPwdTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_input_pwd, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPwdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    // This uses the same focus-and-watcher pattern as the code input and forwards to
    // afterPhoneTextChanged.
    view = Utils.findRequiredView(source, R.id.et_input_phone, "field 'etInputPhone', method 'onFocusChange', and method 'afterPhoneTextChanged'");
    target.etInputPhone = Utils.castView(view, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    etInputPhoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    etInputPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPhoneTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etInputPhoneTextWatcher);
    // This uses the same pattern again and forwards to afterNameTextChanged.
    view = Utils.findRequiredView(source, R.id.et_your_name, "field 'etYourName', method 'onFocusChange', and method 'afterNameTextChanged'");
    target.etYourName = Utils.castView(view, R.id.et_your_name, "field 'etYourName'", EditText.class);
    etYourNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    etYourNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etYourNameTextWatcher);
    // Views that only need a field are not saved in this binding, because unbind has no listener
    // to remove from them. It only nulls the activity's field.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.checkboxPwd = Utils.findRequiredViewAsType(source, R.id.checkbox_pwd, "field 'checkboxPwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each close icon gets its own debounced listener, but all of them call the same
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_username_close, "field 'iv_username_close' and method 'onClick'");
    target.iv_username_close = Utils.castView(view, R.id.iv_username_close, "field 'iv_username_close'", ImageView.class);
    ivUsernameCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_close, "field 'iv_password_close' and method 'onClick'");
    target.iv_password_close = Utils.castView(view, R.id.iv_password_close, "field 'iv_password_close'", ImageView.class);
    ivPasswordCloseView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_verification_close, "field 'iv_verification_close' and method 'onClick'");
    target.iv_verification_close = Utils.castView(view, R.id.iv_verification_close, "field 'iv_verification_close'", ImageView.class);
    ivVerificationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underline views are bound as plain View with no type check, so any view class under
    // these ids is accepted.
    target.view_line_name = Utils.findRequiredView(source, R.id.view_line_name, "field 'view_line_name'");
    target.view_line_pwd = Utils.findRequiredView(source, R.id.view_line_pwd, "field 'view_line_pwd'");
    target.view_line_code = Utils.findRequiredView(source, R.id.view_line_code, "field 'view_line_code'");
    target.view_line_phone = Utils.findRequiredView(source, R.id.view_line_phone, "field 'view_line_phone'");
    target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.cbSubscribe = Utils.findRequiredViewAsType(source, R.id.cbSubscribe, "field 'cbSubscribe'", CheckBox.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    // The email input comes later in the lookups but follows the same focus-and-watcher pattern,
    // forwarding to afterEmailTextChanged.
    view = Utils.findRequiredView(source, R.id.et_input_email, "field 'etInputEmail', method 'onFocusChange', and method 'afterEmailTextChanged'");
    target.etInputEmail = Utils.castView(view, R.id.et_input_email, "field 'etInputEmail'", EditText.class);
    etInputEmailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    etInputEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEmailTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etInputEmailTextWatcher);
    target.tvEmailSubscribeErr = Utils.findRequiredViewAsType(source, R.id.tvEmailSubscribeErr, "field 'tvEmailSubscribeErr'", TextView.class);
    // The email close icon is saved like the other close icons so that its click listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.iv_email_close, "field 'iv_email_close' and method 'onClick'");
    target.iv_email_close = Utils.castView(view, R.id.iv_email_close, "field 'iv_email_close'", ImageView.class);
    ivEmailCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_line_email = Utils.findRequiredView(source, R.id.view_line_email, "field 'view_line_email'");
    // The two links have no field on the activity; they are kept only so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The activity's fields are cleared first. Listeners are then detached through this binding's
   * own saved views, so the nulling does not get in the way of the removal.
   */
  @Override
  public void unbind() {
    DemoRegisterActivity target = this.target;
    // A repeated call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any detaching, so even if a later step throws, any further unbind still hits
    // the check above.
    this.target = null;

    // After this, the activity no longer holds views of the layout. Any activity code that touches
    // these fields later will see null.
    target.btnDown = null;
    target.etCodeInput = null;
    target.etPassword = null;
    target.etInputPhone = null;
    target.etYourName = null;
    target.cbAgreement = null;
    target.checkboxPwd = null;
    target.tvGetCode = null;
    target.iv_username_close = null;
    target.iv_password_close = null;
    target.iv_phone_close = null;
    target.iv_verification_close = null;
    target.view_line_name = null;
    target.view_line_pwd = null;
    target.view_line_code = null;
    target.view_line_phone = null;
    target.ll_agreement = null;
    target.iv_top = null;
    target.cbSubscribe = null;
    target.tvSubscribe = null;
    target.etInputEmail = null;
    target.tvEmailSubscribeErr = null;
    target.iv_email_close = null;
    target.view_line_email = null;

    // The listener is removed from the saved view, not from the activity field that was just
    // nulled above.
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    // Each input drops both its focus listener and its watcher. The watcher field is nulled only
    // after removal, because removal needs that same instance.
    etCodeInputView.setOnFocusChangeListener(null);
    // removeTextChangedListener removes only the exact watcher added in the constructor, which is
    // why each watcher is kept in a field.
    ((TextView) etCodeInputView).removeTextChangedListener(etCodeInputTextWatcher);
    etCodeInputTextWatcher = null;
    etCodeInputView = null;
    etPasswordView.setOnFocusChangeListener(null);
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    etInputPhoneView.setOnFocusChangeListener(null);
    ((TextView) etInputPhoneView).removeTextChangedListener(etInputPhoneTextWatcher);
    etInputPhoneTextWatcher = null;
    etInputPhoneView = null;
    etYourNameView.setOnFocusChangeListener(null);
    ((TextView) etYourNameView).removeTextChangedListener(etYourNameTextWatcher);
    etYourNameTextWatcher = null;
    etYourNameView = null;
    // Views that only had a click listener just need it cleared.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivUsernameCloseView.setOnClickListener(null);
    ivUsernameCloseView = null;
    ivPasswordCloseView.setOnClickListener(null);
    ivPasswordCloseView = null;
    ivPhoneCloseView.setOnClickListener(null);
    ivPhoneCloseView = null;
    ivVerificationCloseView.setOnClickListener(null);
    ivVerificationCloseView = null;
    etInputEmailView.setOnFocusChangeListener(null);
    ((TextView) etInputEmailView).removeTextChangedListener(etInputEmailTextWatcher);
    etInputEmailTextWatcher = null;
    etInputEmailView = null;
    ivEmailCloseView.setOnClickListener(null);
    ivEmailCloseView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
