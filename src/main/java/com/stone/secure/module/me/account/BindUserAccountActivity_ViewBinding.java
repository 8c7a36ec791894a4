/*
 * Binds BindUserAccountActivity's views and events. The constructor stores five views in the
 * activity's fields. It routes clicks on the commit button and the open prompt to onclick, and
 * checkbox changes to showPassword. The three views that carry listeners are kept so unbind can
 * detach them after nulling the fields, and unbind may run only once.
 */
package com.stone.secure.module.me.account;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class BindUserAccountActivity_ViewBinding implements Unbinder {
  private BindUserAccountActivity target;

  private View tvOpenPromptView;
  private View checkboxShowView;
  private View btnCommitView;

  public BindUserAccountActivity_ViewBinding(BindUserAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindUserAccountActivity_ViewBinding(final BindUserAccountActivity target, View source) {
    this.target = target;

    View view;
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.textPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'textPrompt'", TextView.class);
    // The prompt is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_open_prompt, "field 'textOpenPrompt' and method 'onclick'");
    target.textOpenPrompt = Utils.castView(view, R.id.tv_open_prompt, "field 'textOpenPrompt'", TextView.class);
    tvOpenPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    // The checkbox is bound for its method only, with no field, and is cast to CompoundButton, so
    // the layout element must be one.
    view = Utils.findRequiredView(source, R.id.checkbox_show, "method 'showPassword'");
    checkboxShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.showPassword(isChecked);
      }
    });
    // The commit button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onclick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindUserAccountActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccount = null;
    target.editPassword = null;
    target.textPrompt = null;
    target.textOpenPrompt = null;
    target.tvErrorMsg = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference target.
    tvOpenPromptView.setOnClickListener(null);
    tvOpenPromptView = null;
    ((CompoundButton) checkboxShowView).setOnCheckedChangeListener(null);
    checkboxShowView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
