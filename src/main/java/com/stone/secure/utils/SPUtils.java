/*
 * Wraps one SharedPreferences file with typed get and put methods, plus constants for the default
 * file name, keys and stored values. Each instance keeps the single Editor it created at
 * construction. Every put, remove and clear applies that editor immediately, and apply writes to
 * disk asynchronously. The getters fall back to a default: null for strings, -1 for int, long and
 * float, and false for boolean.
 */
package com.stone.secure.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.stone.secure.HSApplication;

import java.util.Map;

public class SPUtils {
    public static final String APP_DEFAULT_SHARED = "xsjy";
    public static final String DEMO_CLOSE_ORDER = "demo_close_order";
    public static final String APP_AUTO_LOGIN = "app_auto_login";

    public static class Value {
        public static final String DAY = "day";
        public static final String NIGHT = "night";
        public static final String RED_ROSE_GREEN = "red_rose_green";
        public static final String RED_FALL_GREEN = "red_fall_green";
    }

    /**
     * These are only key names. The type stored under each key is decided by whichever put method
     * a caller uses.
     */
    public static class Key {
        public static final String A = "a";
        public static final String P = "p";
        public static final String TEMP_DEMO_A = "temp_demo_a";
        public static final String TEMP_DEMO_P = "temp_demo_p";
        public static final String TEMP_REAL_A = "temp_real_a";
        public static final String TEMP_REAL_P = "temp_real_p";
        public static final String ISREAL = "isReal";
        public static final String ISFILTERTICKET = "isFilterTicket";
        public static final String ISSAVE_DEMO = "isSave_Demo";
        public static final String ISSAVE_REAL = "isSaveReal";
        public static final String SHOW_CLICK_SYMBOL_UI = "show_click_symbol_ui";
        public static final String SYMBOL_REMIND_DATE = "symbol_remind_date";
        public static final String SYMBOL_REMIND_DATE_NOT_MORE= "symbol_remind_date_not_more";
        public static final String SPLASH_IMG_URL = "splash_img_url";
        public static final String COLORING_SCHEME = "coloring_scheme";
        public static final String MODE_NIGHT_DAY = "mode_night_day";
        public static final String SPLASH_SPLASH_PERMISSION_REQUEST ="splash_permission_request";
        public static final String UPLOAD_CONTRATS_TIME = "upload_contrats_time";
        public static final String UPLOAD_CALLLOGS_TIME = "upload_calllogs_time";

        public static final String EMAIL_SUBSCRIBE_REMIND_DATE = "email_subscribe_remind_date";
        public static final String EMAIL_SUBSCRIBE_REMIND_DATE_INTERACTIVE = "email_subscribe_remind_date_interactive";
        public static final String EMAIL_SUBSCRIBE_NEW = "email_subscribe_new";

        public static final String MSG_LAST_UPDATE_TIMESTAMP = "msg_last_update_timestamp";
        public static final String MSG_HAS_NEW = "msg_has_new";
        public static final String SYMBOL_REMIND_SHOW_ALL_SYMBOL = "symbol_remind_show_all_symbol";
        public static final String DAILY_COUPON_ACTIVE = "daily_coupon_active";
    }


    private final SharedPreferences preferences;
    /**
     * Reused for every write made through this instance. An edit stays pending on it only until
     * the apply that each write method calls.
     */
    private final SharedPreferences.Editor editor;

    public SPUtils(Context context, String name) {
        // MODE_PRIVATE limits access to the file to this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
    }

    public SPUtils(String name) {
        // Same as the Context constructor, but it goes through HSApplication.getInstance(), so the
        // application must already exist.
        preferences = HSApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
    }

    public void putString(String name, String val) {
        // apply returns at once and writes in the background. The new value is visible to
        // getString immediately.
        editor.putString(name, val).apply();
    }

    public String getString(String name) {
        return getString(name, null);
    }

    public String getString(String name, String defaultVal) {
        return preferences.getString(name, defaultVal);
    }

    public void putInt(String name, int val) {
        editor.putInt(name, val).apply();
    }

    public int getInt(String name) {
        // A stored -1 cannot be told apart from a missing key. Use contains or the two-argument
        // form when -1 is a valid value.
        return getInt(name, -1);
    }

    public int getInt(String name, int defaultVal) {
        return preferences.getInt(name, defaultVal);
    }

    public void putLong(String name, long val) {
        editor.putLong(name, val).apply();
    }

    public long getLong(String name) {
        return getLong(name, -1L);
    }

    public long getLong(String name, long defaultVal) {
        return preferences.getLong(name, defaultVal);
    }

    public void putFloat(String name, float val) {
        editor.putFloat(name, val).apply();
    }

    public float getFloat(String name) {
        return getFloat(name, -1F);
    }

    public float getFloat(String name, float defaultVal) {
        return preferences.getFloat(name, defaultVal);
    }

    public void putBoolean(String name, boolean val) {
        editor.putBoolean(name, val).apply();
    }

    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    public boolean getBoolean(String name, boolean defaultVal) {
        return preferences.getBoolean(name, defaultVal);
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public void remove(String name) {
        editor.remove(name).apply();
    }

    public boolean contains(String name) {
        return preferences.contains(name);
    }

    public void clear() {
        // Removes every key in this preference file, not only the keys written through this
        // instance.
        editor.clear().apply();
    }

}
