/*
 * Resets the activity's font scale to 1.0 so its text ignores the system font size setting.
 */
package com.stone.secure.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

public class DisplayUtil {

    /**
     * 不跟随系统字体大小，页面字体按默认比例显示
     */
    public static void setDefaultDisplay(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // The configuration is updated only when the scale differs from 1.0.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
