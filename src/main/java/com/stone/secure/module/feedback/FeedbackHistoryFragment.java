/*
 * Shows the user's past feedback as a list that is loaded on pull-to-refresh. When the pager page
 * is fetched, fetchData starts a refresh, which calls getHistory. Its success replaces listData
 * and redraws the adapter, and failure ends the refresh and shows the error. Tapping a row opens
 * the detail screen with that entry.
 */
package com.stone.secure.module.feedback;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.module.feedback.adapter.FeedbackHistoryAdpater;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.FeedbackHistoryInfoResult;
import com.stone.secure.net.rxnet.result.FeedbackHistoryResult;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedbackHistoryFragment extends ViewPagerBaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * The adapter holds this same list, so clearing and refilling it followed by
     * notifyDataSetChanged updates the screen.
     */
    private ArrayList<FeedbackHistoryInfoResult> listData = new ArrayList<>();
    private FeedbackHistoryAdpater adpater;


    public static FeedbackHistoryFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackHistoryFragment fragment = new FeedbackHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        isRefreshAllTime = true;


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adpater = new FeedbackHistoryAdpater(listData);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 2-pixel gap below each row and nothing on the other sides.
                outRect.set(0, 0, 0, 2);
            }
        });
        recyclerView.setAdapter(adpater);
        // Binding the adapter to the list first gives setEmptyView a parent to inflate the empty
        // layout into; the empty view shows whenever listData is empty.
        adpater.bindToRecyclerView(recyclerView);
        adpater.setEmptyView(R.layout.layout_feedback_empty);

        adpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FeedbackInfoActivity.class);
                // The entry is passed whole as a Serializable extra, so the cast needs the result
                // type to be Serializable.
                intent.putExtra("info", (Serializable) listData.get(position));
                startActivity(intent);
            }
        });

        // Load-more is off: one request returns the whole history, and each refresh replaces it.
        refreshlayout.setEnableLoadmore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHistory();
            }
        });

    }

    @Override
    public void fetchData() {

        // Starts the refresh animation after a 100 ms delay, which fires onRefresh and so
        // getHistory.
        refreshlayout.autoRefresh(100);
    }

    private void getHistory() {

        RxHttpManager.getFeedbackHistory(new CustomObjCallback<FeedbackHistoryResult>(FeedbackHistoryResult.class) {
            @Override
            public void onSuccess(FeedbackHistoryResult result) {
                // Both outcomes end the refresh, so the spinner stops on failure as well.
                refreshlayout.finishRefresh();
                listData.clear();
                listData.addAll(result.getResult());
                adpater.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e) {
                refreshlayout.finishRefresh();
                showToast(e.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feedback_history;
    }
}
