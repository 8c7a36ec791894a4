/*
 * Lists daily market commentary page by page, with pull-to-refresh and load-more. Both paths share
 * requestData, which asks for pageIndex with pageCount items. On reply it either replaces
 * dataSource (page 1) or appends through the adapter. A short page marks the end, after which the
 * load-more trigger restarts with a refresh. On refresh the entries are compared with the previous
 * first entry to flag where the new items stop, and tapping an entry opens MessageDetailActivity
 * with its ID.
 */
package com.stone.secure.module.news;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.module.me.message.MessageDetailActivity;
import com.stone.secure.module.news.adapter.DailySolutionAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.DailySolutionItemResult;
import com.stone.secure.net.rxnet.result.DailySolutionResult;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.MyLoadingMoreView;
import com.stone.secure.view.viewlistener.OnSimpleMultiPurposeListener;
import com.stone.secure.view.widget.CatchBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日解盘（市场信号&资讯的第三个tab）
 */
public class DailySolutionFragment extends ViewPagerBaseFragment {

    public static final String DAILY_SOLUTION_CATEGORY = "每日解盘";

    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * One-based page number. A refresh resets it to 1 and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Page size. A reply with fewer entries than this is treated as the last page.
     */
    private int pageCount = 20;
    private List<DailySolutionItemResult> dataSource = new ArrayList<>();
    private DailySolutionAdapter adapter;

    /**
     * Set when the last reply was short. The next load-more trigger then refreshes from page 1
     * instead of asking for a further page.
     */
    private boolean isLoadEnd;

    public static DailySolutionFragment newNewsFlashInstance() {
        Bundle args = new Bundle();
        DailySolutionFragment fragment = new DailySolutionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return DAILY_SOLUTION_CATEGORY;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.daily_solution_fragment;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new CatchBugLinearLayoutManager(getActivity()));
        adapter = new DailySolutionAdapter(R.layout.item_daily_solution, dataSource);
        recyclerView.setAdapter(adapter);
        refreshlayout.setOnMultiPurposeListener(new OnSimpleMultiPurposeListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every refresh restarts at page 1, including the autoRefresh calls in initData
                // and in the load-more handler.
                pageIndex = 1;
                requestData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 已到底部时点击尾部从第一页重新加载
                if (isLoadEnd) {
                    refreshlayout.autoRefresh();
                    isLoadEnd = false;
                } else {
                    // The page number is incremented before the request, and onFailure steps it
                    // back so the same page is retried. For example, if page 3 fails, pageIndex
                    // returns to 2 and the next trigger asks for 3 again.
                    pageIndex++;
                    requestData();
                }
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 详情类型4：每日解盘
                MessageDetailActivity.startActivityToSelf(getActivity(), 4, 0, dataSource.get(position).getID());
            }
        });
    }

    @Override
    public void initData() {
        // Load-more settings are applied before the first load. That load is started through the
        // refresh listener after a 300 ms delay.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new MyLoadingMoreView());
        adapter.enableLoadMoreEndClick(true);
        adapter.setEnableLoadMore(true);
        refreshlayout.autoRefresh(300);
    }

    @Override
    public void fetchData() {

    }

    private void requestData() {
        // The page is captured because pageIndex can change while the request is in flight.
        final int requestPage = pageIndex;
        RxHttpManager.getDailySolutionList(pageIndex, pageCount, new CustomObjCallback<DailySolutionResult>(DailySolutionResult.class) {
            @Override
            public void onSuccess(DailySolutionResult result) {
                // A load-more reply that a refresh has overtaken is dropped.
                if (refreshlayout == null || adapter == null || requestPage > pageIndex) {
                    return;
                }
                if (requestPage == 1) {
                    if (!SysUtil.isEmpty(result.lst)) {
                        /*成功后设置刷新箭头*/
                        if (!SysUtil.isEmpty(dataSource)) {
                            // Each new entry whose ID equals the old first entry's ID is flagged,
                            // marking where the newly arrived entries end.
                            String preId = dataSource.get(0).getID();
                            for (DailySolutionItemResult src : result.lst) {
                                src.setPreFirst(preId.equals(src.getID()));
                            }
                        }
                        // If the old first entry is still on top, nothing new arrived, so its flag
                        // is swapped for refreshEnd.
                        if (result.lst.get(0).isPreFirst()) {
                            result.lst.get(0).setPreFirst(false);
                            result.lst.get(0).setRefreshEnd(true);
                        }
                    }
                    dataSource.clear();
                    if (result.lst != null) {
                        dataSource.addAll(result.lst);
                    }
                } else {
                    if (result.lst != null) {
                        adapter.addData(result.lst);
                    }
                }
                // For example, 12 entries against a page size of 20 ends loading. Exactly 20
                // leaves load-more on, and a following empty page then ends it.
                if (result.lst == null || result.lst.size() < pageCount) {
                    //如果数据不满一页，则隐藏去尾部，但不影响已加载的状态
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
                if (refreshlayout == null || adapter == null || requestPage > pageIndex) {
                    return;
                }
                if (requestPage > 1) {
                    // Undo the increment from onLoadMoreRequested so the failed page is asked for
                    // again.
                    pageIndex = pageIndex - 1;
                    adapter.loadMoreFail();
                } else {
                    // A failed refresh keeps the old list and flags its first entry as a refresh
                    // error instead of refreshEnd. With nothing loaded, there is nothing to flag.
                    if (!SysUtil.isEmpty(dataSource)) {
                        dataSource.get(0).setRefreshEnd(false);
                        dataSource.get(0).setRefreshErr(true);
                        // If the footer was in its end state, it is switched to failed.
                        if (isLoadEnd) {
                            adapter.loadMoreFail();
                        }
                    }
                }
                // Both outcomes end the refresh animation, including replies to a load-more.
                refreshlayout.finishRefresh();
            }
        });
    }
}
