/*
 * The key joins the dialog name and the account with "_", a null account becoming empty.
 * canShowDialog compares the stored date with today's server-zone date, so the dialog may show
 * again once the date changes.
 */
package com.stone.secure.utils;

import com.stone.secure.HSApplication;

/**
 * 弹框机会：同一个弹框对同一个账户每天最多显示一次。记录的是显示那天的日期。
 */
public class DialogOpportunityUtil {

    private static final String SP_NAME = "dialog_opportunity";

    private static String key(String dialogName, String account) {
        return dialogName + "_" + (account == null ? "" : account);
    }

    public static boolean canShowDialog(String dialogName, String account) {
        String lastDate = new SPUtils(HSApplication.getInstance(), SP_NAME).getString(key(dialogName, account), "");
        return !DateUtil.getNowDate().equals(lastDate);
    }

    public static void writeShowDialogtime(String dialogName, String account) {
        new SPUtils(HSApplication.getInstance(), SP_NAME).putString(key(dialogName, account), DateUtil.getNowDate());
    }
}
