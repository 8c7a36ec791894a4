/*
 * Home tab that lists hot news below a header. The header holds a daily-reading view and a card
 * for the first today-focus video. loadData starts three independent requests: the news page, the
 * focus list and the header view's own data. Refresh and load-more reuse requestHotNewsData with
 * pageIndex and keep dataList in step with the adapter, so an item click can look up the news ID
 * by position. The fragment stays registered on EventBus from onCreate to onDestroy, and socket
 * events of type 0 refresh the header view's prices.
 */
package com.stone.secure.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.module.home.adapter.ImportanceAdapter;
import com.stone.secure.module.interactive.VideoPlaybackActivity;
import com.stone.secure.module.me.message.MessageDetailActivity;
import com.stone.secure.module.news.InformationActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.NewsResult;
import com.stone.secure.net.rxnet.result.SourceResult;
import com.stone.secure.net.rxnet.result.TeacherVideoResult;
import com.stone.secure.net.rxnet.result.VipTeacherVideoResult;
import com.stone.secure.utils.AppUtils;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.CommLoamoreFooter;
import com.stone.secure.view.EverydayUnscrambleView;
import com.stone.secure.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImportanceFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener ,View.OnClickListener {
    @BindView(R.id.rvImportance)
    RecyclerView rvImportance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    ImportanceAdapter mAdapter;

    TextView tvMoreJp;
    EverydayUnscrambleView viewJp;

    TextView tvMoreJj;
    FrameLayout flJj;
    RoundImageView ivJj;
    TextView tvJjTitle;
    TextView tvJjTime;
    /**
     * Page of hot news, counted from 1. A refresh resets it, a load-more raises it, and a failed
     * later page lowers it again.
     */
    private int pageIndex = 1;
    List<NewsResult> dataList = new ArrayList<>(); //所有新闻列表

    /**
     * Set from the first entry of the focus-list reply. It stays null until that reply arrives, so
     * a flJj tap before then does nothing.
     */
    TeacherVideoResult teacherVideoResult ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is undone in onDestroy, and onSocketMessage is delivered only between
        // the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new ImportanceAdapter();
        rvImportance.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvImportance.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rvImportance);
        mAdapter.setOnItemChildClickListener(this);

        // The header is inflated with no parent and added to the adapter, so it scrolls with the
        // list. Its child views are kept in fields for later replies and clicks.
        View head = getLayoutInflater().inflate(R.layout.layout_importance_header,null);
        tvMoreJp = head.findViewById(R.id.tvMoreJp);
        tvMoreJp.setOnClickListener(this::onClick);
        viewJp = head.findViewById(R.id.viewJp);

        tvMoreJj = head.findViewById(R.id.tvMoreJj);
        tvMoreJj.setOnClickListener(this::onClick);
        flJj = head.findViewById(R.id.flJj);
        flJj.setOnClickListener(this::onClick);
        ivJj = head.findViewById(R.id.ivJj);
        tvJjTitle = head.findViewById(R.id.tvJjTitle);
        tvJjTime = head.findViewById(R.id.tvJjTime);
        mAdapter.addHeaderView(head);
        refreshLayout.setRefreshFooter(new CommLoamoreFooter(getActivity()));
        // A refresh reloads only the news list. The header card and daily-reading view are not
        // requested again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            requestHotNewsData();
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            pageIndex ++;
            requestHotNewsData();
        });


    }

    @Override
    protected void loadData() {
        super.loadData();
        requestHotNewsData();
        requestJjData();
        viewJp.requestEverydayUnscrambleData();
    }

    private void requestJjData() {
        RxHttpManager.getTodayFocusList("0","5",new CustomObjCallback<VipTeacherVideoResult>(VipTeacherVideoResult.class){

            @Override
            public void onSuccess(VipTeacherVideoResult result) {
                // Only the first returned entry is used. It feeds the card and the flJj click. An
                // empty list, or a reply after the page is gone, leaves the card as it is.
                if (SysUtil.isEmpty(result.getData()) || getContext() == null) {
                    return;
                }
                teacherVideoResult = result.getData().get(0);
                // The image is center-cropped and then rounded by 4 dp. DATA caches the fetched
                // source bytes on disk.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transforms(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(4)));
                Glide.with(requireContext()).load(teacherVideoResult.getImages())
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivJj);
                tvJjTime.setText(DateUtil.getUpdateTime(teacherVideoResult.getUpdate_datetime()));
                tvJjTitle.setText(teacherVideoResult.getTitle());
            }

            // On failure the card keeps whatever it showed before.
            @Override
            public void onFailure(Exception e) {

            }
        });

    }


    public void requestHotNewsData(){

        // The page size is fixed at 20. pageIndex is read again when the reply arrives.
        RxHttpManager.getHostNew(pageIndex+"", "20",Api.getGetNewsList(),new CommonObjCallback<SourceResult>(SourceResult.class){

            @Override
            public void onSuccess(SourceResult result) {
                // Page 1 replaces both dataList and the adapter data, and later pages append to
                // both. This keeps positions aligned. A reply after the views are unbound is dropped.
                if(refreshLayout == null){
                    return;
                }
                if(pageIndex == 1){
                    dataList.clear();
                    dataList.addAll(result.getSource());
                    mAdapter.setData(result.getSource());
                    refreshLayout.finishRefresh();
                }else{
                    dataList.addAll(result.getSource());
                    mAdapter.addNewData(result.getSource());
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The null checks drop failures that arrive after the views are unbound. A failed
                // later page tells the adapter, stops load-more and steps pageIndex back, so the
                // next load-more asks for the same page again. A failed page 1 only stops the
                // refresh.
                if(refreshLayout != null && mAdapter != null){
                    if(pageIndex > 1 ){
                        mAdapter.loadMoreFail();
                        refreshLayout.finishLoadmore();
                        pageIndex --;
                    }else {
                        refreshLayout.finishRefresh();
                    }
                }

            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated taps in quick succession are ignored before the view id is checked.
        if(AppUtils.isFastDoubleClick()) return;
        switch (view.getId()){
            case R.id.ll_content:
                // position indexes dataList directly, which relies on dataList holding the same
                // items in the same order as the adapter data.
                MessageDetailActivity.startActivityToSelf(getContext(), 1,0,dataList.get(position).getID());
                break;
            default:break;
        }
    }

    @Override
    public void onClick(View view) {
        // Both "more" links log the same event and open InformationActivity; they differ only in
        // the number passed.
        switch (view.getId()){
            case R.id.tvMoreJp:
                EventCountUtil.sendEvent("首页","财经资讯","首页");
                InformationActivity.startActivity(getActivity(),2);
                break;
            case R.id.tvMoreJj:
                EventCountUtil.sendEvent("首页","财经资讯","首页");
                InformationActivity.startActivity(getActivity(),4);
                break;
            case R.id.flJj:
                if(teacherVideoResult == null){
                    return;
                }
                // If the player cannot be started, the error is printed and swallowed, so the tap
                // simply does nothing.
                try {
                    startActivity(new Intent(getContext(), VideoPlaybackActivity.class)
                            .putExtra("video_url",teacherVideoResult.getUrl())
                            .putExtra("title",teacherVideoResult.getTitle()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            default:break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMessage(SocketReceiveEvent event){
        // Events can arrive from onCreate onward, before initView has found viewJp, hence the null
        // check. Events of any other type are ignored.
        if(event.type == 0 && viewJp != null){
            viewJp.updatePriceData();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_importance;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate. Without it, EventBus would keep a reference
        // to the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
