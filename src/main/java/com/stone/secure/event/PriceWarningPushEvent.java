/*
 * Wraps one PriceWarningPushEntity that only the constructor sets; it is read through getEntity,
 * and there is no setter.
 */
package com.stone.secure.event;

import com.stone.secure.bean.PriceWarningPushEntity;

/**
 *推送价格预警入库后发出消息
 */
public class PriceWarningPushEvent {
    private PriceWarningPushEntity entity;

    public PriceWarningPushEvent(PriceWarningPushEntity entity) {
        this.entity = entity;
    }

    public PriceWarningPushEntity getEntity() {
        return entity;
    }
}
