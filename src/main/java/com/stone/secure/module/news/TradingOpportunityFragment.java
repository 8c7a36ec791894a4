/*
 * Shows a paged list of videos with pull-to-refresh, load-more paging and a tip row inside list
 * items. A refresh sets pageIndex to 0, and requestData then replaces dataSource; a load-more
 * raises pageIndex, and requestData appends the page. The listeners and the network callbacks
 * share pageIndex, isLoadEnd and dataSource. Each callback compares the page it asked for with the
 * current pageIndex, so it can drop replies that arrive too late. Tapping an item's content opens
 * VideoPlaybackActivity, and tapping its tip row starts a refresh.
 */
package com.stone.secure.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.module.interactive.VideoPlaybackActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.TeacherVideoResult;
import com.stone.secure.net.rxnet.result.VipTeacherVideoResult;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.MyLoadingMoreView;
import com.stone.secure.view.viewlistener.OnSimpleMultiPurposeListener;
import com.stone.secure.view.widget.CatchBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TradingOpportunityFragment extends ViewPagerBaseFragment implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private TradingOpportunityAdapter adapter;
    /**
     * Set when the last reply held fewer than pageCount items. The next load-more request then
     * turns into a full refresh instead of asking for another page.
     */
    private boolean isLoadEnd = false;
    /**
     * The adapter is built from this list in initView. requestData edits it and then notifies the
     * adapter.
     */
    private List<TeacherVideoResult> dataSource = new ArrayList<>();
    /**
     * Zero-based page number. It is multiplied by pageCount to get the record offset sent to the
     * server.
     */
    private int pageIndex = 0;
    /**
     * Page size, and also the cutoff for deciding that the last page was reached: a reply shorter
     * than this ends paging.
     */
    private int pageCount = 5;

    public static TradingOpportunityFragment newInstance() {
        Bundle args = new Bundle();

        TradingOpportunityFragment fragment = new TradingOpportunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trading_opportunity_fragment;
    }

    @Override
    public void initData() {
        // Uses adapter, so initView must already have run.
        adapter.setLoadMoreView(new MyLoadingMoreView());
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        // Starts the first load through the refresh listener, which resets pageIndex and calls
        // requestData.
        refreshlayout.autoRefresh(300);
    }

    @Override
    protected void initView(View v) {
        recyclerView.setLayoutManager(new CatchBugLinearLayoutManager(getContext()));
        adapter = new TradingOpportunityAdapter(dataSource);
        recyclerView.setAdapter(adapter);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
               requestData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With end clicks enabled in initData, this can fire after loadMoreEnd. In that
                // case the list reloads from page 0 instead of asking past the end.
                if (isLoadEnd) {
                    isLoadEnd = false;
                    refreshlayout.autoRefresh();
                } else {
                    // If this page fails, onFailure decrements pageIndex again, so the next
                    // attempt asks for the same page.
                    pageIndex++;
                    requestData();
                }
            }
        }, recyclerView);
        refreshlayout.setOnMultiPurposeListener(new OnSimpleMultiPurposeListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                if (adapter != null) {
                    // Rebinds every row once the refresh header finishes, so the tip states set by
                    // requestData are drawn again.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemChildClickListener(this);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_empty, null);
        adapter.setEmptyView(emptyView);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        if (emptyView != null && tv_empty != null) {
            tv_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries from the first page when the empty-state text is tapped.
                    pageIndex = 0;
                    requestData();
                }
            });
        }
    }

    @Override
    public void fetchData() {

    }

    class TradingOpportunityAdapter extends BaseQuickAdapter<TeacherVideoResult, HomeViewHolder> {

        public TradingOpportunityAdapter(List<TeacherVideoResult> list) {
            super(R.layout.trading_opportunity_item, list);
        }

        @Override
        protected void convert(HomeViewHolder homeViewHolder, TeacherVideoResult bean) {

            // Holders are reused, so the tip views are reset before this item's flags pick a tip.
            // The checks run in order, so a later matching flag overrides an earlier one.
            resetTip(homeViewHolder);
            if (bean.isPreFrist()) {
                showFresh(homeViewHolder);
            }
            if (bean.isRefreshErr()) {
                showErr(homeViewHolder);
            }
            if (bean.isRefreshEnd()) {
                showEnd(homeViewHolder);
            }

            Glide.with(mContext).load(bean.getImages()).into(homeViewHolder.getImageView(R.id.iv));
            homeViewHolder.setText(R.id.tv_title, bean.getTitle())
                    .setText(R.id.tv_from, bean.getRealname())
                    .setText(R.id.tv_time, DateUtil.getUpdateTime(bean.getUpdate_datetime()))
                    .setText(R.id.tv_look_number, bean.getTimes());
            // Both clicks go to onItemChildClick, which uses the view id to choose between
            // refreshing and playing.
            homeViewHolder.addOnClickListener(R.id.rl_refresh)
                    .addOnClickListener(R.id.rl_content);
        }

    }

    /**
     * Shows the end tip. After 2000 ms it hides the whole tip row, but only if the end tip is
     * still visible then; if the holder was rebound to another tip in the meantime, the row stays.
     */
    private void showEnd(final HomeViewHolder homeViewHolder) {
        homeViewHolder.setVisible(R.id.tv_fresh, false);
        homeViewHolder.setVisible(R.id.tv_refresh_err, false);
        homeViewHolder.setVisible(R.id.tv_refresh_end, true);
        final View view = homeViewHolder.getView(R.id.rl_refresh);
        homeViewHolder.getView(R.id.tv_refresh_end).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (homeViewHolder.getView(R.id.tv_refresh_end).getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    private void showErr(HomeViewHolder homeViewHolder) {
        homeViewHolder.setGone(R.id.tv_fresh, false);
        homeViewHolder.setGone(R.id.tv_refresh_err, true);
        homeViewHolder.setGone(R.id.tv_refresh_end, false);
        homeViewHolder.setText(R.id.tv_refresh_end, "没有新的视频啦，休息一下吧！");
        homeViewHolder.getView(R.id.rl_refresh);
    }

    private void showFresh(HomeViewHolder homeViewHolder) {
        homeViewHolder.setGone(R.id.tv_fresh, true);
        homeViewHolder.setGone(R.id.tv_refresh_err, false);
        homeViewHolder.setGone(R.id.tv_refresh_end, false);
        homeViewHolder.setText(R.id.tv_refresh_end, "没有新的视频啦，休息一下吧！");
    }

    private void resetTip(HomeViewHolder homeViewHolder) {
        homeViewHolder.setGone(R.id.rl_refresh, true);
        homeViewHolder.setGone(R.id.tv_fresh, false);
        homeViewHolder.setGone(R.id.tv_refresh_err, false);
        homeViewHolder.setGone(R.id.tv_refresh_end, false);
        homeViewHolder.setText(R.id.tv_refresh_end, "没有新的视频啦，休息一下吧！");
    }

    /**
     * Returns true when there is no adapter, no list, an empty list or zero items. The
     * content-click handler uses it before reading an item by position.
     */
    private boolean isDataEmpty() {
        if (adapter == null) {
            return true;
        }
        if (adapter.getData() == null) {
            return true;
        } else if (adapter.getData().size() == 0) {
            return true;
        } else {
            if (adapter.getItemCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void requestData() {
        // Remembers which page this call asked for, so the callbacks can compare it with pageIndex
        // when the reply arrives.
        final int requestPage = pageIndex;
        // Index is the first record of the page, not the page number.
        RxHttpManager.getTodayFocusList(pageIndex * pageCount + "",
                pageCount+"", new CustomObjCallback<VipTeacherVideoResult>(VipTeacherVideoResult.class) {
                    @Override
                    public void onSuccess(VipTeacherVideoResult vipTeacherVideoResult) {
                        // The response can arrive after unbind has nulled the views. A load-more
                        // reply that a refresh has overtaken is dropped.
                        if (refreshlayout == null || adapter == null || requestPage > pageIndex) {
                            return;
                        }
                        // Page 0 means a refresh: the reply replaces the whole list instead of
                        // being appended.
                        if (requestPage == 0) {
                            // Mark the item that was first in the list before this refresh
                            if (!SysUtil.isEmpty(dataSource) && !SysUtil.isEmpty(vipTeacherVideoResult.getData())) {
                                String firstId = dataSource.get(0).getId();
                                for (TeacherVideoResult videoResult : vipTeacherVideoResult.getData()) {
                                    if (firstId.equals(videoResult.getId())) {
                                        videoResult.setPreFrist(true);
                                    } else {
                                        videoResult.setPreFrist(false);
                                    }
                                }
                            }

                            // If the old first item is still first, nothing new arrived, so that
                            // item shows the end tip instead of the fresh tip.
                            if (!SysUtil.isEmpty(vipTeacherVideoResult.getData()) && vipTeacherVideoResult.getData().get(0).isPreFrist()) {
                                vipTeacherVideoResult.getData().get(0).setPreFrist(false);
                                vipTeacherVideoResult.getData().get(0).setRefreshEnd(true);
                            }

                            dataSource.clear();
                            if (vipTeacherVideoResult.getData() != null) {
                                dataSource.addAll(vipTeacherVideoResult.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (vipTeacherVideoResult.getData() != null) {
                                dataSource.addAll(vipTeacherVideoResult.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // Example: with pageCount 5, a reply of 3 items ends paging and sets
                        // isLoadEnd, while a reply of 5 items leaves paging open.
                        if (vipTeacherVideoResult.getData() == null || vipTeacherVideoResult.getData().size() < pageCount) {
                            adapter.loadMoreEnd();
                            isLoadEnd = true;
                        } else {
                            adapter.loadMoreComplete();
                            isLoadEnd = false;
                        }
                        refreshlayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Same guard as in onSuccess. For example, a load-more for page 2 that
                        // fails after a refresh has set pageIndex to 0 is ignored.
                        if (refreshlayout == null || adapter == null || requestPage > pageIndex) {
                            return;
                        }
                        if (requestPage > 0) {
                            // Undoes the increment made when the load-more was requested.
                            pageIndex--;
                            adapter.loadMoreFail();
                        } else {
                            // A failed refresh keeps the current list and switches its first row
                            // to the error tip, clearing the end tip first.
                            if (!SysUtil.isEmpty(dataSource)) {
                                dataSource.get(0).setRefreshEnd(false);
                                dataSource.get(0).setRefreshErr(true);
                                adapter.notifyDataSetChanged();
                                // If paging had already ended, this puts the footer into its
                                // failed state.
                                if (isLoadEnd) {
                                    adapter.loadMoreFail();
                                }
                            }
                        }
                        refreshlayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_refresh:
                // Resets the page here as well, although the refresh listener also resets it when
                // autoRefresh fires.
                pageIndex = 0;
                refreshlayout.autoRefresh();
                break;
            case R.id.rl_content:
                if (isDataEmpty()) {
                    return;
                }
                // The cast assumes that this adapter's items are TeacherVideoResult.
                TeacherVideoResult bean = (TeacherVideoResult)adapter.getItem(position);
                if(bean==null){
                    return;
                }
                try {
                    // Passes the video's url and title as the extras "video_url" and "title".
                    startActivity(new Intent(getContext(), VideoPlaybackActivity.class)
                            .putExtra("video_url",bean.getUrl())
                            .putExtra("title",bean.getTitle()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
