/*
 * Lists guide articles for one level, chosen by the string "type" extra, and opens an article's
 * detail screen on tap. initArgument reads the level, initViews sets the title and builds the list
 * with its refresh and click handlers, and loadData starts the first fetch. Each fetch, whether
 * from loadData or a pull-to-refresh, replaces both the adapter data and the list used by the
 * click handler with the server's list.
 */
package com.stone.secure.module.interactive.beginner;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.BeginnerGuideMultiItem;
import com.stone.secure.module.interactive.beginner.adapter.BeginnerGuideAdapter;
import com.stone.secure.module.me.message.MessageDetailActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;

import java.util.ArrayList;
import java.util.List;

public class BeginnerListActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * This is reassigned to each response list, so a position in the click handler indexes the
     * same data the adapter shows.
     */
    private List<BeginnerGuideMultiItem.BeginnerGuideBean> guideMultiItemList = new ArrayList<>();
    private BeginnerGuideAdapter mAdapter;
    private BeginnerGuideAdapter beginnerGuideAdapter;
    /**
     * initArgument overwrites this with the intent extra, so the "0" default holds only until
     * then.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beginnerguide_list;
    }

    @Override
    protected void initArgument() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initViews() {
        // Values arrive from BeginnerActivity as "0" to "3"; any other string leaves the title
        // unchanged.
        switch (type) {
            case "0":
                mTitle.setText("入门");
                break;
            case "1":
                mTitle.setText("初阶");
                break;
            case "2":
                mTitle.setText("进阶");
                break;
            case "3":
                mTitle.setText("高阶");
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        beginnerGuideAdapter = new BeginnerGuideAdapter(guideMultiItemList);
        recyclerView.setAdapter(beginnerGuideAdapter);
        // Only pull-to-refresh is enabled, because the list is fetched whole with no paging.
        refreshlayout.setEnableLoadmore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBeginnerGuideList();
            }
        });
        beginnerGuideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the fixed arguments 5 and 0 plus the tapped item's
                // Id.
                MessageDetailActivity.startActivityToSelf(BeginnerListActivity.this, 5, 0, guideMultiItemList.get(position).Id);
            }
        });
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getBeginnerGuideList();
    }

    private void getBeginnerGuideList() {
        RxHttpManager.getBeginnerGuideList(type, new CustomObjCallback<BeginnerGuideMultiItem>(BeginnerGuideMultiItem.class) {
            @Override
            public void onSuccess(BeginnerGuideMultiItem rawData) {
                // The refresh is finished on both success and failure, so the spinner closes
                // either way.
                refreshlayout.finishRefresh();
                guideMultiItemList = rawData.list;
                // setNewData swaps in the response list, and the following notify redraws every
                // row.
                beginnerGuideAdapter.setNewData(rawData.list);
                beginnerGuideAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e) {
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    public String getScreenName() {
        return "新手指南";
    }
}
