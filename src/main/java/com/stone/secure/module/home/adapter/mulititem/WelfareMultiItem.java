/*
 * Multi-type list item of view type ACTIVITY_WELFARE (4) that carries a public string-to-string
 * image map, which stays null until a caller assigns it.
 */
package com.stone.secure.module.home.adapter.mulititem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Map;

public class WelfareMultiItem implements MultiItemEntity {

    public static final int ACTIVITY_WELFARE = 4;

    public Map<String,String> imgMap;


    @Override
    public int getItemType() {
        return ACTIVITY_WELFARE;
    }
}
