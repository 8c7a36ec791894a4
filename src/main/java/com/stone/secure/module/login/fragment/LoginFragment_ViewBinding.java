/*
 * Connects LoginFragment's fields and handlers to the views of its layout. The constructor looks
 * up each view by id and stores it in the fragment's field. It attaches listeners that forward
 * clicks to onClick and check changes to onChanged, and it keeps each view that got a listener in
 * a field here. unbind reverses this: it clears the fragment's fields and detaches every listener,
 * and it can run only once per binding.
 */
package com.stone.secure.module.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private LoginFragment target;

  /**
   * Each of these fields holds a view that received a listener, so unbind can detach it without
   * looking the view up again.
   */
  private View view7f0902b5;

  private View view7f090293;

  private View view7f0900fe;

  private View view7f0906e5;

  private View view7f090298;

  private View view7f0900ff;

  private View view7f090683;

  private View view7f09083d;

  private View view7f09083c;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw if the layout lacks the id, with the
    // quoted description in the message, so every id listed here must exist in the fragment's
    // layout.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_username_close, "field 'mIvUserNameClose' and method 'onClick'");
    target.mIvUserNameClose = Utils.castView(view, R.id.iv_username_close, "field 'mIvUserNameClose'", ImageView.class);
    view7f0902b5 = view;
    // DebouncingOnClickListener drops clicks that repeat in quick succession before calling
    // doClick; the fragment's own isDoubleClick check then runs as a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_close, "field 'mIvPassWordClose' and method 'onClick'");
    target.mIvPassWordClose = Utils.castView(view, R.id.iv_password_close, "field 'mIvPassWordClose'", ImageView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The save checkbox is both a field and a change source; its listener calls onChanged, which
    // stores the save flag.
    view = Utils.findRequiredView(source, R.id.checkbox_save, "field 'checkboxSave' and method 'onChanged'");
    target.checkboxSave = Utils.castView(view, R.id.checkbox_save, "field 'checkboxSave'", CheckBox.class);
    view7f0900fe = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChanged(button, isChecked);
      }
    });
    target.ll_register_content = Utils.findRequiredViewAsType(source, R.id.ll_register_content, "field 'll_register_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view7f0906e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'iv_pwd' and method 'onClick'");
    target.iv_pwd = Utils.castView(view, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // checkbox_show has no field in the fragment, only a change listener, so view7f0900ff is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.checkbox_show, "method 'onChanged'");
    view7f0900ff = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    view7f090683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_newsimu, "method 'onClick'");
    view7f09083d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_newreal, "method 'onClick'");
    view7f09083c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws rather than running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to views of the discarded layout.
    target.mEtUserName = null;
    target.mIvUserNameClose = null;
    target.mEtPassword = null;
    target.mIvPassWordClose = null;
    target.checkboxSave = null;
    target.ll_register_content = null;
    target.tv_login = null;
    target.iv_pwd = null;

    // Detaching releases the anonymous listeners, which hold the target; the view references are
    // then cleared.
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    ((CompoundButton) view7f0900fe).setOnCheckedChangeListener(null);
    view7f0900fe = null;
    view7f0906e5.setOnClickListener(null);
    view7f0906e5 = null;
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    ((CompoundButton) view7f0900ff).setOnCheckedChangeListener(null);
    view7f0900ff = null;
    view7f090683.setOnClickListener(null);
    view7f090683 = null;
    view7f09083d.setOnClickListener(null);
    view7f09083d = null;
    view7f09083c.setOnClickListener(null);
    view7f09083c = null;
  }
}
