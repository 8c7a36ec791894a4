/*
 * Static getters and setters over one private preferences file. Each call looks the file up by
 * name from the given Context, so every screen of the app reads the same values. Until a value is
 * stored under its key, a getter returns the caller's default, or a fixed default for the SMA and
 * EMA periods. Nothing here checks that a stored index name exists.
 */
package com.stone.secure.kchart.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chart choices kept in the "kchart_config" preferences: main and sub index, whether each chart
 * shows, the index open in the settings screen and the SMA/EMA periods.
 */
public class KParamConfig {

    /**
     * Changing the file name or any key leaves earlier stored choices unreachable, and every
     * getter then falls back to its default.
     */
    private static final String SP_NAME = "kchart_config";
    private static final String KEY_MAIN_INDEX = "main_index";
    private static final String KEY_ASSISTANT_INDEX = "assistant_index";
    private static final String KEY_SHOW_MAIN = "show_main";
    private static final String KEY_SHOW_ASSISTANT = "show_assistant";
    private static final String KEY_INDEX_SELECT_NAME = "index_select_name";
    private static final String KEY_SMA_1 = "sma_param1";
    private static final String KEY_SMA_2 = "sma_param2";
    private static final String KEY_SMA_3 = "sma_param3";
    private static final String KEY_EMA = "ema_param";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getMainIndex(Context context, String def) {
        return sp(context).getString(KEY_MAIN_INDEX, def);
    }

    public static void setMainIndex(Context context, String name) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        sp(context).edit().putString(KEY_MAIN_INDEX, name).apply();
    }

    public static String getAssistantIndex(Context context, String def) {
        return sp(context).getString(KEY_ASSISTANT_INDEX, def);
    }

    public static void setAssistantIndex(Context context, String name) {
        sp(context).edit().putString(KEY_ASSISTANT_INDEX, name).apply();
    }

    /**
     * def is returned only when this key has never been written.
     */
    public static boolean getIsShowMain(Context context, boolean def) {
        return sp(context).getBoolean(KEY_SHOW_MAIN, def);
    }

    public static void setIsShowMain(Context context, boolean show) {
        sp(context).edit().putBoolean(KEY_SHOW_MAIN, show).apply();
    }

    public static boolean getIshowAssistant(Context context, boolean def) {
        return sp(context).getBoolean(KEY_SHOW_ASSISTANT, def);
    }

    public static void setIshowAssistant(Context context, boolean show) {
        sp(context).edit().putBoolean(KEY_SHOW_ASSISTANT, show).apply();
    }

    /**
     * The index last opened in the settings screen.
     */
    public static String getIndexSelectName(Context context, String def) {
        return sp(context).getString(KEY_INDEX_SELECT_NAME, def);
    }

    public static void setIndexSelectName(Context context, String name) {
        sp(context).edit().putString(KEY_INDEX_SELECT_NAME, name).apply();
    }

    /**
     * SMA periods, 5, 10 and 20 by default.
     */
    public static int getSmaParam1(Context context) {
        // Returns the fixed default while no int is stored under the key.
        return sp(context).getInt(KEY_SMA_1, 5);
    }

    public static int getSmaParam2(Context context) {
        return sp(context).getInt(KEY_SMA_2, 10);
    }

    public static int getSmaParam3(Context context) {
        return sp(context).getInt(KEY_SMA_3, 20);
    }

    /**
     * EMA period, 12 by default.
     */
    public static int getEmaParam(Context context) {
        return sp(context).getInt(KEY_EMA, 12);
    }
}
