/*
 * Shows one level's videos in a two-column grid, fetched 40 at a time, and opens
 * VideoPlaybackActivity when a video image is tapped. initView reads the type, builds the adapter,
 * fetches page 0 and installs the refresh and load-more handlers. Both handlers set mPage_Index
 * and call getVideoList, whose callback decodes the response and hands it to loadData. mPage_Index
 * is state shared by all three: loadData replaces the grid when it is 0 and appends otherwise.
 */
package com.stone.secure.module.interactive.beginner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.bean.VideoListEntity;
import com.stone.secure.module.interactive.VideoPlaybackActivity;
import com.stone.secure.module.interactive.beginner.adapter.VideoListAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;

import java.util.List;

public class VideoListFragment extends ViewPagerBaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRfresh)
    SmartRefreshLayout smartRfresh;
    private int type;
    /**
     * This is a zero-based page number; the request offset is mPage_Index times 40.
     */
    private int mPage_Index = 0;
    private VideoListAdapter adapter;

    public VideoListFragment() {
    }

    public static VideoListFragment newInstance(int type) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initView(View view) {
        type = requireArguments().getInt("type");
        // Load-more starts disabled until page 0 arrives. The page index only moves past 0 through onLoadmore.
        smartRfresh.setEnableLoadmore(false);
        initAdapter();
        getVideoList();
        smartRfresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPage_Index++;
                getVideoList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes loadData replace the grid contents instead of appending to
                // them.
                mPage_Index = 0;
                getVideoList();
            }
        });
    }

    private void initAdapter() {
        adapter = new VideoListAdapter();
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.setAdapter(adapter);
        recycler.setItemAnimator(null);
        // Only taps on the img_video child start playback. The lambda's adapter parameter is the
        // adapter that was clicked, so position indexes its current data.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_video) {
                VideoListEntity videoListEntity = (VideoListEntity) adapter.getData().get(position);
                startActivity(new Intent(getContext(), VideoPlaybackActivity.class)
                        .putExtra("video_url", videoListEntity.videoUrl)
                        .putExtra("title", videoListEntity.title));
            }
        });
    }

    private void getVideoList() {
        // Page size is 40 and the offset is mPage_Index * 40: page 0 asks from offset 0, and page
        // 2 starts at offset 80.
        RxHttpManager.getVideoList(type, 40, mPage_Index * 40, new XACommonObjCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object rawData) {
                smartRfresh.finishRefresh();
                smartRfresh.finishLoadmore();

                Gson gson = new Gson();
                // The callback delivers an untyped Object, so it is serialized back to JSON and
                // parsed with a TypeToken to recover List<VideoListEntity>.
                List<VideoListEntity> videoListEntities = gson.fromJson(gson.toJson(rawData), new TypeToken<List<VideoListEntity>>() {
                }.getType());
                loadData(videoListEntities);
            }

            @Override
            public void onFailure(Exception e) {
                smartRfresh.finishRefresh();
                smartRfresh.finishLoadmore();
            }
        });
    }

    private void loadData(List<VideoListEntity> videoListEntities) {
        // Page 0 replaces the data and enables load-more for later pages. Any later page is
        // appended, and an empty page adds nothing.
        if (mPage_Index == 0) {
            adapter.setNewData(videoListEntities);
            smartRfresh.setEnableLoadmore(true);
        } else {
            if (!videoListEntities.isEmpty()) {
                adapter.addData(videoListEntities);
            }
        }
    }

    @Override
    public void fetchData() {

    }
}
