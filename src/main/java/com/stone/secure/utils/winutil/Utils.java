/*
 * Opens system settings screens for this app's own package. One method opens the app details page,
 * where permissions are turned on. The other opens the notification settings page, or the details
 * page on older versions.
 */
package com.stone.secure.utils.winutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class Utils {

    /**
     * 打开本应用的系统设置页（权限在这里开启）
     */
    public static void gotoPermissionSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 打开本应用的通知设置页；8.0以下打开应用设置页
     */
    public static void requestNotification(Context context) {
        Intent intent;
        // The notification settings action and EXTRA_APP_PACKAGE exist only from API 26. Older
        // versions get the details page, which takes the package as a package: URI rather than an
        // extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // The platform requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context. An Activity context starts the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
