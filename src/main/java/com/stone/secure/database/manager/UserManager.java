/*
 * Holds the signed-in user's account data, partly in memory and partly in a key-value store named
 * "user_account" opened through SPUtils with the application context. The linked accounts, the
 * current account and the other profile data are written as JSON or plain strings, and the getters
 * read them back from the store, so the stored copy rather than the field decides what callers
 * see. Socket login data and the risk condition live only in fields and do not survive the
 * process. updateSocketInfo merges a partial login payload into the entity that putSocketInfo
 * stored, so it has to come after that call.
 */
package com.stone.secure.database.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stone.secure.HSApplication;
import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.module.trade.bean.RiskConditionResult;
import com.stone.secure.net.rxnet.result.UserOtherInfoResult;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SPUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

    private SPUtils mSPUtils;
    protected String TAG = "" + this.getClass().getSimpleName().toString();

    /**
     * Eager singleton built at class load; its constructor calls HSApplication.getInstance(), so
     * that has to be available before this class is first used.
     */
    private static UserManager instance = new UserManager();

    private UserManager() {
        mSPUtils = new SPUtils(HSApplication.getInstance(), "user_account");
    }

    /**
     * 已绑定的账户
     **/
    private List<AccountInfoBean> LinkedAccounts;
    /**
     * 当前账户
     **/
    private AccountInfoBean currentAccountBean;

    /**
     * 风控条件
     */
    private RiskConditionResult riskCondition;

    /**
     * Each call parses the stored JSON again and overwrites the field, so the caller gets a
     * freshly built list rather than a shared one.
     */
    public List<AccountInfoBean> getLinkedAccounts() {
        Gson gson = new Gson();
        LinkedAccounts = gson.fromJson(mSPUtils.getString("LinkedAccounts"), new TypeToken<List<AccountInfoBean>>() {
        }.getType());
        return LinkedAccounts;
    }

    /**
     * Reads from the store on every call and refreshes the field, which getName checks.
     */
    public AccountInfoBean getCurrentAccountBean() {
        String string = mSPUtils.getString("currentAccountBean");
        currentAccountBean = JsonUtil.fromJson(string, AccountInfoBean.class);
        return currentAccountBean;
    }

    /**
     * The field and the stored JSON are updated together; the getter reads back the stored form.
     */
    public void setCurrentAccountBean(AccountInfoBean currentAccountBean) {
        this.currentAccountBean = currentAccountBean;
        mSPUtils.putString("currentAccountBean", JsonUtil.toJson(currentAccountBean));
    }

    public void setLinkedAccounts(List<AccountInfoBean> linkedAccounts) {
        this.LinkedAccounts = linkedAccounts;
        mSPUtils.putString("LinkedAccounts", JsonUtil.toJson(linkedAccounts));
    }

    public RiskConditionResult getRiskCondition() {
        return riskCondition;
    }

    public void setRiskCondition(RiskConditionResult riskCondition) {
        this.riskCondition = riskCondition;
    }

    public static UserManager instance() {
        return instance;
    }

    private String account = "";

    public void putAccount(String a) {
        this.account = a;
        mSPUtils.putString("account", a);
    }

    /**
     * Falls back to "" when no account has been stored.
     */
    public String getAccount() {
        account = mSPUtils.getString("account", "");
        return account;
    }

    public void putPasswd(String p) {
        mSPUtils.putString("passwd", p);
    }

    public String getPasswd() {
        return mSPUtils.getString("passwd", "");
    }

    public void putMobile(String m) {
        mSPUtils.putString("Mobile", m);
    }

    public String getMobile() {
        return mSPUtils.getString("Mobile", "");
    }

    public void putName(String n) {
        mSPUtils.putString("name", n);
    }

    public String getName() {
        // The currentAccountBean field is filled only by getCurrentAccountBean or
        // setCurrentAccountBean, so before either call this returns the account even when a name
        // is stored.
        if (currentAccountBean == null)
            return getAccount();
        return mSPUtils.getString("name");
    }

    //===============================真实账号================================//

    /**
     * 保存真实账号
     */
    public void putRealAccount(String realAccount) {
        mSPUtils.putString("real_account", realAccount);
    }


    /**
     * 保存真实密码
     */
    public void putRealPasswd(String realPsaawd) {
        mSPUtils.putString("real_passwd", realPsaawd);
    }


    /**
     * 获得真实账号
     */
    public String getRealAccount() {
        String realAccount = mSPUtils.getString("real_account");
        // Logs the value read on every call.
        HsLogUtil.i(TAG, "getRealAccount--->realAccount:" + realAccount);
        return realAccount;
    }

    /**
     * 获得真实密码
     */
    public String getRealPasswd() {
        return mSPUtils.getString("real_passwd");
    }

    //===============================模拟账号================================//

    /**
     * 保存模拟账号
     */
    public void putDemoAccount(String DemoAccount) {
        mSPUtils.putString("demo_account", DemoAccount);
    }


    /**
     * 保存模拟密码
     */
    public void putDemoPasswd(String DemoPsaawd) {
        mSPUtils.putString("demo_passwd", DemoPsaawd);
    }


    /**
     * 获得模拟账号
     */
    public String getDemoAccount() {
        String DemoAccount = mSPUtils.getString("demo_account");
        HsLogUtil.i(TAG, "getDemoAccount--->demoAccount:" + DemoAccount);
        return DemoAccount;
    }

    /**
     * 获得模拟密码
     */
    public String getDemoPasswd() {
        return mSPUtils.getString("demo_passwd");
    }

    /**
     * 清空真实密码
     */
    public void clearRealPasswd() {
        // Also removes the shared "passwd" key, as clearDemoPasswd does.
        mSPUtils.remove("real_passwd");
        mSPUtils.remove("passwd");
    }


    /**
     * 清空模拟密码
     */
    public void clearDemoPasswd() {
        mSPUtils.remove("demo_passwd");
        mSPUtils.remove("passwd");
    }



    //===============================账号socket信息存储================================//

    private LoginResultEntity mLoginResultEntity;

    public void putSocketInfo(String loginData) {
        // Replaces the whole in-memory entity; nothing is written to the store.
        mLoginResultEntity = JsonUtil.fromJson(loginData, LoginResultEntity.class);
    }

    /**
     * 部分更新
     */

    public void updateSocketInfo(String json) {
        // The payload's "d" string lists which fields changed, one letter per field; only those
        // fields are copied into the entity that putSocketInfo stored.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws JSONException when "d" is absent; the catch below then skips the
            // whole update.
            String s = jsonObject.getString("d");
            LoginResultEntity entity = JsonUtil.fromJson(json, LoginResultEntity.class);
            // This is a substring test, so d = "eb" updates Equity and Balance and leaves the
            // other fields as they were.
            if (s.contains("t")) {
                // An empty or null incoming string is treated as not sent, so the stored value
                // stays.
                if (!TextUtils.isEmpty(entity.Data.Token)) {
                    mLoginResultEntity.Data.Token = entity.Data.Token;
                }

            }
            if (s.contains("l")) {
                if (!TextUtils.isEmpty(entity.Data.Login)) {
                    mLoginResultEntity.Data.Login = entity.Data.Login;
                }
            }
            if (s.contains("g")) {
                if (!TextUtils.isEmpty(entity.Data.Group)) {
                    mLoginResultEntity.Data.Group = entity.Data.Group;
                }
            }
            if (s.contains("e")) {
                // Zero counts as not sent: an update with Equity 0 while 500 is stored keeps 500.
                // Balance, MarginFree, Credit and Leverage follow the same rule.
                if (!(entity.Data.Equity == 0)) {
                    mLoginResultEntity.Data.Equity = entity.Data.Equity;
                }
            }

            if (s.contains("b")) {
                if (!(entity.Data.Balance == 0)) {
                    mLoginResultEntity.Data.Balance = entity.Data.Balance;
                }
            }
            if (s.contains("m")) {
                if (!(entity.Data.MarginFree == 0)) {
                    mLoginResultEntity.Data.MarginFree = entity.Data.MarginFree;
                }
            }
            if (s.contains("c")) {
                if (!(entity.Data.Credit == 0)) {
                    mLoginResultEntity.Data.Credit = entity.Data.Credit;
                }
            }

            if (s.contains("h")) {
                if (!(entity.Data.Leverage == 0)) {
                    mLoginResultEntity.Data.Leverage = entity.Data.Leverage;
                }
            }

        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    public LoginResultEntity getSocketInfo() {
        return mLoginResultEntity;
    }

    public void clearSocketInfo() {
        mLoginResultEntity = null;
    }

    /**
     * 保存账户其他信息
     */
    public void putAccountInfo(UserOtherInfoResult bean) {
        // A null bean is ignored, so any earlier stored info remains.
        if (bean == null)
            return;
        mSPUtils.putString("account_info", JsonUtil.toJson(bean));
    }

    /**
     * 获取账户信息
     */
    public UserOtherInfoResult getAccountInfo() {
        String info = mSPUtils.getString("account_info");
        // Nothing is stored yet, so there is nothing to parse.
        if (info == null)
            return null;
        UserOtherInfoResult bean = JsonUtil.fromJson(info, UserOtherInfoResult.class);
        return bean;
    }

    /**
     * Clears the profile keys and the risk condition, but leaves the real_ and demo_ keys,
     * CardStatus and the socket info untouched.
     */
    public void clearAccountInfo() {
        riskCondition = null;
        // These setters first write serialized nulls; the remove calls below then delete those two
        // keys, so both end up absent.
        setLinkedAccounts(null);
        setCurrentAccountBean(null);
        mSPUtils.remove("account");
        mSPUtils.remove("passwd");
        mSPUtils.remove("Mobile");
        mSPUtils.remove("name");
        mSPUtils.remove("account_info");
        mSPUtils.remove("IntegralNew");
        mSPUtils.remove("RewardsNew");
        mSPUtils.remove("AccountNew");
        mSPUtils.remove("user_uid");
        mSPUtils.remove("nickName");
        mSPUtils.remove("user_avatar");
        mSPUtils.remove("currentAccountBean");
        mSPUtils.remove("LinkedAccounts");
    }

    //保存卡状态
    public void putCardStatus(int status) {
        mSPUtils.putInt("CardStatus", status);
    }
    public int getCardStatuse() {
        // Returns 0 when no status has been saved.
        return mSPUtils.getInt("CardStatus", 0);
    }

    //是否有新的积分
    public void putIntegralNew(boolean isNew) {
        mSPUtils.putBoolean("IntegralNew", isNew);
    }
    public boolean isIntegralNew() {
        // Defaults to true, so this reads as new until putIntegralNew(false) is stored; the other
        // two flags follow the same rule.
        return mSPUtils.getBoolean("IntegralNew", true);
    }

    //是否有新的奖励
    public void putRewardsNew(boolean isNew) {
        mSPUtils.putBoolean("RewardsNew", isNew);
    }
    public boolean isRewardsNew() {
        return mSPUtils.getBoolean("RewardsNew", true);
    }

    //账户是否有新提示
    public void putAccountNew(boolean isNew) {
        mSPUtils.putBoolean("AccountNew", isNew);
    }
    public boolean isAccountNew() {
        return mSPUtils.getBoolean("AccountNew", true);
    }

    /**
     * 是否未绑定账户
     */
    public boolean isUnBind() {
        // Calls getLinkedAccounts twice, which parses the stored JSON twice; a null or empty list
        // both count as unbound.
        return getLinkedAccounts() == null || getLinkedAccounts().size() == 0;
    }

}
