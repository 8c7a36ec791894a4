/*
 * Shows a paged flash-news list with pull-to-refresh and load-more, plus a day/month header that
 * tracks the top visible row. Both gestures set pageIndex and then call requestData. Its reply
 * either replaces mItems (page 1) or appends to it, and then hands the whole list to the adapter.
 * fetchData starts the refresh animation, which fires the refresh listener and so runs the same
 * page-1 path. Replies check refreshLayout for null, because the bound views can be cleared before
 * a request finishes.
 */
package com.stone.secure.module.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.module.home.adapter.FlashAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.FlashNewsResult;
import com.stone.secure.net.rxnet.result.SourceResult;
import com.stone.secure.view.CommLoamoreFooter;

import java.util.ArrayList;
import java.util.List;

public class FlashFragment extends ViewPagerBaseFragment {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * Current page, counted from 1. A refresh sets it to 1 and each load-more raises it by one.
     * The reply reads it when it arrives to decide between replacing and appending.
     */
    private int pageIndex;
    /**
     * Sent as a string with every request.
     */
    private int pageSize = 20;
    private FlashAdapter mAdapter;
    /**
     * Holds every item loaded so far across pages. The same list object is passed to the adapter
     * on each reply.
     */
    private List<FlashNewsResult.FlashNewsEntity> mItems = new ArrayList<>();

    @Override
    protected void initView(View view) {
        mAdapter = new FlashAdapter();
        refreshLayout.setRefreshFooter(new CommLoamoreFooter(getActivity()));
        // A pull-down restarts at page 1, so the reply replaces the list instead of appending to
        // it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            requestData();
        });
        // Asks for the next page. If that request fails, onFailure lowers pageIndex again.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            pageIndex++;
            requestData();
        });

        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.setAdapter(mAdapter);

        // Loads the first page at once, without waiting for fetchData.
        pageIndex =1;
        requestData();

        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Finds the top visible row so the header shows that row's date.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (mAdapter.getItemCount() > first) {
                    FlashNewsResult.FlashNewsEntity entity = mAdapter.getItem(first);
                    // Reads time by position in a "yyyy-MM-dd..." layout: characters 8–9 are the
                    // day and 5–6 the month. A month of "07" drops its leading zero and shows as
                    // "7月", while "10" is left as it is.
                    String day = entity.getTime().substring(8, 10).trim();
                    String month = entity.getTime().substring(5, 7).trim();
                    month = month.startsWith("0") ? month.replace("0", "") : month;
                    tvDay.setText(day);
                    tvMonth.setText(month + "月");
                }
            }
        });
    }
    @Override
    public void fetchData() {
        // Starts the refresh animation after 300 ms. This fires the refresh listener and reloads
        // page 1.
        refreshLayout.autoRefresh(300);
    }


    /**
     * Sends pageIndex and pageSize as strings. The reply looks at pageIndex as it stands when the
     * reply arrives, not as it was when the request was sent.
     */
    public void requestData(){
        RxHttpManager.getFlashNews(pageIndex+"",pageSize+"",new CustomObjCallback<SourceResult>(SourceResult.class){

            @Override
            public void onSuccess(SourceResult result) {
                // refreshLayout is null once the views are unbound. Both indicators are stopped
                // because either gesture may have started this request.
                if(refreshLayout !=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                // Page 1 clears the old items so a refresh does not duplicate them, and later
                // pages append.
                if(pageIndex == 1){
                    mItems.clear();
                    mItems.addAll(result.getData());
                } else {
                    mItems.addAll(result.getData());
                }
                mAdapter.setData(mItems);
            }

            @Override
            public void onFailure(Exception e) {
                // Stops both indicators and leaves the list unchanged. A failed later page is
                // stepped back, so the next load-more asks for it again.
                if(pageIndex > 1){
                    pageIndex--;
                }
                if(refreshLayout !=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flash;
    }
}
