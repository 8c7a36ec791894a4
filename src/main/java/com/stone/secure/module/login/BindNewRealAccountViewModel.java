/*
 * Holds the form state for binding a real account as LiveData: mobile and name text, a credentials
 * number, validity flags for the mobile and the number, and an enableBind flag for the bind
 * action. updateErrMsg keeps enableBind equal to mobile-valid AND number-valid, initUi fills
 * mobile and name from the current account before applying the flags, and clearErrMsg resets only
 * the number flag.
 */
package com.stone.secure.module.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.stone.secure.database.manager.UserManager;

public class BindNewRealAccountViewModel extends ViewModel {
    public final MutableLiveData<Boolean> enableBind = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enableMobile = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enableCredentialsNum = new MutableLiveData<>();

    public final MutableLiveData<String> mobile = new MutableLiveData<>();
    public final MutableLiveData<String> name = new MutableLiveData<>();
    public final MutableLiveData<String> credentialsNum = new MutableLiveData<>();

    public final MutableLiveData<String> errMsg = new MutableLiveData<>();

    /**
     * enableBind is not given a value here, so it stays unset until initUi or updateErrMsg runs.
     */
    public BindNewRealAccountViewModel() {
        mobile.setValue("");

        name.setValue("");
        credentialsNum.setValue("");
        errMsg.setValue("");
        enableCredentialsNum.setValue(true);
        enableMobile.setValue(true);
    }

    public void initUi(boolean mobileValid, boolean numValid) {
        mobile.setValue(UserManager.instance().getCurrentAccountBean().getMobile());

        name.setValue(UserManager.instance().getCurrentAccountBean().getName());

        updateErrMsg(mobileValid, numValid);
    }

    public void updateErrMsg(boolean mobileValid, boolean numValid) {
        enableCredentialsNum.setValue(numValid);
        enableMobile.setValue(mobileValid);
        // Example: mobileValid true and numValid false gives enableMobile true,
        // enableCredentialsNum false and enableBind false.
        enableBind.setValue(mobileValid && numValid);
    }

    public void clearErrMsg() {
        // Unboxes the value directly, relying on the constructor having set it. Example: mobile
        // valid and number invalid makes enableBind true and resets the number flag to true; if
        // the number flag is already true, nothing changes.
        if (!enableCredentialsNum.getValue()) {
            enableBind.setValue(Boolean.TRUE.equals(enableMobile.getValue()));
            enableCredentialsNum.setValue(true);
        }
    }
}
