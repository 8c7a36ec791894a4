/*
 * Exposes typed, final references to the views of the activity_open_account_success layout, among
 * them nested ConstraintLayout containers, guidelines, images and text views. It also holds a
 * bindable OpenAccountSuccessViewModel slot whose setter a subclass supplies. Instances come from
 * the static inflate overloads, which inflate the layout through ViewDataBinding.inflateInternal,
 * or from bind, which wraps a view already inflated. Forms without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view model is set after the binding exists, and
 * getViewModel returns it, or null before that.
 */
package com.stone.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stone.secure.R;
import com.stone.secure.module.login.open.OpenAccountSuccessViewModel;

public abstract class ActivityOpenAccountSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineR;

  /**
   * Typed only as View, so code needing a more specific type must cast it.
   */
  @NonNull
  public final View include;

  @NonNull
  public final ImageView ivDemo;

  @NonNull
  public final ImageView ivReal;

  @NonNull
  public final ImageView ivSuccessIcon;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutDemo;

  @NonNull
  public final ConstraintLayout layoutReal;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvActivity1;

  @NonNull
  public final TextView tvActivity2;

  @NonNull
  public final TextView tvDemoAccount;

  @NonNull
  public final TextView tvDemoActivity1;

  @NonNull
  public final TextView tvDemoTitle;

  @NonNull
  public final TextView tvGoNext;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvRealAccount;

  @NonNull
  public final TextView tvRealTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds whatever the subclass's setViewModel stored; null until then, which getViewModel passes
   * straight back.
   */
  @Bindable
  protected OpenAccountSuccessViewModel mViewModel;

  protected ActivityOpenAccountSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, Guideline guideline,
      Guideline guidelineR, View include, ImageView ivDemo, ImageView ivReal, ImageView ivSuccessIcon,
      ImageView ivTriangle, ConstraintLayout layoutBottom, ConstraintLayout layoutDemo,
      ConstraintLayout layoutReal, ConstraintLayout layoutTop, TextView tvActivity1,
      TextView tvActivity2, TextView tvDemoAccount, TextView tvDemoActivity1, TextView tvDemoTitle,
      TextView tvGoNext, TextView tvMobile, TextView tvMsg, TextView tvMsg1, TextView tvPwd,
      TextView tvRealAccount, TextView tvRealTitle, TextView tvTitle) {
    // Passes the observable field count to the base class and stores each view argument,
    // unchanged, in the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.guidelineR = guidelineR;
    this.include = include;
    this.ivDemo = ivDemo;
    this.ivReal = ivReal;
    this.ivSuccessIcon = ivSuccessIcon;
    this.ivTriangle = ivTriangle;
    this.layoutBottom = layoutBottom;
    this.layoutDemo = layoutDemo;
    this.layoutReal = layoutReal;
    this.layoutTop = layoutTop;
    this.tvActivity1 = tvActivity1;
    this.tvActivity2 = tvActivity2;
    this.tvDemoAccount = tvDemoAccount;
    this.tvDemoActivity1 = tvDemoActivity1;
    this.tvDemoTitle = tvDemoTitle;
    this.tvGoNext = tvGoNext;
    this.tvMobile = tvMobile;
    this.tvMsg = tvMsg;
    this.tvMsg1 = tvMsg1;
    this.tvPwd = tvPwd;
    this.tvRealAccount = tvRealAccount;
    this.tvRealTitle = tvRealTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract here; getViewModel only returns what the subclass's implementation stores in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable OpenAccountSuccessViewModel viewModel);

  @Nullable
  public OpenAccountSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOpenAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root must be non-null here; the deprecated four-argument form also accepts a null root and a
    // custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<ActivityOpenAccountSuccessBinding>inflateInternal(inflater, R.layout.activity_open_account_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // For a layout with no parent yet: it is inflated with a null root and never attached, so the
    // caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parentless form above, but with an explicit component that may be null.
    return ViewDataBinding.<ActivityOpenAccountSuccessBinding>inflateInternal(inflater, R.layout.activity_open_account_success, null, false, component);
  }

  public static ActivityOpenAccountSuccessBinding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenAccountSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an
    // activity_open_account_success layout.
    return (ActivityOpenAccountSuccessBinding)bind(component, view, R.layout.activity_open_account_success);
  }
}
