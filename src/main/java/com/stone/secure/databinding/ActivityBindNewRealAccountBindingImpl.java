/*
 * Connects the view model's six MutableLiveData fields to the layout's views through a dirty-bit
 * scheme. setViewModel and the LiveData change handlers OR bits into mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits under a lock, reads only the
 * LiveData whose bits are set, and re-registers their observers. After all reads are done, it
 * writes text, enabled state and visibility. The constructor maps the view tree once through
 * mapBindings and ends with invalidateAll, so the first pass refreshes every bound view.
 */
package com.stone.secure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stone.secure.R;

public class ActivityBindNewRealAccountBindingImpl extends ActivityBindNewRealAccountBinding  {

    /**
     * No included layouts, so this stays null. sViewsWithIds maps the ids of views with no binding
     * expression to slots 6 through 17 of the bindings array. Slots 0 to 5 hold the root and the
     * five bound views, found through their tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvGoBind, 6);
        sViewsWithIds.put(R.id.tvTitleNotice, 7);
        sViewsWithIds.put(R.id.ivPhone, 8);
        sViewsWithIds.put(R.id.ivName, 9);
        sViewsWithIds.put(R.id.viewLine, 10);
        sViewsWithIds.put(R.id.tvNameNotice, 11);
        sViewsWithIds.put(R.id.ivId, 12);
        sViewsWithIds.put(R.id.etId, 13);
        sViewsWithIds.put(R.id.viewIdLine, 14);
        sViewsWithIds.put(R.id.guideline, 15);
        sViewsWithIds.put(R.id.guidelineLeft, 16);
        sViewsWithIds.put(R.id.guidelineRight, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBindNewRealAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index 0 through 17 used below;
        // it must cover the highest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityBindNewRealAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots used by updateLiveDataRegistration and onFieldChange
        // (ids 0 to 5). The casts must follow the parent constructor's parameter order; for
        // example, etId comes from slot 13 and etName from slot 3.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[10]
            );
        // These six views were located through their tags; once mapped, each tag is reset to null.
        this.etName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoNext.setTag(null);
        this.tvIdNotice.setTag(null);
        this.tvPhone.setTag(null);
        this.tvPhoneNotice.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, and every mask tested in executeBindings includes it. This
                // single bit therefore makes every read and every view write run, so assigning
                // instead of OR-ing drops nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own dirty bits are checked; with no included layouts there are no
        // child bindings to consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, leaving the binding unchanged; id 1 with an
        // object of another type fails at the cast.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.stone.secure.module.login.BindNewRealAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.stone.secure.module.login.BindNewRealAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is flag 6 and is part of every mask in executeBindings. Swapping the view
            // model, even to null, therefore re-reads all six LiveData fields and moves their
            // observers to the new instance.
            mDirtyFlags |= 0x40L;
        }
        // Tells property listeners that bindable property 1 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 mobile, 1 errMsg,
        // 2 enableBind, 3 enableMobile, 4 enableCredentialsNum, 5 name. Any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelErrMsg((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEnableBind((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEnableMobile((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEnableCredentialsNum((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobile(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobile, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true tells the base class a rebind is
        // needed, and bit 0x1 limits that pass to the tvPhone text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrMsg(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrMsg, int fieldId) {
        // Sets bit 0x2, which refreshes only the text of tvIdNotice.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableBind(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableBind, int fieldId) {
        // Sets bit 0x4, which refreshes only the enabled state of tvGoNext.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableMobile(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableMobile, int fieldId) {
        // Sets bit 0x8, which refreshes only the visibility of tvPhoneNotice.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableCredentialsNum(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnableCredentialsNum, int fieldId) {
        // Sets bit 0x10, which refreshes only the visibility of tvIdNotice.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        // Sets bit 0x20, which refreshes only the text of etName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock, so a change arriving during
        // this pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEnableMobileViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableBind = null;
        int viewModelEnableCredentialsNumViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableMobile = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobile = null;
        java.lang.String viewModelNameGet = null;
        // Read once, so the whole pass works from a single view model reference even if
        // setViewModel runs meanwhile.
        com.stone.secure.module.login.BindNewRealAccountViewModel viewModel = mViewModel;
        java.lang.String viewModelErrMsgGet = null;
        java.lang.String viewModelMobileGet = null;
        boolean viewModelEnableBindGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelErrMsg = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnableCredentialsNum = null;
        java.lang.Boolean viewModelEnableCredentialsNumGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.Boolean viewModelEnableMobileGet = null;

        // 0xff covers flags 0 to 7. When none are set, no LiveData is read and every write below
        // is skipped too, since each write mask lies within 0xff.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 combines the mobile bit 0x1 with the view model bit 0x40 and the invalidate bit
            // 0x80. A change to mobile alone gives 0x1 & 0xc1 = 0x1, which runs this block and no
            // other.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobile
                        viewModelMobile = viewModel.mobile;
                    }
                    // Runs even when the view model is null. Registering null drops the observer
                    // on slot 0, and a new LiveData replaces the old one, so an old view model
                    // stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelMobile);


                    // With no view model or no LiveData the text stays null and is still written
                    // to tvPhone below.
                    if (viewModelMobile != null) {
                        // read viewModel.mobile.getValue()
                        viewModelMobileGet = viewModelMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errMsg
                        viewModelErrMsg = viewModel.errMsg;
                    }
                    updateLiveDataRegistration(1, viewModelErrMsg);


                    if (viewModelErrMsg != null) {
                        // read viewModel.errMsg.getValue()
                        viewModelErrMsgGet = viewModelErrMsg.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableBind
                        viewModelEnableBind = viewModel.enableBind;
                    }
                    updateLiveDataRegistration(2, viewModelEnableBind);


                    // safeUnbox maps a null Boolean to false, so tvGoNext stays disabled until
                    // enableBind holds true.
                    if (viewModelEnableBind != null) {
                        // read safeUnbox(viewModel.enableBind.getValue())
                        viewModelEnableBindGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableBind.getValue());
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableMobile
                        viewModelEnableMobile = viewModel.enableMobile;
                    }
                    updateLiveDataRegistration(3, viewModelEnableMobile);


                    if (viewModelEnableMobile != null) {
                        // read viewModel.enableMobile.getValue()
                        viewModelEnableMobileGet = viewModelEnableMobile.getValue();
                    }


                    // read safeUnbox(viewModel.enableMobile.getValue())
                    boolean viewModelEnableMobileViewVISIBLEViewINVISIBLEViewModelEnableMobileGetBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableMobileGet);
                    // A true enableMobile hides tvPhoneNotice with INVISIBLE, keeping its space in
                    // the layout, while false or null shows it; for example, null unboxes to false
                    // and gives VISIBLE. Bits 0x200 and 0x100 record the branch in the local copy
                    // only.
                    dirtyFlags |= viewModelEnableMobileViewVISIBLEViewINVISIBLEViewModelEnableMobileGetBoolean0 ? 0x200L : 0x100L;


                    // read !safeUnbox(viewModel.enableMobile.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelEnableMobileViewVISIBLEViewINVISIBLE = ((viewModelEnableMobileViewVISIBLEViewINVISIBLEViewModelEnableMobileGetBoolean0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableCredentialsNum
                        viewModelEnableCredentialsNum = viewModel.enableCredentialsNum;
                    }
                    updateLiveDataRegistration(4, viewModelEnableCredentialsNum);


                    if (viewModelEnableCredentialsNum != null) {
                        // read viewModel.enableCredentialsNum.getValue()
                        viewModelEnableCredentialsNumGet = viewModelEnableCredentialsNum.getValue();
                    }


                    // read safeUnbox(viewModel.enableCredentialsNum.getValue())
                    boolean viewModelEnableCredentialsNumViewVISIBLEViewINVISIBLEViewModelEnableCredentialsNumGetBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableCredentialsNumGet);
                    // Same rule for enableCredentialsNum and tvIdNotice: true gives INVISIBLE,
                    // false or null gives VISIBLE.
                    dirtyFlags |= viewModelEnableCredentialsNumViewVISIBLEViewINVISIBLEViewModelEnableCredentialsNumGetBoolean0 ? 0x800L : 0x400L;


                    // read !safeUnbox(viewModel.enableCredentialsNum.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelEnableCredentialsNumViewVISIBLEViewINVISIBLE = ((viewModelEnableCredentialsNumViewVISIBLEViewINVISIBLEViewModelEnableCredentialsNumGetBoolean0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0xe0 joins the name bit 0x20 with 0x40 and 0x80.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateLiveDataRegistration(5, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGet = viewModelName.getValue();
                    }
            }
        }
        // Each write reuses the mask of the read that feeds it, so a view changes only when its
        // own source, the view model or the invalidate bit changed.
        if ((dirtyFlags & 0xe0L) != 0) {

            // Name flows one way here, into etName; nothing in this class copies user edits back
            // into the LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.tvGoNext.setEnabled(viewModelEnableBindGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdNotice, viewModelErrMsgGet);
        }
        // tvIdNotice takes its text from errMsg (mask 0xc2) and its visibility from
        // enableCredentialsNum (mask 0xd0), so either can update without the other.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.tvIdNotice.setVisibility(viewModelEnableCredentialsNumViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelMobileGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The visibility of tvPhoneNotice is the only view effect of enableMobile.
            this.tvPhoneNotice.setVisibility(viewModelEnableMobileViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobile
        flag 1 (0x2L): viewModel.errMsg
        flag 2 (0x4L): viewModel.enableBind
        flag 3 (0x8L): viewModel.enableMobile
        flag 4 (0x10L): viewModel.enableCredentialsNum
        flag 5 (0x20L): viewModel.name
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): !safeUnbox(viewModel.enableMobile.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): !safeUnbox(viewModel.enableMobile.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): !safeUnbox(viewModel.enableCredentialsNum.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): !safeUnbox(viewModel.enableCredentialsNum.getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
