/*
 * Wraps a topic entity as a sectioned list row: a header holding only a title, a content row
 * holding the entity, or a header that also carries an entity.
 */
package com.stone.secure.module.topic.item;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.stone.secure.bean.topic.TopicEntity;

public class TopicSectionItem extends SectionEntity<TopicEntity> {

    public TopicSectionItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TopicSectionItem(TopicEntity topicEntity) {
        super(topicEntity);
    }

    public TopicSectionItem(boolean isHeader, String header, TopicEntity t) {
        super(isHeader, header);
        this.isHeader = isHeader;
        this.header = header;
        this.t = t;
    }
}
