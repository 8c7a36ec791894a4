/*
 * Shows the daily solution list in an activity with pull-to-refresh and load-more paging, 20 items
 * per page. initViews wires the adapter, the refresh and load-more listeners and item clicks, then
 * initparamter sets up the footer and starts a delayed refresh. Refresh sets pageIndex to 1 and
 * load-more increments it before each requestData call. A page 1 reply replaces dataSource, later
 * pages are appended through the adapter, and a short page sets isLoadEnd so the next load-more
 * refreshes from the start.
 */
package com.stone.secure.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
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
 * 每日解盘的列表页
 */
public class SolutionInfoActivity extends BaseActivity {
  @BindView(R.id.recycle) RecyclerView recyclerView;
  @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;

  /**
   * Page number of the latest request, counted from 1; requestData captures it so overtaken
   * replies can be dropped.
   */
  private int pageIndex = 1;
  private int pageCount = 20;
  private List<DailySolutionItemResult> dataSource = new ArrayList<>();
  private DailySolutionAdapter adapter;

  /**
   * Set by a short or empty page; the next load-more then triggers a refresh instead of asking for
   * another page.
   */
  private boolean isLoadEnd;

  @Override protected int getLayoutId() {
    return R.layout.daily_solution_fragment;
  }

  @Override protected void initToolBar() {
    mTitle.setText("每日解盘");
  }

  @Override protected void initViews() {
    recyclerView.setLayoutManager(new CatchBugLinearLayoutManager(this));
    adapter = new DailySolutionAdapter(R.layout.item_daily_solution, dataSource);
    recyclerView.setAdapter(adapter);
    refreshlayout.setOnMultiPurposeListener(new OnSimpleMultiPurposeListener() {
      @Override public void onHeaderFinish(RefreshHeader header, boolean success) {
        super.onHeaderFinish(header, success);
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
      }
    });

    refreshlayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        requestData();
      }
    });

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        if (isLoadEnd) {
          refreshlayout.autoRefresh();
          isLoadEnd = false;
        } else {
          pageIndex++;
          requestData();
        }
      }
    }, recyclerView);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped item's detail with type 4.
        MessageDetailActivity.startActivityToSelf(SolutionInfoActivity.this, 4, 0, dataSource.get(position).getID());
      }
    });

    initparamter();
  }

  private void initparamter() {

    adapter.disableLoadMoreIfNotFullPage();
    adapter.setLoadMoreView(new MyLoadingMoreView());
    adapter.enableLoadMoreEndClick(true);
    adapter.setEnableLoadMore(true);
    // The delayed auto refresh fires onRefresh, which loads page 1.
    refreshlayout.autoRefresh(300);
  }

  private void requestData() {
    // Kept because a refresh can reset pageIndex to 1 before this reply arrives.
    final int requestPage = pageIndex;
    RxHttpManager.getDailySolutionList(pageIndex, pageCount, new CustomObjCallback<DailySolutionResult>(DailySolutionResult.class) {
      @Override public void onSuccess(DailySolutionResult result) {
        // A load-more reply that a refresh has overtaken is dropped.
        if (requestPage > pageIndex) {
          return;
        }
        if (requestPage == 1) {
          /*成功后设置刷新箭头*/
          if(!SysUtil.isEmpty(dataSource) && result.lst != null){
            String preId = dataSource.get(0).getID();
            for (DailySolutionItemResult src : result.lst) {
              if (preId.equals(src.getID())) {
                src.setPreFirst(true);
              }else {
                src.setPreFirst(false);
              }
            }
          }
          if (result.lst != null && !result.lst.isEmpty() && result.lst.get(0).isPreFirst()) {
            result.lst.get(0).setPreFirst(false);
            result.lst.get(0).setRefreshEnd(true);
          }

          // dataSource is cleared and refilled in place with no notify here; the redraw is left to
          // the onHeaderFinish listener.
          dataSource.clear();
          if (result.lst != null) {
            dataSource.addAll(result.lst);
          }
        } else {
          if (result.lst != null) {
            // Later pages are appended through adapter.addData instead of writing dataSource
            // directly.
            adapter.addData(result.lst);
          }
        }
        // With pageCount 20, a reply of 12 items (or none) ends paging and sets isLoadEnd, while
        // 20 items keeps load-more open.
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

      @Override public void onFailure(Exception e) {
        if (refreshlayout == null || adapter == null || requestPage > pageIndex) {
          return;
        }
        if (requestPage > 1) {
          // A failed later page undoes the increment so the next load-more asks for the same page
          // again.
          pageIndex = pageIndex - 1;
          adapter.loadMoreFail();
        } else {
          // A failed refresh keeps the old items and flags the first one with refreshErr; no
          // notify is made here.
          if (!SysUtil.isEmpty(dataSource)) {
            dataSource.get(0).setRefreshEnd(false);
            dataSource.get(0).setRefreshErr(true);
            if (isLoadEnd) {
              adapter.loadMoreFail();
            }
          }
        }
        refreshlayout.finishRefresh();
      }
    });
  }
}
