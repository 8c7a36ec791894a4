/*
 * Holds the LiveData fields that the open-account-success layout binds to, and fills them from an
 * account bean and app settings. The activity calls updateUi once with one of three type
 * constants, and each type chooses which banners and which account fields are set. Until then the
 * constructor's defaults apply: every flag is true and every string is empty.
 */
package com.stone.secure.module.login.open;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.utils.AppSettingUtil;

import java.util.List;

public class OpenAccountSuccessViewModel extends ViewModel {
    /**
     * ND marks a real account that gets coupons, N any other real account, and D a demo account,
     * as chosen in OpenAccountSuccessActivity.initData.
     */
    public static final int OPEN_SUCCESS_TYPE_ND = 1;
    public static final int OPEN_SUCCESS_TYPE_N = 3;
    public static final int OPEN_SUCCESS_TYPE_D = 2;
    public final MutableLiveData<Boolean> isNeedShowDemoBanner = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isNeedShowRealBanner = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isNeedShowButton = new MutableLiveData<>();

    public final MutableLiveData<String> mobile = new MutableLiveData<>();

    public final MutableLiveData<String> pwd = new MutableLiveData<>();

    public final MutableLiveData<String> realAccount = new MutableLiveData<>();

    public final MutableLiveData<String> demoAccount = new MutableLiveData<>();

    public final MutableLiveData<String> openRealPoint = new MutableLiveData<>();

    public final MutableLiveData<String> openSimulatePoint = new MutableLiveData<>();

    public OpenAccountSuccessViewModel() {
        // Defaults give the bound views non-null values before updateUi runs.
        this.isNeedShowDemoBanner.setValue(true);
        this.isNeedShowRealBanner.setValue(true);
        this.isNeedShowButton.setValue(true);
        this.mobile.setValue("");
        this.pwd.setValue("");
        this.realAccount.setValue("");
        this.demoAccount.setValue("");
        this.openRealPoint.setValue("");
        this.openSimulatePoint.setValue("");
    }

    public void updateUi(int openType, AccountInfoBean accountInfoBean) {
        // The button is hidden first and only the N branch shows it again; an unknown type leaves
        // it hidden and the banners untouched.
        isNeedShowButton.setValue(false);
        this.mobile.setValue(accountInfoBean.getMobile());
        this.pwd.setValue(accountInfoBean.getPassword());
        // The point texts come from app settings, not from the account bean.
        this.openRealPoint.setValue(AppSettingUtil.getInstance().get().getOpenRealPoint());
        this.openSimulatePoint.setValue(AppSettingUtil.getInstance().get().getOpenSimulatePoint());
        switch (openType) {
            case OPEN_SUCCESS_TYPE_ND:
                isNeedShowRealBanner.setValue(true);
                isNeedShowDemoBanner.setValue(true);
                this.realAccount.setValue(accountInfoBean.getAccount());
                // The demo account is the first linked account, or empty when there is none.
                this.demoAccount.setValue(getDemoAccount(accountInfoBean.getLinkedAccounts()));
                break;
            case OPEN_SUCCESS_TYPE_N:
                isNeedShowRealBanner.setValue(false);
                isNeedShowDemoBanner.setValue(false);
                this.realAccount.setValue(accountInfoBean.getAccount());
                isNeedShowButton.setValue(true);
                break;
            case OPEN_SUCCESS_TYPE_D:
                // For D, the bean's own account is the demo account and realAccount keeps its
                // empty default.
                this.demoAccount.setValue(accountInfoBean.getAccount());
                isNeedShowRealBanner.setValue(false);
                isNeedShowDemoBanner.setValue(true);
                break;
            default:
                break;
        }
    }

    private String getDemoAccount(List<AccountInfoBean> accountList) {

        // Example: a list of two accounts yields the first one's account, while a null or empty
        // list yields an empty string.
        return accountList != null && accountList.size() > 0 ? accountList.get(0).getAccount() : "";
    }
}
