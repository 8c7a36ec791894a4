/*
 * Shows a paged news list with pull-to-refresh and load-more, set up by one of two factory methods
 * that put the request URL, tracker category and title into the arguments Bundle. onCreate copies
 * those arguments into fields, initView wires the adapter and refresh listeners, and initData
 * starts the first refresh. Refresh and load-more both end in requestData, which reads the shared
 * pageIndex: refresh sets it to 1, load-more increments it, and a failed later page rolls it back.
 * Replies replace or append to listData, and a short page sets isLoadEnd so the next load-more
 * restarts with a refresh.
 */
package com.stone.secure.module.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.module.me.message.MessageDetailActivity;
import com.stone.secure.module.news.adapter.NewListAdapter;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.result.NewsResult;
import com.stone.secure.net.rxnet.result.SourceResult;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.MyLoadingMoreView;
import com.stone.secure.view.widget.CatchBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表页
 */
public class NewsListFragment extends ViewPagerBaseFragment
    implements BaseQuickAdapter.OnItemChildClickListener {
  /**
   * The category titles also serve as the screen name and decide which detail type
   * onItemChildClick opens.
   */
  public static final String COMMENT_CATEGORY = "建仓建议";
  public static final String HOT_NEWS_CATEGORY = "热点新闻";
  /**
   * Bundle keys written by the factory methods and read back in onCreate.
   */
  private static final String CATEGORY_TITLE = "CATEGORY_TITLE";//区分标题title
  private static final String HTTP_REQUEST_URL = "http_request_url";//http请求URL
  private static final String TRACKER_CATEGORY = "tracker_category";

  @BindView(R.id.recycleview) RecyclerView recycleview;

  @BindView(R.id.refreshlayout) SmartRefreshLayout refreshLayout;

  private List<NewsResult> listData = new ArrayList<>();
  private NewListAdapter mAdapter;
  /**
   * Page number of the latest request, counted from 1; a reply whose requested page is higher than
   * the current value was overtaken by a refresh.
   */
  private int pageIndex;
  private int pageSize = 5;//每次请求的数量

  private String categoryTitle = "热点新闻";//区分标题title
  private String requestUrl;//区分请求URL
  private String category;
  /**
   * Set when the last reply held fewer than pageSize items; the next load-more then starts a full
   * refresh instead of asking for another page.
   */
  private boolean isLoadEnd = false;

  /**
   * The tracker category joins a fixed prefix with the category title; newCommentInstance builds
   * the same arguments for the other category.
   */
  public static NewsListFragment newHotNewInstance() {
    Bundle args = new Bundle();
    args.putString(HTTP_REQUEST_URL, Api.getGetNewsList());
    args.putString(TRACKER_CATEGORY, "首页-财经资讯-" + HOT_NEWS_CATEGORY);
    args.putString(CATEGORY_TITLE, HOT_NEWS_CATEGORY);

    NewsListFragment fragment = new NewsListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static NewsListFragment newCommentInstance() {
    Bundle args = new Bundle();
    args.putString(HTTP_REQUEST_URL, Api.getGetCommentList());
    args.putString(TRACKER_CATEGORY, "首页-财经资讯-" + COMMENT_CATEGORY);
    args.putString(CATEGORY_TITLE, COMMENT_CATEGORY);

    NewsListFragment fragment = new NewsListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_hotnews;
  }

  @Override public String getScreenName() {
    return categoryTitle;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is used without a null check, so instances must be built through a factory
    // method.
    requestUrl = getArguments().getString(HTTP_REQUEST_URL);
    category = getArguments().getString(TRACKER_CATEGORY);
    categoryTitle = getArguments().getString(CATEGORY_TITLE);
  }

  @Override protected void initView(View view) {
    // listData is passed in here and later changed in place by requestData, which then notifies
    // the adapter.
    mAdapter = new NewListAdapter(listData, categoryTitle);

    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Reaching the bottom after the data ended restarts from page 1 through a refresh; the
        // flag is cleared first so the next bottom reach pages normally again.
        if (isLoadEnd) {
          isLoadEnd = false;
          refreshLayout.autoRefresh();
        } else {
          pageIndex++;
          requestData();
        }
      }
    }, recycleview);
    recycleview.setLayoutManager(new CatchBugLinearLayoutManager(getActivity()));
    recycleview.setAdapter(mAdapter);

    //刷新结束 刷新adapter UI
    refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
      // Redraws all items once the refresh header is done, so item flags changed in requestData
      // become visible.
      @Override public void onHeaderFinish(RefreshHeader header, boolean success) {
        super.onHeaderFinish(header, success);
        if (mAdapter != null) {
          mAdapter.notifyDataSetChanged();
        }
      }
    });
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        requestData();
      }
    });

    //加载更多点击事件
    mAdapter.enableLoadMoreEndClick(true);

    /**
     * 空数据视图
     */
    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_empty, null);
    mAdapter.setEmptyView(emptyView);
    //当返回值不是满页时候就会隐藏加载更多
    mAdapter.disableLoadMoreIfNotFullPage();
    mAdapter.setOnItemChildClickListener(this);

    // Tapping the empty-view text reloads page 1 directly, without showing the refresh header.
    final TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
    if (emptyView == null || tvEmpty == null) {
      return;
    }
    tvEmpty.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        setFirstRequestData();
      }
    });
  }

  @Override public void initData() {
    mAdapter.setLoadMoreView(new MyLoadingMoreView());
    mAdapter.setEnableLoadMore(true);
    // The delayed auto refresh fires onRefresh, which loads page 1.
    refreshLayout.autoRefresh(300);
  }

  private void setFirstRequestData() {
    pageIndex = 1;
    requestData();
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * 请求列表数据
   */
  public void requestData() {
    // pageIndex can change before the asynchronous reply arrives, for example when a refresh
    // resets it to 1, so the requested page is kept and both callbacks compare against it.
    final int requestPage = pageIndex;
    RxHttpManager.getHostNew(pageIndex + "", pageSize + "", requestUrl, new CommonObjCallback<SourceResult>(SourceResult.class) {
      @Override public void onSuccess(SourceResult result) {
        // A load-more reply that a refresh has overtaken is dropped.
        if (refreshLayout == null || mAdapter == null || requestPage > pageIndex) {
          return;
        }
        // Page 1 replaces the list; any later page is appended.
        if (requestPage == 1) {
          /*成功后设置刷新箭头*/
          if (!SysUtil.isEmpty(listData) && result.getSource() != null) {
            String preId = listData.get(0).getID();
            for (NewsResult src : result.getSource()) {
              if (preId.equals(src.getID())) {
                src.setPreFirst(true);
              } else {
                src.setPreFirst(false);
              }
            }
          }
          // When the first returned item is the old top item, nothing comes before it, so it gets
          // refreshEnd instead of preFirst.
          if (result.getSource() != null && !result.getSource().isEmpty()
              && result.getSource().get(0).isPreFirst()) {
            result.getSource().get(0).setPreFirst(false);
            result.getSource().get(0).setRefreshEnd(true);
          }

          listData.clear();
          // No notify follows addAll in this branch; the full redraw is left to the onHeaderFinish
          // listener.
          mAdapter.notifyDataSetChanged();
          if (result.getSource() != null) {
            listData.addAll(result.getSource());
          }
          mAdapter.loadMoreComplete();
        } else {
          if (result.getSource() != null) {
            listData.addAll(result.getSource());
            mAdapter.notifyDataSetChanged();
          }
        }
        // With pageSize 5, a reply of 3 items (or none) calls loadMoreEnd and sets isLoadEnd,
        // while 5 items keeps load-more open.
        if (result.getSource() == null || result.getSource().size() < pageSize) {
          //如果数据不满一页，则隐藏去尾部，但不影响已加载的状态
          mAdapter.loadMoreEnd();
          isLoadEnd = true;
        } else {
          mAdapter.loadMoreComplete();
          isLoadEnd = false;
        }
        // Runs for every accepted reply, load-more pages included, so any open refresh header is
        // closed.
        refreshLayout.finishRefresh();
      }

      @Override public void onFailure(Exception e) {
        if (refreshLayout == null || mAdapter == null || requestPage > pageIndex) {
          return;
        }
        // A failed later page undoes the increment so the retry asks for it again: page 3 fails,
        // pageIndex goes back to 2, and the next load-more sends 3.
        if (requestPage > 1) {
          mAdapter.loadMoreFail();
          pageIndex = pageIndex - 1;
        } else {
          // A failed refresh keeps the old items and flags the first one with refreshErr; if
          // paging had already ended, the footer is also set to the load-more failure state.
          if (!SysUtil.isEmpty(listData)) {
            listData.get(0).setRefreshEnd(false);
            listData.get(0).setRefreshErr(true);
            mAdapter.notifyDataSetChanged();
            if (isLoadEnd) {
              mAdapter.loadMoreFail();
            }
          }
        }
        refreshLayout.finishRefresh();
      }
    });
  }

  @Override public void fetchData() {

  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // rl_refresh restarts from page 1 through a refresh; ll_content marks the item read, redraws
    // only that row and opens its detail with type 1 for hot news and 2 for any other category.
    switch (view.getId()) {
      case R.id.rl_refresh:
        pageIndex = 1;
        refreshLayout.autoRefresh();
        break;
      case R.id.ll_content:
        mAdapter.setReadSet(listData.get(position).getID());
        mAdapter.notifyItemChanged(position);
        if (categoryTitle.equals(HOT_NEWS_CATEGORY)) {//热点新闻
          MessageDetailActivity.startActivityToSelf(getContext(), 1, 0, listData.get(position).getID());
        } else {//建仓建议
          MessageDetailActivity.startActivityToSelf(getContext(), 2, 0, listData.get(position).getID());
        }
        break;
      default:
        break;
    }
  }
}
