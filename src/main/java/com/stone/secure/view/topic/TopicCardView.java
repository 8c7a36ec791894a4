/*
 * Card view that inflates a topic layout into itself and shows a title, a vote-count line and two
 * avatar images. Each constructor calls init, which inflates the layout and binds the annotated
 * fields through ButterKnife. The setters use those fields, so they only work after construction
 * has finished.
 */
package com.stone.secure.view.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;
import com.stone.secure.utils.StringUtil;

/**
 * 话题卡片
 */
public class TopicCardView extends FrameLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.iv_head1)
    ImageView ivHead1;
    @BindView(R.id.iv_head3)
    ImageView ivHead3;
    private View mContentView;

    public TopicCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TopicCardView(@NonNull Context context) {
        super(context);
        init();
    }

    public TopicCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout and returns this view, so the bind
        // call below fills this card's own annotated fields.
        mContentView = View.inflate(getContext(), R.layout.cardview_topic, this);
        ButterKnife.bind(mContentView);
    }

    /**
     * Each image gets its own call to StringUtil.getHotUserHead, so whether the two heads match
     * depends on that helper.
     */
    public void setVoteUserHead() {
        ivHead1.setImageResource(StringUtil.getHotUserHead());
        ivHead3.setImageResource(StringUtil.getHotUserHead());

    }

    public void setTitle(String value) {
        tvTitle.setText(value);
    }

    /**
     * For example, 12 is shown as "12人参与投票".
     */
    public void setDesc(int voteNum) {
        tvDesc.setText(voteNum + "人参与投票");
    }
}
