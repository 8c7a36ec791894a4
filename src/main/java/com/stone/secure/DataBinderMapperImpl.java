package com.stone.secure;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stone.secure.databinding.ActivityBindNewRealAccountBindingImpl;
import com.stone.secure.databinding.ActivityOpenAccountSuccessBindingImpl;

/**
 * Maps the app's two data-binding layouts to their binding classes. A layout is recognised by the
 * tag on its root view, "layout/<name>_0"; the bound views inside carry "binding_N" tags that the
 * Impl constructors read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String TAG_BIND_NEW_REAL_ACCOUNT = "layout/activity_bind_new_real_account_0";
    private static final String TAG_OPEN_ACCOUNT_SUCCESS = "layout/activity_open_account_success_0";

    /**
     * Returns null for a layout that is not one of ours, so the next mapper can try it. A known
     * layout whose root tag is missing or wrong throws, because the views could not be mapped.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.activity_bind_new_real_account && layoutId != R.layout.activity_open_account_success) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_bind_new_real_account) {
            if (TAG_BIND_NEW_REAL_ACCOUNT.equals(tag)) {
                return new ActivityBindNewRealAccountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_bind_new_real_account is invalid. Received: " + tag);
        }
        if (TAG_OPEN_ACCOUNT_SUCCESS.equals(tag)) {
            return new ActivityOpenAccountSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_account_success is invalid. Received: " + tag);
    }

    /**
     * Neither layout has a merge root, so a set of root views is never ours.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (TAG_BIND_NEW_REAL_ACCOUNT.equals(tag)) {
            return R.layout.activity_bind_new_real_account;
        }
        if (TAG_OPEN_ACCOUNT_SUCCESS.equals(tag)) {
            return R.layout.activity_open_account_success;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BR._all:
                return "_all";
            case BR.viewModel:
                return "viewModel";
            default:
                return null;
        }
    }
}
