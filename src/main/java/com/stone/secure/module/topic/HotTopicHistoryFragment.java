/*
 * Pages through past topics, 10 per request, with pull-to-refresh and load-more. A refresh calls
 * fetchTopicHistory(false), which resets to page 1 and builds a new adapter. The adapter's
 * load-more callback calls fetchTopicHistory(true), which appends to the existing adapter.
 * mPageIndex is the shared cursor and only advances after a non-empty page. Tapping a row's card
 * opens HotTopicActivity with that topic's id and title. While the header is pulled, the refresh
 * layout's top margin follows the pull.
 */
package com.stone.secure.module.topic;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.bean.topic.TopicEntitiesWrapper;
import com.stone.secure.bean.topic.TopicEntity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.view.TopicLoadingMoreView;
import com.stone.secure.view.viewlistener.OnSimpleMultiPurposeListener;

import java.util.List;
import java.util.Objects;

public class HotTopicHistoryFragment extends BaseFragment {

    /**
     * Sent as the page size with every request, together with mPageIndex.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Next page to request. For example, a refresh loads page 1 and, if it has items, moves this
     * to 2; a load-more then asks for page 2, and an empty reply leaves it at 2.
     */
    private int mPageIndex = 1;

    public static HotTopicHistoryFragment newInstance() {
        Bundle bundle = new Bundle();
        HotTopicHistoryFragment fragment = new HotTopicHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        this.initRefreshLayout();
    }

    @Override
    protected void loadData() {
        // Initial load goes through the refresh listener, so it fetches page 1 after 300 ms.
        mRefreshLayout.autoRefresh(300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hottopic_history;
    }

    private void initRecycler(boolean isLoadMore, TopicEntitiesWrapper wrapper) {
        // Appends only for a load-more when an adapter already exists; otherwise, including a
        // load-more with no adapter yet, a fresh adapter replaces the list.
        if (isLoadMore && mRecyclerView.getAdapter() != null) {
            ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).addData(wrapper.list);
            loadMoreFinish(isLoadMore, wrapper);
        } else {
            MyAdapter adapter = new MyAdapter(R.layout.item_topic_history, wrapper.list);
            mRecyclerView.setAdapter(adapter);
            // Binding to mRecyclerView lets the adapter call fetchTopicHistory(true) when the user
            // scrolls to the loading footer.
            adapter.setOnLoadMoreListener(() -> fetchTopicHistory(true), mRecyclerView);
            // position indexes adapter.getData(), which includes rows appended by later pages
            // because the same adapter is reused.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                Context context = view.getContext();
                Objects.requireNonNull(context);
                HotTopicActivity.start2Activity(context,
                        adapter.getData().get(position).id,
                        adapter.getData().get(position).title);
            });
            adapter.setLoadMoreView(new TopicLoadingMoreView(R.layout.layout_topichistory_loading_more));
            // Shown when the first page has no items.
            adapter.setEmptyView(R.layout.layout_base_empty);
            // Turns load-more off when the first page does not fill the screen, so a short list
            // does not request page 2 at once.
            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
    }

    private void initRefreshLayout() {
        this.mRefreshLayout.setOnRefreshListener(refreshLayout -> fetchTopicHistory(false));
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
        if (mRefreshLayout == null) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
        // Same rule as the pull handling: percent 0.5, offset 120 and headerHeight 240 give a
        // margin of 120; past percent 1.0 the margin is fixed at 240.
        params.topMargin = !(percent <= 1.0) ? headerHeight : offset;
        mRefreshLayout.setLayoutParams(params);
    }

    /**
     * On the load-more path, an empty page ends load-more for good and a non-empty one lets the
     * footer load again. On the refresh path, load-more is reset through enableLoadMore.
     */
    private void loadMoreFinish(boolean isReflash, TopicEntitiesWrapper wrapper) {
        if (isReflash) {
            if (wrapper.list.isEmpty()) {
                ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).loadMoreEnd();
            } else {
                ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).loadMoreComplete();
            }
        } else {
            enableLoadMore();
        }
    }

    /**
     * A refresh can follow an ended load-more, so the footer state is reset first, then disabled
     * again if the new first page is short.
     */
    private void enableLoadMore() {
        ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).loadMoreComplete();
        ((MyAdapter) Objects.requireNonNull(mRecyclerView.getAdapter())).disableLoadMoreIfNotFullPage(mRecyclerView);

    }

    private void fetchTopicHistory(boolean isReflash) {
        // A refresh always restarts at page 1; a load-more keeps the cursor the previous success
        // left.
        mPageIndex = isReflash ? mPageIndex : 1;
        RxHttpManager.Topic
                .getTopicHistory(mPageIndex, PAGE_SIZE, new CommonObjCallback<TopicEntitiesWrapper>(TopicEntitiesWrapper.class) {

                    @Override
                    public void onSuccess(TopicEntitiesWrapper wrapper) {
                        Log.i(TAG, "onSuccess: " + wrapper);
                        if (null == mRefreshLayout) return;

                        mRefreshLayout.finishRefresh(300);
                        // The list is updated before the cursor moves, so a load-more fired during
                        // the update still asks for the page just received. After that the cursor
                        // advances only on a non-empty page.
                        initRecycler(isReflash, wrapper);
                        mPageIndex = wrapper.list.isEmpty() ? mPageIndex : mPageIndex + 1;
                        loadMoreFinish(isReflash, wrapper);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (null == mRefreshLayout) return;

                        mRefreshLayout.finishRefresh(300);
                        // Only a load-more marks the footer as failed so it can be retried; a
                        // failed refresh just stops the header and keeps the current list.
                        if (isReflash && mRecyclerView.getAdapter() != null) {
                            ((MyAdapter) mRecyclerView.getAdapter()).loadMoreFail();
                        }
                        HsLogUtil.e(TAG, "onFailure" + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Binds each TopicEntity to a history row; it reads item.userVote, so that field must be
     * non-null.
     */
    static class MyAdapter extends BaseQuickAdapter<TopicEntity, BaseViewHolder> {

        MyAdapter(int layoutResId, List<TopicEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicEntity item) {
            helper.setText(R.id.tvTitle, item.title);
            // joinedUsersCount is turned into a string and inserted into the _userJoined text.
            helper.setText(R.id.tvUserJionCount, mContext.getString(R.string._userJoined, "" + item.joinedUsersCount));
            helper.setText(R.id.tvDate, item.createTime);
            // The joined icon is visible when isVote is true and gone otherwise.
            helper.setGone(R.id.icJoined, item.userVote.isVote);
            // Registers the card for child clicks, which is what fires the item-child listener set
            // in initRecycler.
            helper.addOnClickListener(R.id.cardView);
        }
    }
}
