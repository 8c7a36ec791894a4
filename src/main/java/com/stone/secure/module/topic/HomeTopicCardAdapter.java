/*
 * Binds each TopicEntity in the list to the TopicCardView in the topic card layout, copying its
 * id, title and joined-user count onto the card and then asking the card to draw its voter heads.
 */
package com.stone.secure.module.topic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.topic.TopicEntity;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.view.topic.TopicCardView;

import java.util.List;

public class HomeTopicCardAdapter extends BaseQuickAdapter<TopicEntity, HomeViewHolder> {
    public HomeTopicCardAdapter(List<TopicEntity> data) {
        super(R.layout.layout_topiccardview, data);
    }

    @Override
    protected void convert(HomeViewHolder helper, TopicEntity item) {
        TopicCardView topicCardView = (TopicCardView) helper.getView(R.id.cardView);
        topicCardView.setId(item.id);
        topicCardView.setTitle(item.title);
        // The description slot is fed the joined-users count, not a text field of the entity.
        topicCardView.setDesc(item.joinedUsersCount);
        topicCardView.setVoteUserHead();
    }
}
