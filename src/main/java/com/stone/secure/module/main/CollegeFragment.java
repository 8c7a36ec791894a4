package com.stone.secure.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.bean.live.LiveRoomBean;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.UnReadMessageEvent;
import com.stone.secure.module.classroom.HSLiveRoomActivity;
import com.stone.secure.module.interactive.AskQuestionActivity;
import com.stone.secure.module.interactive.InteractiveActivity;
import com.stone.secure.module.interactive.VideoPlaybackActivity;
import com.stone.secure.module.interactive.beginner.BeginnerActivity;
import com.stone.secure.module.login.helper.ExchangeAccountConfig;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.module.me.message.MessageTypeActivity;
import com.stone.secure.module.news.GoldInvestmentReportActivity;
import com.stone.secure.module.news.InformationActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.callback.StringCallback;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.net.rxnet.result.StandpointBarragesResult;
import com.stone.secure.net.rxnet.result.TeacherVideoResult;
import com.stone.secure.net.rxnet.result.VipTeacherVideoResult;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.StatusBarUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.EverydayUnscrambleView;
import com.stone.secure.view.RoundImageView;
import com.stone.secure.view.danmu.DanmuBean;
import com.stone.secure.view.danmu.DanmuView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollegeFragment extends BaseFragment {

    private boolean isViewLive=false;
    @BindView(R.id.iv_24Service)
    ImageView iv24Service;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_flash)
    TextView tvFlash;
    @BindView(R.id.viewJp)
    EverydayUnscrambleView viewJp;
    @BindView(R.id.ivJj)
    RoundImageView ivJj;
    @BindView(R.id.tvJjTitle)
    TextView tvJjTitle;
    @BindView(R.id.tvJjTime)
    TextView tvJjTime;
    @BindView(R.id.danmu_view)
    DanmuView danmuView;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private ArrayList<DanmuBean> datas;

    private TeacherVideoResult teacherVideoResult;

    @Override
    protected void initView() {
        super.initView();
        requestJjData();
        requestData();
        fetchIfExistNew();
        isLiveBroadcast();
        refreshlayout.setEnableLoadmore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestJjData();
                requestData();
                fetchIfExistNew();
                isLiveBroadcast();
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY>ivBanner.getY()&&datas!=null){
                    danmuView.setData(datas);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        viewJp.requestEverydayUnscrambleData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_college_home;
    }


    @OnClick({R.id.tvMoreJj, R.id.tvMoreJp, R.id.iv_24Service, R.id.iv_msg, R.id.flJj, R.id.tv_report, R.id.tv_advanced, R.id.tv_quiz, R.id.tv_flash, R.id.tv_interaction, R.id.iv_banner, R.id.fl_danmu})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvMoreJp:
                EventCountUtil.sendEvent("首页", "财经资讯", "首页");
                InformationActivity.startActivity(getActivity(), 2);
                break;
            case R.id.iv_24Service:
                SysUtil.handleCustomerService(getActivity());
                break;
            case R.id.iv_msg: //消息
                MessageTypeActivity.startActivityToSelf(mFragmentActivity);
                break;

            case R.id.tv_report:
                startActivity(new Intent(getActivity(), GoldInvestmentReportActivity.class));
                break;

            case R.id.tv_advanced:
                startActivity(new Intent(mFragmentActivity, BeginnerActivity.class));
                break;
            case R.id.tv_quiz:
                Intent intent = new Intent(getActivity(), AskQuestionActivity.class);
                ExchangeAccountConfig config = new ExchangeAccountConfig(intent, 1, 0);
                ExchangeAccountHelper.getInstance()
                        .init(getActivity(), config, onChangeAccountInterface, new ExchangeAccountHelper.OnActionListener() {
                            @Override
                            public void onExchangeSuccess() {
                                super.onExchangeSuccess();
                                ExchangeAccountHelper.getInstance().goNextPage(getActivity());
                            }
                        });
                break;

            case R.id.flJj:
                if (teacherVideoResult == null) {
                    return;
                }
                try {
                    startActivity(new Intent(getContext(), VideoPlaybackActivity.class)
                            .putExtra("video_url", teacherVideoResult.getUrl())
                            .putExtra("title", teacherVideoResult.getTitle()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvMoreJj:
                EventCountUtil.sendEvent("首页", "财经资讯", "首页");
                InformationActivity.startActivity(getActivity(), 4);
                break;
            case R.id.tv_flash:
                InformationActivity.startActivity(getContext(), 1);
                break;
            case R.id.tv_interaction:
                if (isViewLive){
                    startActivity(new Intent(getActivity(), HSLiveRoomActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), InteractiveActivity.class).putExtra("type", 1));

                }
                break;
            case R.id.iv_banner:
                if (isViewLive){
                    startActivity(new Intent(getActivity(), HSLiveRoomActivity.class));
                }else {
                    startActivity(new Intent(mFragmentActivity, BeginnerActivity.class).putExtra("index",1));
                }
                break;
            case R.id.fl_danmu:
                    startActivity(new Intent(getActivity(), InteractiveActivity.class).putExtra("type", 1));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMessage(SocketReceiveEvent event) {
        if (event.type == 0) {
            if (viewJp != null) {
                viewJp.updatePriceData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (danmuView != null) {
            danmuView.cleanDanMu();
        }
    }

    private void requestJjData() {
        // 0    表示从哪一个位置开始
        // 5    表示返回5条
        RxHttpManager.getTodayFocusList("0", "5", new CustomObjCallback<VipTeacherVideoResult>(VipTeacherVideoResult.class) {
            @Override
            public void onSuccess(VipTeacherVideoResult result) {
                refreshlayout.finishRefresh();
                teacherVideoResult = result.getData().get(0);
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(4f)));

                Glide.with(requireContext())
                        .load(teacherVideoResult.getImages())
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivJj);

                tvJjTime.setText(DateUtil.getUpdateTime(teacherVideoResult.getUpdate_datetime()));
                tvJjTitle.setText(teacherVideoResult.getTitle());

            }

            @Override
            public void onFailure(Exception megException) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    private void requestData() {
        RxHttpManager.getStandpointBarragesView(new XACommonObjCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
                String s = gson.toJson(data);
                List<StandpointBarragesResult> dataList = gson.fromJson(s, new TypeToken<List<StandpointBarragesResult>>() {
                }.getType());
                refreshlayout.finishRefresh();
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                datas = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    // 问答消息显示用户账号，隐去账号中间部分
                    if ("questions".equals(dataList.get(i).moduleType)) {
                        String account = dataList.get(i).account;
                        datas.add(new DanmuBean(dataList.get(i).id, account.substring(0, 2) + "***" + account.substring(account.length() - 2), dataList.get(i).content));

                    } else {
                        datas.add(new DanmuBean(dataList.get(i).id, dataList.get(i).lecturerName, dataList.get(i).content));
                    }
                }
            }

            @Override
            public void onFailure(Exception megException) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0)
    public void onUnreadMessage(UnReadMessageEvent event) {
        if (event.getNumber() >= 1) {
            ivMsg.setImageResource(R.mipmap.icon_top_red_xx);
        } else {
            ivMsg.setImageResource(R.mipmap.icon_top_xx);

        }
    }


    private void fetchIfExistNew() {
        RxHttpManager.Message.getIfExsitNew(new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean data) {
                refreshlayout.finishRefresh();
                SPUtils spUtils = new SPUtils(getActivity(), "xsjy");
                spUtils.putLong("msg_last_update_timestamp", System.currentTimeMillis());
                spUtils.putBoolean("msg_has_new", data);
                org.greenrobot.eventbus.EventBus.getDefault().post(new UnReadMessageEvent(data ? 1 : 0));
            }

            @Override
            public void onFailure(Exception megException) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
                megException.printStackTrace();
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //显示的时候调用，可以更新视图
            isLiveBroadcast();
            StatusBarUtil.darkMode(getActivity(), true);
        }
    }

    /**
     * 是否直播
     */
    private void isLiveBroadcast(){
        if (!"9999".equals(SysUtil.getAppMetaData(requireActivity(), "UMENG_CHANNEL"))){
            return;
        }
        RxHttpManager.isLiveBroadcast(new StringCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    LiveRoomBean roomBean = JsonUtil.fromJson(s,LiveRoomBean.class);
                    if (roomBean != null && roomBean.content != null && !roomBean.content.isEmpty()){
                        ivBanner.setBackgroundResource(R.drawable.icon_xy_zb_banner);
                        Glide.with(requireActivity()).asGif().load(R.drawable.icon_zzzb).into(ivLive);
                        llLive.setVisibility(View.VISIBLE);
                        isViewLive = true;
                    } else {
                        ivBanner.setBackgroundResource(R.mipmap.icon_xy_banner);
                        llLive.setVisibility(View.GONE);
                        isViewLive = false;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ivBanner.setBackgroundResource(R.mipmap.icon_xy_banner);
                    llLive.setVisibility(View.GONE);
                    isViewLive = false;
                }
            }

            @Override
            public void onFailure(Exception megException) {
                showToast(megException.getMessage());
            }
        });
    }

    private OnChangeAccountInterface onChangeAccountInterface = () -> ExchangeAccountHelper.getInstance().exchangeAccount(getActivity());
}
