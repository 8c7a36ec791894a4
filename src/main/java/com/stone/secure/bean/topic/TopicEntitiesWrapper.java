/*
 * Binds BaseWrapper's type parameter to TopicEntity and adds no members.
 */
package com.stone.secure.bean.topic;

import com.stone.secure.bean.BaseWrapper;

public class TopicEntitiesWrapper extends BaseWrapper<TopicEntity> {
}
