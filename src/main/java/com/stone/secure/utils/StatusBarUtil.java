package com.stone.secure.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {

    /**
     * 沉浸式：状态栏透明，布局从屏幕顶部开始
     */
    public static void immersive(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
    }

    /**
     * dark为true时状态栏图标为黑色
     */
    public static void darkMode(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        if (dark) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        }
    }

    /**
     * 给沉浸式页面顶部的view加上状态栏高度的上边距；固定高度的view同时加高
     */
    public static void setPaddingSmart(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
