/*
 * Holds typed, final references to the views of the activity_bind_new_real_account layout, plus a
 * bindable slot for a BindNewRealAccountViewModel whose setter is left to a subclass. The static
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Callers obtain an instance this way first, then set the
 * view model so the subclass can fill the views.
 */
package com.stone.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stone.secure.R;
import com.stone.secure.module.login.BindNewRealAccountViewModel;

public abstract class ActivityBindNewRealAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etName;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivId;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvGoBind;

  @NonNull
  public final TextView tvGoNext;

  @NonNull
  public final TextView tvIdNotice;

  @NonNull
  public final TextView tvNameNotice;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNotice;

  @NonNull
  public final TextView tvTitleNotice;

  @NonNull
  public final View viewIdLine;

  @NonNull
  public final View viewLine;

  /**
   * Read by getViewModel and written by the subclass's setViewModel; it stays null until a view
   * model is set, so getViewModel can return null.
   */
  @Bindable
  protected BindNewRealAccountViewModel mViewModel;

  protected ActivityBindNewRealAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etId, EditText etName, Guideline guideline,
      Guideline guidelineLeft, Guideline guidelineRight, ImageView ivId, ImageView ivName,
      ImageView ivPhone, TextView tvGoBind, TextView tvGoNext, TextView tvIdNotice,
      TextView tvNameNotice, TextView tvPhone, TextView tvPhoneNotice, TextView tvTitleNotice,
      View viewIdLine, View viewLine) {
    // The local field count sizes how many observable sources the base class can track; the Impl
    // subclass passes 6, one per LiveData it observes. Each view argument is stored unchanged in
    // the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.etId = etId;
    this.etName = etName;
    this.guideline = guideline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivId = ivId;
    this.ivName = ivName;
    this.ivPhone = ivPhone;
    this.tvGoBind = tvGoBind;
    this.tvGoNext = tvGoNext;
    this.tvIdNotice = tvIdNotice;
    this.tvNameNotice = tvNameNotice;
    this.tvPhone = tvPhone;
    this.tvPhoneNotice = tvPhoneNotice;
    this.tvTitleNotice = tvTitleNotice;
    this.viewIdLine = viewIdLine;
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@Nullable BindNewRealAccountViewModel viewModel);

  @Nullable
  public BindNewRealAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBindNewRealAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root must be non-null here, while the four-argument form
    // also accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindNewRealAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for it.
    return ViewDataBinding.<ActivityBindNewRealAccountBinding>inflateInternal(inflater, R.layout.activity_bind_new_real_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindNewRealAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindNewRealAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated with a null root and never attached, so the caller
    // adds the returned root view itself.
    return ViewDataBinding.<ActivityBindNewRealAccountBinding>inflateInternal(inflater, R.layout.activity_bind_new_real_account, null, false, component);
  }

  public static ActivityBindNewRealAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindNewRealAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an
    // activity_bind_new_real_account layout.
    return (ActivityBindNewRealAccountBinding)bind(component, view, R.layout.activity_bind_new_real_account);
  }
}
