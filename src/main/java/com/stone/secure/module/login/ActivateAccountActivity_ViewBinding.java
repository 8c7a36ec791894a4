/*
 * Connects ActivateAccountActivity to its views with ButterKnife. The constructor looks up each
 * bound field in the given root view and fails if a view is missing or of the wrong type. It also
 * routes clicks on btn_next to onClick through a DebouncingOnClickListener. unbind clears those
 * fields and the listener, and it can only be called once.
 */
package com.stone.secure.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class ActivateAccountActivity_ViewBinding implements Unbinder {
  private ActivateAccountActivity target;

  private View btnNextView;

  public ActivateAccountActivity_ViewBinding(ActivateAccountActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivateAccountActivity_ViewBinding(final ActivateAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAccountAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_available_balance, "field 'tvAccountAvailableBalance'", TextView.class);
    target.tvAccountMigration = Utils.findRequiredViewAsType(source, R.id.tv_account_migration, "field 'tvAccountMigration'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivateAccountActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.tvAccountBalance = null;
    target.tvContent = null;
    target.tvAccountAvailableBalance = null;
    target.tvAccountMigration = null;
    target.tvAccountName = null;

    // btnNextView is kept only so its click listener can be removed here.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
