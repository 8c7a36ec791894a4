/*
 * Holds what should happen after a login step: an Intent to launch, an intent type, and a
 * next-step type that ExchangeAccountHelper reads. It has no setters, so its values stay as
 * constructed; the int constants give the allowed intent types and next-step types.
 */
package com.stone.secure.module.login.helper;

import android.content.Intent;

/**
 * @description:登录后(或登录页面)跳转化
 */
public class ExchangeAccountConfig {

    /**
     * Bundle keys used when the saved Intent and its intent type are forwarded to the bind page.
     */
    public static final String GO_NEXT_PAGE_KEY = "GO_NEXT_PAGE_KEY";

    public static final String GO_NEXT_PAGE_INTENT_TYPE_KEY = "GO_NEXT_PAGE_INTENT_TYPE_KEY";

    public static final int INTENT_TYPE_NOTHING = 0;

    public static final int INTENT_TYPE_NORMAL = 1;

    public static final int INTENT_TYPE_PAY = 2;

    public static final int INTENT_TYPE_SEND_COUPON = 3;


    /**
     * ExchangeAccountHelper.switchAction maps each of these next-step values to its own action.
     */
    public static final int NEXT_STEP_TYPE_GO_NEXT_PAGE = 0;

    public static final int NEXT_STEP_TYPE_GO_NONE = 1;

    public static final int NEXT_STEP_TYPE_EXCHANGE = 2;

    public static final int NEXT_STEP_TYPE_BIND_REAL = 3;

    public static final int NEXT_STEP_TYPE_BIND_DEMO = 4;

    public static final int NEXT_STEP_TYPE_GO_LOGIN_PAGE = 5;

    public static final int NEXT_STEP_TYPE_GO_CREATE_PAGE = 6;

    /**
     * 登录成功后跳转的intent
     */
    private Intent intent;

    /**
     * 跳转类型
     */
    private int intentType;

    /**
     * 跳转方式
     */
    private int type;

    public ExchangeAccountConfig(Intent intent, int intentType, int type) {
        this.intent = intent;
        this.intentType = intentType;
        this.type = type;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getType() {
        return type;
    }

    public int getIntentType() {
        return intentType;
    }
}
