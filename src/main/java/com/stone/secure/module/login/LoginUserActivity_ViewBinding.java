/*
 * Connects LoginUserActivity's annotated fields and its click handler to views in the activity's
 * layout, and undoes that in unbind. The constructor finds each required view by id, casts it to
 * the field's type and assigns it. It routes taps on tv_real, tv_demo and ll_login_phone_account
 * to the activity's onClick through debouncing listeners, and keeps those three views so unbind
 * can detach them. unbind may run only once; a second call throws IllegalStateException.
 */
package com.stone.secure.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stone.secure.R;

public class LoginUserActivity_ViewBinding implements Unbinder {
  private LoginUserActivity target;

  private View tvRealView;
  private View tvDemoView;
  private View llLoginPhoneAccountView;

  public LoginUserActivity_ViewBinding(LoginUserActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginUserActivity_ViewBinding(final LoginUserActivity target, View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field or method when the id is missing
    // from the source view.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_real, "field 'tvReal' and method 'onClick'");
    target.tvReal = Utils.castView(view, R.id.tv_real, "field 'tvReal'", TextView.class);
    tvRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demo, "field 'tvDemo' and method 'onClick'");
    target.tvDemo = Utils.castView(view, R.id.tv_demo, "field 'tvDemo'", TextView.class);
    tvDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_login_phone_account = Utils.findRequiredViewAsType(source, R.id.iv_login_phone_account, "field 'iv_login_phone_account'", ImageView.class);
    target.tv_phone_account = Utils.findRequiredViewAsType(source, R.id.tv_phone_account, "field 'tv_phone_account'", TextView.class);
    target.ll_otherlogin = Utils.findRequiredViewAsType(source, R.id.ll_otherlogin, "field 'll_otherlogin'", LinearLayout.class);
    // This view has no field and only a click binding, so just the view reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_login_phone_account, "method 'onClick'");
    llLoginPhoneAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginUserActivity target = this.target;
    // target is cleared on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvReal = null;
    target.tvDemo = null;
    target.iv_login_phone_account = null;
    target.tv_phone_account = null;
    target.ll_otherlogin = null;

    // Removing the listeners stops the three views from holding a reference to the activity
    // through their click handlers.
    tvRealView.setOnClickListener(null);
    tvRealView = null;
    tvDemoView.setOnClickListener(null);
    tvDemoView = null;
    llLoginPhoneAccountView.setOnClickListener(null);
    llLoginPhoneAccountView = null;
  }
}
