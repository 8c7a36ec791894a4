package com.stone.secure.utils;

import com.stone.secure.HSApplication;
import com.stone.secure.net.rxnet.result.AppSetting;

/**
 * Holds the last AppSetting from getAllSetting. It is also kept in the "app_config" preferences,
 * so the previous run's settings apply until the request answers; before any answer get() gives
 * the AppSetting defaults.
 */
public class AppSettingUtil {

    private static final String SP_NAME = "app_config";
    private static final String KEY_APP_SETTING = "app_setting";

    private static volatile AppSettingUtil instance;

    private AppSetting appSetting;

    public static AppSettingUtil getInstance() {
        if (instance == null) {
            synchronized (AppSettingUtil.class) {
                if (instance == null) {
                    instance = new AppSettingUtil();
                }
            }
        }
        return instance;
    }

    private AppSettingUtil() {
        try {
            String json = new SPUtils(HSApplication.getInstance(), SP_NAME).getString(KEY_APP_SETTING);
            if (json != null) {
                appSetting = JsonUtil.fromJson(json, AppSetting.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appSetting == null) {
            appSetting = new AppSetting();
        }
    }

    public AppSetting get() {
        return appSetting;
    }

    public void put(AppSetting setting) {
        if (setting == null) {
            return;
        }
        appSetting = setting;
        new SPUtils(HSApplication.getInstance(), SP_NAME).putString(KEY_APP_SETTING, JsonUtil.toJson(setting));
    }
}
