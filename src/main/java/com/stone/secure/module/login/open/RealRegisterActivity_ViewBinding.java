/*
 * Connects the registration screen's views to the activity's fields and handlers. The constructor
 * finds each required view under a root view and casts it into a field on the target. It then
 * attaches click, focus-change and after-text listeners that call straight into the activity's
 * onClick, onFocusChange and per-input afterXxxTextChanged methods. Each view that receives a
 * listener is also kept in a private field, with its TextWatcher where it has one, so unbind can
 * later detach exactly those listeners. Unbind must be called once when the views go away; a
 * second call throws.
 */
package com.stone.secure.module.login.open;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

/**
 * The binding is live while target is non-null; the constructor sets it and unbind clears it, so
 * this one reference records whether the listeners are still attached.
 */
public class RealRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, which is how a repeated unbind call is detected.
   */
  private RealRegisterActivity target;

  /**
   * This field and the other view fields below hold the listened-to views privately, apart from
   * the activity's own fields, so unbind can still reach them after it has nulled the target's
   * references.
   */
  private View view7f090747;

  private View view7f090192;
  /**
   * The exact watcher instance is stored because removeTextChangedListener removes a watcher by
   * matching the same object; a newly built watcher would leave this one attached.
   */
  private TextWatcher view7f090192TextWatcher;

  private View view7f090190;
  private TextWatcher view7f090190TextWatcher;

  private View view7f09018b;
  private TextWatcher view7f09018bTextWatcher;

  private View view7f090195;
  private TextWatcher view7f090195TextWatcher;

  private View view7f090185;
  private TextWatcher view7f090185TextWatcher;

  private View view7f0900b9;

  private View view7f0902b5;

  private View view7f090294;

  private View view7f090277;

  private View view7f0902b6;

  private View view7f090293;

  private View view7f090264;

  private View view7f09018e;
  private TextWatcher view7f09018eTextWatcher;

  private View view7f0905fa;

  private View view7f090755;

  /**
   * Uses the window's decor view as the search root, so the activity must already have its content
   * view set; otherwise the first required lookup below fails.
   */
  public RealRegisterActivity_ViewBinding(RealRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and each one throws if its view is missing. A failure partway
   * leaves the earlier target fields assigned and their listeners attached, and no binding object
   * is returned to unbind them.
   */
  public RealRegisterActivity_ViewBinding(final RealRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.tv_picture_verification, "field 'tvPictureVerification' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at bind time rather than later.
    target.tvPictureVerification = Utils.castView(view, R.id.tv_picture_verification, "field 'tvPictureVerification'", TextView.class);
    view7f090747 = view;
    // The debouncing listener drops extra clicks that arrive before the main thread re-enables it,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName', method 'onFocusChange', and method 'afterNameTextChanged'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    view7f090192 = view;
    // All five text inputs share the same onFocusChange handler, so the activity must tell them
    // apart by the view passed in.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // Only afterTextChanged forwards anything; the before and on callbacks are empty. Typing one
    // character into the name field calls afterNameTextChanged once, with the whole current text.
    view7f090192TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterNameTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090192TextWatcher);
    // Same pattern as the name field: shared focus handler plus a watcher that forwards only
    // afterTextChanged, here to afterPwdTextChanged.
    view = Utils.findRequiredView(source, R.id.et_input_pwd, "field 'etPassword', method 'onFocusChange', and method 'afterPwdTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_input_pwd, "field 'etPassword'", EditText.class);
    view7f090190 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view7f090190TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPwdTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090190TextWatcher);
    // The identity input forwards its text to afterIdCardTextChanged.
    view = Utils.findRequiredView(source, R.id.et_identity, "field 'etIdentity', method 'onFocusChange', and method 'afterIdCardTextChanged'");
    target.etIdentity = Utils.castView(view, R.id.et_identity, "field 'etIdentity'", EditText.class);
    view7f09018b = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view7f09018bTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterIdCardTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09018bTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone', method 'onFocusChange', and method 'afterPhoneTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    view7f090195 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view7f090195TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterPhoneTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090195TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode', method 'onFocusChange', and method 'afterCodeTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    view7f090185 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view7f090185TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterCodeTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090185TextWatcher);
    // These views get no listener here, so no private field keeps them and unbind only nulls the
    // target's fields for them.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    // Kept as a plain View, so any View type in the layout is accepted for this id.
    target.layoutBtnOk = Utils.findRequiredView(source, R.id.layout_btn, "field 'layoutBtnOk'");
    // The confirm text view is only stored; its clicks are not routed through this binding.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    // The image button shares the common onClick handler with the other clickable views.
    view = Utils.findRequiredView(source, R.id.btn_img, "field 'btnImg' and method 'onClick'");
    target.btnImg = Utils.castView(view, R.id.btn_img, "field 'btnImg'", ImageView.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only looked up and stored; any checked-state handling for these views is not set up in this
    // binding.
    target.checkbox_pwd = Utils.findRequiredViewAsType(source, R.id.checkbox_pwd, "field 'checkbox_pwd'", CheckBox.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.view_line_code = Utils.findRequiredView(source, R.id.view_line_code, "field 'view_line_code'");
    target.view_line_name = Utils.findRequiredView(source, R.id.view_line_name, "field 'view_line_name'");
    target.view_line_phone = Utils.findRequiredView(source, R.id.view_line_phone, "field 'view_line_phone'");
    target.view_line_pwd = Utils.findRequiredView(source, R.id.view_line_pwd, "field 'view_line_pwd'");
    target.view_line_identity = Utils.findRequiredView(source, R.id.view_line_identity, "field 'view_line_identity'");
    target.view_line_email = Utils.findRequiredView(source, R.id.view_line_email, "field 'view_line_email'");
    // Each clear icon below calls the same onClick, so the activity must branch on the clicked
    // view to know which input to clear.
    view = Utils.findRequiredView(source, R.id.iv_username_close, "field 'iv_username_close' and method 'onClick'");
    target.iv_username_close = Utils.castView(view, R.id.iv_username_close, "field 'iv_username_close'", ImageView.class);
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_close, "field 'iv_phone_close' and method 'onClick'");
    target.iv_phone_close = Utils.castView(view, R.id.iv_phone_close, "field 'iv_phone_close'", ImageView.class);
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_close, "field 'iv_idcard_close' and method 'onClick'");
    target.iv_idcard_close = Utils.castView(view, R.id.iv_idcard_close, "field 'iv_idcard_close'", ImageView.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verification_close, "field 'iv_verification_close' and method 'onClick'");
    target.iv_verification_close = Utils.castView(view, R.id.iv_verification_close, "field 'iv_verification_close'", ImageView.class);
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_close, "field 'iv_password_close' and method 'onClick'");
    target.iv_password_close = Utils.castView(view, R.id.iv_password_close, "field 'iv_password_close'", ImageView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email_close, "field 'iv_email_close' and method 'onClick'");
    target.iv_email_close = Utils.castView(view, R.id.iv_email_close, "field 'iv_email_close'", ImageView.class);
    view7f090264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The email input is bound after the clear icons but follows the same focus-plus-watcher
    // pattern, forwarding to afterEmailTextChanged.
    view = Utils.findRequiredView(source, R.id.et_input_email, "field 'etInputEmail', method 'onFocusChange', and method 'afterEmailTextChanged'");
    target.etInputEmail = Utils.castView(view, R.id.et_input_email, "field 'etInputEmail'", EditText.class);
    view7f09018e = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view7f09018eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterEmailTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09018eTextWatcher);
    // Error text and subscribe views are looked up and stored only, with no listeners.
    target.tvEmailSubscribeErr = Utils.findRequiredViewAsType(source, R.id.tvEmailSubscribeErr, "field 'tvEmailSubscribeErr'", TextView.class);
    target.cbSubscribe = Utils.findRequiredViewAsType(source, R.id.cbSubscribe, "field 'cbSubscribe'", CheckBox.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    // This link view gets a click handler but no target field; the private field exists only so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view7f0905fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Handled the same way as the agreement link: click handler only, kept privately for unbind.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    view7f090755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing the field lets the rest of the method use it,
    // while any later unbind call sees null and throws.
    RealRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views; the listeners are still
    // attached to the views at this point.
    target.tvPictureVerification = null;
    target.etName = null;
    target.etPassword = null;
    target.etIdentity = null;
    target.etPhone = null;
    target.etCode = null;
    target.cbAgreement = null;
    target.layoutBtnOk = null;
    target.btnOk = null;
    target.btnImg = null;
    target.checkbox_pwd = null;
    target.iv_top = null;
    target.view_line_code = null;
    target.view_line_name = null;
    target.view_line_phone = null;
    target.view_line_pwd = null;
    target.view_line_identity = null;
    target.view_line_email = null;
    target.iv_username_close = null;
    target.iv_phone_close = null;
    target.iv_idcard_close = null;
    target.iv_verification_close = null;
    target.iv_password_close = null;
    target.iv_email_close = null;
    target.etInputEmail = null;
    target.tvEmailSubscribeErr = null;
    target.cbSubscribe = null;
    target.tvSubscribe = null;

    // Listener removal goes through the private fields, so it still works after the target's
    // fields were nulled above.
    view7f090747.setOnClickListener(null);
    view7f090747 = null;
    // For each text input, the focus listener is cleared and the stored watcher is removed by
    // instance, then both references are dropped.
    view7f090192.setOnFocusChangeListener(null);
    ((TextView) view7f090192).removeTextChangedListener(view7f090192TextWatcher);
    view7f090192TextWatcher = null;
    view7f090192 = null;
    view7f090190.setOnFocusChangeListener(null);
    ((TextView) view7f090190).removeTextChangedListener(view7f090190TextWatcher);
    view7f090190TextWatcher = null;
    view7f090190 = null;
    view7f09018b.setOnFocusChangeListener(null);
    ((TextView) view7f09018b).removeTextChangedListener(view7f09018bTextWatcher);
    view7f09018bTextWatcher = null;
    view7f09018b = null;
    view7f090195.setOnFocusChangeListener(null);
    ((TextView) view7f090195).removeTextChangedListener(view7f090195TextWatcher);
    view7f090195TextWatcher = null;
    view7f090195 = null;
    view7f090185.setOnFocusChangeListener(null);
    ((TextView) view7f090185).removeTextChangedListener(view7f090185TextWatcher);
    view7f090185TextWatcher = null;
    view7f090185 = null;
    // Each click-only view has just its click listener cleared.
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f090264.setOnClickListener(null);
    view7f090264 = null;
    view7f09018e.setOnFocusChangeListener(null);
    ((TextView) view7f09018e).removeTextChangedListener(view7f09018eTextWatcher);
    view7f09018eTextWatcher = null;
    view7f09018e = null;
    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
    view7f090755.setOnClickListener(null);
    view7f090755 = null;
  }
}
