/*
 * Multi-type list item of view type POSITION_RATIO (5) that carries long/short ratio entries.
 */
package com.stone.secure.module.home.adapter.mulititem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.net.rxnet.result.LongAndShortRatioEnity;

import java.util.ArrayList;
import java.util.List;

public class PositionRatioMultiItem implements MultiItemEntity {
    public static final int POSITION_RATIO = 5;
    /**
     * Public and created empty, so callers can add entries without checking for null.
     */
    public List<LongAndShortRatioEnity> data=new ArrayList<LongAndShortRatioEnity>();
    @Override
    public int getItemType() {
        return POSITION_RATIO;
    }
}
