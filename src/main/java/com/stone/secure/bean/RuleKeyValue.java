/*
 * Pairs a key string with a value string as a multi-type list item. getItemType returns nowType,
 * which starts as NORMAL and can be switched to LAST. Flags for odd rows and for showing an icon
 * sit alongside.
 */
package com.stone.secure.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RuleKeyValue implements MultiItemEntity {
    public static final int NORMAL = 1;
    public static final int LAST = 2;

    public int nowType = NORMAL;  //末尾显示
    public boolean isOdd;       //偶数显示
    public boolean showIcon = false;    //显示图标

    public void setNowType(int nowType) {
        this.nowType = nowType;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public String key;
    public String value;


    public RuleKeyValue(String key, String value, boolean isOdd) {
        this.key = key;
        this.value = value;
        this.isOdd = isOdd;
    }

    /**
     * The multi-item adapter chooses the row layout from this value, so nowType must be set before
     * the item is bound. Any int other than NORMAL or LAST is returned unchanged.
     */
    @Override
    public int getItemType() {
        return nowType;
    }
}
