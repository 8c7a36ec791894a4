/*
 * Binds the open-account-success screen to an OpenAccountSuccessViewModel. Nine MutableLiveData
 * fields of the view model supply formatted texts for the mobile, password, account and activity
 * TextViews, plus the visibility of the demo and real banners, the real-account text and the next
 * button. The constructor maps the inflated tree into 26 slots, hands them to the superclass
 * fields and calls invalidateAll. setViewModel and the LiveData callbacks routed through
 * onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and reads and writes only what they select; each method that touches
 * mDirtyFlags does so inside synchronized(this).
 */
package com.stone.secure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stone.secure.BR;
import com.stone.secure.R;

/**
 * Holds the bound view model and the dirty bits. The view fields themselves live in the superclass
 * and are filled from the slot array built in the public constructor.
 */
public class ActivityOpenAccountSuccessBindingImpl extends ActivityOpenAccountSuccessBinding  {

    /**
     * Null because no nested binding is created for an included layout. The view with id include
     * is given ordinary slot 10 and reaches the superclass as a plain View.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no bound attributes to slots 10 through 25. Slots 0
        // through 9 are filled from the views that carry binding tags: the root and the nine views
        // this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include, 10);
        sViewsWithIds.put(R.id.layoutTop, 11);
        sViewsWithIds.put(R.id.ivSuccessIcon, 12);
        sViewsWithIds.put(R.id.tvTitle, 13);
        sViewsWithIds.put(R.id.ivTriangle, 14);
        sViewsWithIds.put(R.id.layoutBottom, 15);
        sViewsWithIds.put(R.id.ivReal, 16);
        sViewsWithIds.put(R.id.tvRealTitle, 17);
        sViewsWithIds.put(R.id.tvActivity1, 18);
        sViewsWithIds.put(R.id.ivDemo, 19);
        sViewsWithIds.put(R.id.tvDemoTitle, 20);
        sViewsWithIds.put(R.id.tvMsg1, 21);
        sViewsWithIds.put(R.id.constraintLayout, 22);
        sViewsWithIds.put(R.id.guideline, 23);
        sViewsWithIds.put(R.id.guidelineR, 24);
        sViewsWithIds.put(R.id.tvMsg, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOpenAccountSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count: ten tagged views plus the sixteen id-mapped views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityOpenAccountSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, matching localFieldId 0 to 8 in onFieldChange
        // and in the updateLiveDataRegistration calls. Each cast fixes a slot to a view type, so
        // moving a view to another slot or type in the layout makes the cast throw
        // ClassCastException here.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tag that mapBindings used to locate each bound view, leaving the tag free for
        // other use once the slots are filled.
        this.layoutDemo.setTag(null);
        this.layoutReal.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvActivity2.setTag(null);
        this.tvDemoAccount.setTag(null);
        this.tvDemoActivity1.setTag(null);
        this.tvGoNext.setTag(null);
        this.tvMobile.setTag(null);
        this.tvPwd.setTag(null);
        this.tvRealAccount.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Forces a complete first pass even before a view model is set. With no view model, every
        // text is formatted with a null value and every bound visibility becomes GONE, because
        // safeUnbox turns null into false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because every group mask in
                // executeBindings contains 0x400. For example, 0x601 & 0x400 is nonzero, so all
                // nine groups are rebuilt.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no nested bindings, so pending work is judged only by this object's own
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id passed to notifyPropertyChanged in setViewModel. Any other id
        // returns false and leaves state untouched. A matching id with an object of another type
        // throws ClassCastException at the cast, while null passes through and detaches the view
        // model.
        if (1 == variableId) {
            setViewModel((com.stone.secure.module.login.open.OpenAccountSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.stone.secure.module.login.open.OpenAccountSuccessViewModel ViewModel) {
        // The field is written outside the lock; executeBindings reads it once into a local so a
        // whole pass sees a single view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every group mask (0x6xx), so the next pass re-reads all nine
            // LiveData fields from the new view model and moves each observer registration onto
            // them.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration for that LiveData,
        // so slot 3 means demoAccount. Ids outside 0 to 8 return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOpenRealPoint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsNeedShowRealBanner((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDemoAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsNeedShowButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelOpenSimulatePoint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPwd((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsNeedShowDemoBanner((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelRealAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobile(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobile, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Returning true tells the
        // base class to schedule a rebind. Example: mobile gets a new value, slot 0 sets 0x1, and
        // the next pass matches only mask 0x601 among the groups, so only tvMobile is
        // re-formatted.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the mobile handler, with bit 0x2 for slot 1, which rebuilds the tvActivity2
     * text.
     */
    private boolean onChangeViewModelOpenRealPoint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOpenRealPoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 matters in two places: the layoutReal visibility group (0x604) and the tvRealAccount
     * visibility group (0x614).
     */
    private boolean onChangeViewModelIsNeedShowRealBanner(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNeedShowRealBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rebuilds only the tvDemoAccount text.
     */
    private boolean onChangeViewModelDemoAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDemoAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives both tvGoNext visibility (0x610) and the combined tvRealAccount visibility
     * (0x614).
     */
    private boolean onChangeViewModelIsNeedShowButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNeedShowButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 rebuilds only the tvDemoActivity1 text.
     */
    private boolean onChangeViewModelOpenSimulatePoint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOpenSimulatePoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 rebuilds only the tvPwd text.
     */
    private boolean onChangeViewModelPwd(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPwd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 sets the visibility of layoutDemo and tvDemoAccount together.
     */
    private boolean onChangeViewModelIsNeedShowDemoBanner(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNeedShowDemoBanner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 rebuilds only the tvRealAccount text; its visibility comes from 0x614.
     */
    private boolean onChangeViewModelRealAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRealAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, and the rest of the pass runs outside
        // it. A LiveData change arriving mid-pass therefore sets fresh bits and triggers another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMobileGetValue = null;
        java.lang.Boolean isNeedShowRealBannerViewModelGetValue = null;
        boolean viewModelIsNeedShowRealBannerGetValue_ = false;
        int viewModelIsNeedShowRealBannerViewVISIBLELayoutRealGONE = 0;
        java.lang.String viewModelOpenRealPointGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNeedShowRealBanner = null;
        java.lang.String viewModelDemoAccountGetValue = null;
        java.lang.String textViewAndroidStringOpenAccountSuccessDemoAccountContentViewModelDemoAccount = null;
        java.lang.String tvAndroidStringOpenAccountSuccessMobileViewModelMobile = null;
        java.lang.String viewModelOpenSimulatePointGetValue = null;
        java.lang.Boolean viewModelIsNeedShowDemoBannerGetValue = null;
        // Read once so every group below works against the same view model, even if setViewModel
        // runs concurrently.
        com.stone.secure.module.login.open.OpenAccountSuccessViewModel viewModel = mViewModel;
        java.lang.Boolean isNeedShowButtonViewModelGetValue = null;
        boolean isNeedShowButtonViewModelGetValue_ = false;
        java.lang.String viewModelRealAccountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOpenRealPoint = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNeedShowButton = null;
        boolean viewModelIsNeedShowDemoBannerGetValue_ = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPwd = null;
        java.lang.String viewModelPwdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOpenSimulatePoint = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
        java.lang.String textViewAndroidStringOpenAccountSuccessRealAccountViewModelRealAccount = null;
        int isNeedShowButtonViewModelGetValueVISIBLEGONE = 0;
        java.lang.String textViewAndroidStringOpenAccountSuccessDemoActivityViewModelOpenSimulatePoint = null;
        int viewModelIsNeedShowDemoBannerViewVISIBLELayoutDemoGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDemoAccount = null;
        java.lang.String pwdTextViewAndroidStringOpenAccountSuccessViewModelPwd = null;
        java.lang.String textViewAndroidStringOpenAccountSuccessRealActivityViewModelOpenRealPoint = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsNeedShowDemoBanner = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRealAccount = null;
        boolean isNeedShowButtonViewModelGetValueTrueIsNeedShowRealBanner = true;
        int isNeedShowButtonViewModelGetValueTrueIsNeedShowRealBannerVISIBLEGONE = 0;

        // 0x7ff covers only bits 0 to 10, the externally set flags. Bits 0x800 and above exist
        // only in this local copy and are added during the pass.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each group mask is its own bit plus 0x200 (new view model) and 0x400 (invalidate
            // all); here 0x601 for mobile.
            if ((dirtyFlags & 0x601L) != 0) {

                    // With no view model, the LiveData stays null and the formatted text receives
                    // a null argument.
                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.mobile;
                    }
                    // Registers the observer on the current LiveData before reading it, so later
                    // changes report to slot 0. Passing null drops the observer held on a previous
                    // view model's LiveData.
                    updateLiveDataRegistration(0, viewModelMobile);


                    // getValue may itself return null if nothing was set yet; that null is passed
                    // to the formatter.
                    if (viewModelMobile != null) {
                        // read viewModel.mobile.getValue()
                        viewModelMobileGetValue = viewModelMobile.getValue();
                    }


                    // read @string/open_account_success_mobile
                    tvAndroidStringOpenAccountSuccessMobileViewModelMobile = java.lang.String.format(tvMobile.getResources().getString(R.string.open_account_success_mobile), viewModelMobileGetValue);
            }
            // Mask 0x602 rebuilds the real-activity text from openRealPoint into the format
            // resource of tvActivity2.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openRealPoint
                        viewModelOpenRealPoint = viewModel.openRealPoint;
                    }
                    updateLiveDataRegistration(1, viewModelOpenRealPoint);


                    if (viewModelOpenRealPoint != null) {
                        // read viewModel.openRealPoint.getValue()
                        viewModelOpenRealPointGetValue = viewModelOpenRealPoint.getValue();
                    }


                    // read @string/open_account_success_real_activity
                    textViewAndroidStringOpenAccountSuccessRealActivityViewModelOpenRealPoint = java.lang.String.format(tvActivity2.getResources().getString(R.string.open_account_success_real_activity), viewModelOpenRealPointGetValue);
            }
            // Mask 0x604: isNeedShowRealBanner is unboxed with null treated as false. The result
            // feeds layoutReal here and is reused by the combined visibility at the 0x614 step.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNeedShowRealBanner
                        viewModelIsNeedShowRealBanner = viewModel.isNeedShowRealBanner;
                    }
                    updateLiveDataRegistration(2, viewModelIsNeedShowRealBanner);


                    if (viewModelIsNeedShowRealBanner != null) {
                        // read viewModel.isNeedShowRealBanner.getValue()
                        isNeedShowRealBannerViewModelGetValue = viewModelIsNeedShowRealBanner.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNeedShowRealBanner.getValue())
                    viewModelIsNeedShowRealBannerGetValue_ = androidx.databinding.ViewDataBinding.safeUnbox(isNeedShowRealBannerViewModelGetValue);
                // Records the chosen branch in the local copy only: 0x40000 for true, 0x20000 for
                // false. These bits are never stored back into mDirtyFlags.
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelIsNeedShowRealBannerGetValue_) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.isNeedShowRealBanner.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsNeedShowRealBannerViewVISIBLELayoutRealGONE = ((viewModelIsNeedShowRealBannerGetValue_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x608 rebuilds the demo-account text shown in tvDemoAccount.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.demoAccount
                        viewModelDemoAccount = viewModel.demoAccount;
                    }
                    updateLiveDataRegistration(3, viewModelDemoAccount);


                    if (viewModelDemoAccount != null) {
                        // read viewModel.demoAccount.getValue()
                        viewModelDemoAccountGetValue = viewModelDemoAccount.getValue();
                    }


                    // read @string/open_account_success_demo_account
                    textViewAndroidStringOpenAccountSuccessDemoAccountContentViewModelDemoAccount = java.lang.String.format(tvDemoAccount.getResources().getString(R.string.open_account_success_demo_account), viewModelDemoAccountGetValue);
            }
            // Runs when isNeedShowButton (0x10) or isNeedShowRealBanner (0x4) changed, because
            // tvRealAccount visibility combines both. Example: only 0x4 changed, so
            // isNeedShowButton is re-read here and the combined value uses its current state
            // rather than the default false.
            if ((dirtyFlags & 0x614L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNeedShowButton
                        viewModelIsNeedShowButton = viewModel.isNeedShowButton;
                    }
                    updateLiveDataRegistration(4, viewModelIsNeedShowButton);


                    if (viewModelIsNeedShowButton != null) {
                        // read viewModel.isNeedShowButton.getValue()
                        isNeedShowButtonViewModelGetValue = viewModelIsNeedShowButton.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNeedShowButton.getValue())
                    isNeedShowButtonViewModelGetValue_ = androidx.databinding.ViewDataBinding.safeUnbox(isNeedShowButtonViewModelGetValue);
                // A false button value sets 0x800, which makes the following block fetch
                // isNeedShowRealBanner. A true value needs no banner value.
                if((dirtyFlags & 0x614L) != 0) {
                    if(isNeedShowButtonViewModelGetValue_) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Narrower mask 0x610: only a button change or a full rebind counts, so a
                // banner-only change skips the tvGoNext branch bits.
                if((dirtyFlags & 0x610L) != 0) {
                    if(isNeedShowButtonViewModelGetValue_) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                // tvGoNext visibility depends on isNeedShowButton alone, so a change of 0x4 alone
                // leaves it untouched.
                if((dirtyFlags & 0x610L) != 0) {
                        // read viewModel.isNeedShowButton.getValue() ? View.VISIBLE : View.GONE
                        isNeedShowButtonViewModelGetValueVISIBLEGONE = ((isNeedShowButtonViewModelGetValue_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // Mask 0x620 rebuilds the demo-activity text from openSimulatePoint for
            // tvDemoActivity1.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openSimulatePoint
                        viewModelOpenSimulatePoint = viewModel.openSimulatePoint;
                    }
                    updateLiveDataRegistration(5, viewModelOpenSimulatePoint);


                    if (viewModelOpenSimulatePoint != null) {
                        // read viewModel.openSimulatePoint.getValue()
                        viewModelOpenSimulatePointGetValue = viewModelOpenSimulatePoint.getValue();
                    }


                    // read @string/open_account_success_demo_activity
                    textViewAndroidStringOpenAccountSuccessDemoActivityViewModelOpenSimulatePoint = java.lang.String.format(tvDemoActivity1.getResources().getString(R.string.open_account_success_demo_activity), viewModelOpenSimulatePointGetValue);
            }
            // Mask 0x640 rebuilds the password text for tvPwd.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwd
                        viewModelPwd = viewModel.pwd;
                    }
                    updateLiveDataRegistration(6, viewModelPwd);


                    if (viewModelPwd != null) {
                        // read viewModel.pwd.getValue()
                        viewModelPwdGetValue = viewModelPwd.getValue();
                    }


                    // read @string/open_account_success_pwd
                    pwdTextViewAndroidStringOpenAccountSuccessViewModelPwd = java.lang.String.format(tvPwd.getResources().getString(R.string.open_account_success_pwd), viewModelPwdGetValue);
            }
            // Mask 0x680: one unboxed flag yields one visibility value, applied later to both
            // layoutDemo and tvDemoAccount.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNeedShowDemoBanner
                        viewModelIsNeedShowDemoBanner = viewModel.isNeedShowDemoBanner;
                    }
                    updateLiveDataRegistration(7, viewModelIsNeedShowDemoBanner);


                    if (viewModelIsNeedShowDemoBanner != null) {
                        // read viewModel.isNeedShowDemoBanner.getValue()
                        viewModelIsNeedShowDemoBannerGetValue = viewModelIsNeedShowDemoBanner.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNeedShowDemoBanner.getValue())
                    viewModelIsNeedShowDemoBannerGetValue_ = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNeedShowDemoBannerGetValue);
                // Branch record in the local copy: 0x4000 for true, 0x2000 for false.
                if((dirtyFlags & 0x680L) != 0) {
                    if(viewModelIsNeedShowDemoBannerGetValue_) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.isNeedShowDemoBanner.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsNeedShowDemoBannerViewVISIBLELayoutDemoGONE = ((viewModelIsNeedShowDemoBannerGetValue_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x700 rebuilds the real-account text; its visibility is handled separately
            // under 0x614.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.realAccount
                        viewModelRealAccount = viewModel.realAccount;
                    }
                    updateLiveDataRegistration(8, viewModelRealAccount);


                    if (viewModelRealAccount != null) {
                        // read viewModel.realAccount.getValue()
                        viewModelRealAccountGetValue = viewModelRealAccount.getValue();
                    }


                    // read @string/open_account_success_real_account
                    textViewAndroidStringOpenAccountSuccessRealAccountViewModelRealAccount = java.lang.String.format(tvRealAccount.getResources().getString(R.string.open_account_success_real_account), viewModelRealAccountGetValue);
            }
        }
        // isNeedShowButton is false: the real account visibility depends on isNeedShowRealBanner
        if ((dirtyFlags & 0x800L) != 0) {

                // Needed when the button value is false but the 0x604 group did not run. Example:
                // only isNeedShowButton changed to false, so dirtyFlags is 0x10 and
                // viewModelIsNeedShowRealBannerGetValue_ still holds its default false. This block
                // reads the real current value.
                if (viewModel != null) {
                    // read viewModel.isNeedShowRealBanner
                    viewModelIsNeedShowRealBanner = viewModel.isNeedShowRealBanner;
                }
                // Uses the same slot 2 as the 0x604 group, so the banner LiveData keeps reporting
                // through onChangeViewModelIsNeedShowRealBanner.
                updateLiveDataRegistration(2, viewModelIsNeedShowRealBanner);


                if (viewModelIsNeedShowRealBanner != null) {
                    // read viewModel.isNeedShowRealBanner.getValue()
                    isNeedShowRealBannerViewModelGetValue = viewModelIsNeedShowRealBanner.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNeedShowRealBanner.getValue())
                viewModelIsNeedShowRealBannerGetValue_ = androidx.databinding.ViewDataBinding.safeUnbox(isNeedShowRealBannerViewModelGetValue);
            // Only sets a branch bit when the banner flag itself is dirty; in the button-only
            // example above, 0x10 & 0x604 is zero and nothing is added.
            if((dirtyFlags & 0x604L) != 0) {
                if(viewModelIsNeedShowRealBannerGetValue_) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }

        // tvRealAccount is shown when the button flag or the real-banner flag is true. Example:
        // button false with banner true gives VISIBLE; both false give GONE; button true gives
        // VISIBLE whatever the banner value.
        if ((dirtyFlags & 0x614L) != 0) {

                // read viewModel.isNeedShowButton.getValue() ? true : viewModel.isNeedShowRealBanner.getValue()
                isNeedShowButtonViewModelGetValueTrueIsNeedShowRealBanner = ((isNeedShowButtonViewModelGetValue_) ? (true) : (viewModelIsNeedShowRealBannerGetValue_));
            if((dirtyFlags & 0x614L) != 0) {
                // Branch record in the local copy: 0x10000 for true, 0x8000 for false.
                if(isNeedShowButtonViewModelGetValueTrueIsNeedShowRealBanner) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read (viewModel.isNeedShowButton.getValue() ? true : viewModel.isNeedShowRealBanner.getValue()) ? View.VISIBLE : View.GONE
                isNeedShowButtonViewModelGetValueTrueIsNeedShowRealBannerVISIBLEGONE = ((isNeedShowButtonViewModelGetValueTrueIsNeedShowRealBanner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view write below uses the same mask as the step that computed its value, so a view
        // is written only when that value was computed in this pass.
        if ((dirtyFlags & 0x604L) != 0) {

            // Hides layoutReal with GONE rather than INVISIBLE, so it takes no layout space when
            // the banner flag is false or null.
            this.layoutReal.setVisibility(viewModelIsNeedShowRealBannerViewVISIBLELayoutRealGONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so repeated passes do not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActivity2, textViewAndroidStringOpenAccountSuccessRealActivityViewModelOpenRealPoint);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // layoutDemo and tvDemoAccount always share one visibility value from
            // isNeedShowDemoBanner.
            this.layoutDemo.setVisibility(viewModelIsNeedShowDemoBannerViewVISIBLELayoutDemoGONE);
            this.tvDemoAccount.setVisibility(viewModelIsNeedShowDemoBannerViewVISIBLELayoutDemoGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // tvDemoAccount gets its text and its visibility from different flags (0x8 and 0x80),
            // each applied only when its own group ran.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDemoAccount, textViewAndroidStringOpenAccountSuccessDemoAccountContentViewModelDemoAccount);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDemoActivity1, textViewAndroidStringOpenAccountSuccessDemoActivityViewModelOpenSimulatePoint);
        }
        // Uses 0x610 rather than 0x614, so a change of isNeedShowRealBanner alone never writes
        // tvGoNext.
        if ((dirtyFlags & 0x610L) != 0) {

            this.tvGoNext.setVisibility(isNeedShowButtonViewModelGetValueVISIBLEGONE);
        }
        // The mobile text is written only for 0x601, matching the group that formatted it.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, tvAndroidStringOpenAccountSuccessMobileViewModelMobile);
        }
        // The password text is written only for 0x640.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPwd, pwdTextViewAndroidStringOpenAccountSuccessViewModelPwd);
        }
        // Writes the real-account text; this is independent of the visibility written just after.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealAccount, textViewAndroidStringOpenAccountSuccessRealAccountViewModelRealAccount);
        }
        // Uses the combined value from the 0x614 step, so this write follows changes of either
        // isNeedShowButton or isNeedShowRealBanner.
        if ((dirtyFlags & 0x614L) != 0) {

            this.tvRealAccount.setVisibility(isNeedShowButtonViewModelGetValueTrueIsNeedShowRealBannerVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobile
        flag 1 (0x2L): viewModel.openRealPoint
        flag 2 (0x4L): viewModel.isNeedShowRealBanner
        flag 3 (0x8L): viewModel.demoAccount
        flag 4 (0x10L): viewModel.isNeedShowButton
        flag 5 (0x20L): viewModel.openSimulatePoint
        flag 6 (0x40L): viewModel.pwd
        flag 7 (0x80L): viewModel.isNeedShowDemoBanner
        flag 8 (0x100L): viewModel.realAccount
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): all
        flag 11 (0x800L): viewModel.isNeedShowButton.getValue() ? true : viewModel.isNeedShowRealBanner.getValue()
        flag 12 (0x1000L): viewModel.isNeedShowButton.getValue() ? true : viewModel.isNeedShowRealBanner.getValue()
        flag 13 (0x2000L): viewModel.isNeedShowDemoBanner.getValue() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isNeedShowDemoBanner.getValue() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): (viewModel.isNeedShowButton.getValue() ? true : viewModel.isNeedShowRealBanner.getValue()) ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): (viewModel.isNeedShowButton.getValue() ? true : viewModel.isNeedShowRealBanner.getValue()) ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.isNeedShowRealBanner.getValue() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.isNeedShowRealBanner.getValue() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.isNeedShowButton.getValue() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.isNeedShowButton.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
