/*
 * A lazily created singleton reads app switches. The approval and VIP flags are booleans in the
 * "app_config" preferences, defaulting to false. The VEST_BAG value comes from app metadata.
 */
package com.stone.secure.utils;

import com.stone.secure.HSApplication;

public class CompileManger {

    private static CompileManger manger;

    private CompileManger() {

    }

    /**
     * The null check is not synchronized, so the single-instance rule holds only when calls come
     * from one thread.
     */
    public static CompileManger getInstance() {
        if (manger == null) {
            manger = new CompileManger();
        }
        return manger;
    }


    /**
     * Each call opens the preferences again, so a value written by setApprovalMode is seen by the
     * next read.
     */
    public boolean isApprovalMode() {
        SPUtils sh = new SPUtils(HSApplication.getInstance(), "app_config");
        return sh.getBoolean("isApproval_Mode", false);
    }

    public void setApprovalMode(boolean set) {
        SPUtils sh = new SPUtils(HSApplication.getInstance(), "app_config");
        sh.putBoolean("isApproval_Mode", set);
    }


    public boolean isVipMode() {
        SPUtils sh = new SPUtils(HSApplication.getInstance(), "app_config");
        return sh.getBoolean("vip_mode", false);
    }

    public boolean isVestBag() {
        String str = SysUtil.getAppMetaData(HSApplication.getInstance(), "VEST_BAG");
        // Case is ignored, so "TRUE" or "True" in the metadata also give true.
        return (str.equalsIgnoreCase("true"));
    }

    public static final String REAL_VERSIONNAME = "3.8.0";
    public static final int REAL_VERSIONCODE = 80;
}
