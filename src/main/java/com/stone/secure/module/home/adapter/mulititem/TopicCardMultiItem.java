/*
 * Data-free marker item whose only job is to report the view type HOT_TOPIC (6) to a multi-item
 * adapter.
 */
package com.stone.secure.module.home.adapter.mulititem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TopicCardMultiItem implements MultiItemEntity {
    public static final int HOT_TOPIC = 6;
    @Override
    public int getItemType() {
        return HOT_TOPIC;
    }
}
