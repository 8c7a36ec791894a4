/*
 * Tracks whether the user is real, demo or guest, and which settlement currency applies. The user
 * type is persisted under "user_type" in the "UserType" SPUtils store. getUserType rereads storage
 * on every call, so the stored value overrides the field. The money type lives only in memory.
 */
package com.stone.secure.database.manager;

import com.stone.secure.utils.SPUtils;

/**
 * Description:   全局去设置用户类型
 */
public class LoginState {
    /**
     * User types and money types share numbers (RMB and DEMO are 2, USD and REAL are 1), but they
     * sit in separate fields and are only compared within their own field.
     */
    public static final int TYPE_RMB = 2;
    public static final int TYPE_REAL = 1;
    public static final int TYPE_DEMO = 2;
    public static final int TYPE_GUEST = 3;//游客模式
    public static final int TYPE_USD = 1;
    private static LoginState instance;
    private int UserType = TYPE_GUEST;
    public static SPUtils spUser = new SPUtils("UserType");
    //--------结算货币
    private int MoneyType;

    public static LoginState instance() {
        if (instance == null) instance = new LoginState();
        return instance;
    }

    public void setUserType(int userType) {
        this.UserType = userType;
        spUser.putInt("user_type", userType);
    }

    public int getUserType() {
        // Falls back to guest when no type has been stored.
        UserType = spUser.getInt("user_type", TYPE_GUEST);
        return UserType;
    }

    public boolean isDemo() {
        return getUserType() == TYPE_DEMO;
    }

    public boolean isReal() {
        return getUserType() == TYPE_REAL;
    }

    public boolean isGuest() {
        return getUserType() == TYPE_GUEST;
    }

    /**
     * true 代表是真实帐号/模拟帐号 已登录的状态  false 代表游客模式
     */
    public boolean isUserLogin() {
        return getUserType() == TYPE_REAL || getUserType() == TYPE_DEMO;
    }

    public void setMoneyType(int moneyType) {
        this.MoneyType = moneyType;
    }

    public boolean isUSD() {
        return MoneyType == TYPE_USD;
    }

    public boolean isRMB() {
        return MoneyType == TYPE_RMB;
    }

    public int getMoneyType() {
        return MoneyType;
    }


    public void clear() {
        setUserType(TYPE_GUEST);
        // Sets the money type to 3, which matches neither USD (1) nor RMB (2), so isUSD and isRMB
        // both return false after clear.
        this.MoneyType = TYPE_GUEST;
    }
}
