/*
 * Data-free marker item whose only job is to report the view type REGISTER_TRADE (3) to a
 * multi-item adapter.
 */
package com.stone.secure.module.home.adapter.mulititem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 定制化操作引导
 */
public class HomeGuideMultiItem implements MultiItemEntity {
    public static final int REGISTER_TRADE = 3;


    @Override
    public int getItemType() {
        return REGISTER_TRADE;
    }
}
