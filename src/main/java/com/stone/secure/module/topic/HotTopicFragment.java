/*
 * Shows one topic as a sectioned list: a header item for the whole topic, then one item per
 * lecturer comment. The topic id comes from the arguments and defaults to 1. loadData starts an
 * automatic refresh, and its listener calls fetchTopicDetail. On success the callback stops the
 * refresh animation and replaces the adapter with a new one. While the header is pulled or
 * released, the refresh layout's top margin follows the pull offset. Both network callbacks return
 * early once mRefreshLayout has been nulled by unbind.
 */
package com.stone.secure.module.topic;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.bean.topic.TopicEntity;
import com.stone.secure.module.topic.item.TopicSectionItem;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.view.viewlistener.OnSimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HotTopicFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Used for every fetch, including the one the adapter triggers; it keeps 1 unless initArgument
     * finds arguments.
     */
    private int mId = 1;

    /**
     * Kept so that each rebuild of the list can remove the previous listener before adding a new
     * one; otherwise every refresh would stack another listener.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Stores the id under the key "id", which initArgument reads back with the same default of 1.
     */
    public static HotTopicFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        HotTopicFragment fragment = new HotTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgument() {
        if (getArguments() != null) {
            this.mId = getArguments().getInt("id", 1);
        }
    }

    @Override
    protected void initView() {
        this.initRefreshLayout();
    }

    @Override
    protected void loadData() {
        // The first load goes through the same refresh listener as a manual pull, so
        // fetchTopicDetail runs after the 300 ms delay.
        mRefreshLayout.autoRefresh(300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_topic;
    }

    /**
     * Builds a new adapter on every successful fetch, so the list always shows only the latest
     * response; the adapter's callback fetches mId again.
     */
    private void initRecyler(List<TopicSectionItem> sectionItems) {
        HotTopicAdapter adapter = new HotTopicAdapter(R.layout.item_analyst, R.layout.layout_topic_header, sectionItems,
                ()-> fetchTopicDetail(mId));
        mRecyclerView.setAdapter(adapter);
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Uses recyclerView.getAdapter() rather than a captured adapter, so it always
                // reaches the current one; requireNonNull throws if no adapter is set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ((HotTopicAdapter) Objects.requireNonNull(recyclerView.getAdapter())).notifyScaleViewIfOnWindown();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }


    private void initRefreshLayout() {
        this.mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            this.fetchTopicDetail(mId);
        });
        this.mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
        });
        this.mRefreshLayout.setOnMultiPurposeListener(new OnSimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                Log.i(TAG, "onHeaderPulling: " + percent + " " + offset);
                updateLayoutParams(percent, offset, headerHeight);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                Log.i(TAG, "onHeaderReleasing: " + percent + " " + offset);
                updateLayoutParams(percent, offset, headerHeight);
            }
        });
    }

    private void updateLayoutParams(float percent, int offset, int headerHeight) {
        // The binding nulls mRefreshLayout on unbind, and header callbacks can still arrive after
        // that.
        if (mRefreshLayout == null) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
        // Below a full pull the margin tracks the offset; past it the margin stays at the header
        // height. For example, percent 0.5, offset 120 and headerHeight 240 give 120, while
        // percent 1.2 and offset 290 give 240.
        params.topMargin = !(percent <= 1.0) ? headerHeight : offset;
        mRefreshLayout.setLayoutParams(params);
    }

    private void fetchTopicDetail(int topId) {
        RxHttpManager.Topic
                .getTopicDetail(topId, new CommonObjCallback<TopicEntity>(TopicEntity.class) {

                    @Override
                    public void onSuccess(TopicEntity entity) {
                        if (null == mRefreshLayout) return;

                        // Ends the refresh indicator before rebuilding, and the failure branch
                        // does the same, so the spinner stops on either outcome.
                        mRefreshLayout.finishRefresh(300);
                        initRecyler(buildData(entity));
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (null == mRefreshLayout) return;

                        // On failure the current adapter and its items stay in place.
                        mRefreshLayout.finishRefresh(300);
                        HsLogUtil.e(TAG, "onFailure: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * entity must be non-null. The header item carries the full entity, and each comment is
     * wrapped in a fresh TopicEntity whose list holds only that comment. So 3 comments give 4
     * items, and a null comment list gives just the header.
     */
    private List<TopicSectionItem> buildData(TopicEntity entity) {
        List<TopicSectionItem> list = new ArrayList<>();
        list.add(new TopicSectionItem(true, "", entity));
        if (entity.lecturerComment != null) {
            for (TopicEntity.LecturerComment commentEntity : entity.lecturerComment) {
                TopicEntity tmpEntity = new TopicEntity();
                tmpEntity.lecturerComment = new ArrayList<>();
                tmpEntity.lecturerComment.add(commentEntity);
                list.add(new TopicSectionItem(tmpEntity));
            }
        }

        return list;
    }

    public interface OnRefreshListner {
        void onRefresh();
    }
}
