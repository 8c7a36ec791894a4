/*
 * Drives the home screen's multi-type RecyclerView. The constructor maps view types 0 to 6 to
 * layouts, and convert sends each row by its view type to a binder that casts the item to its
 * matching multi-item class. Binders fill views and register child click ids, which reach the
 * quick-adapter's child click listener, while the banner, marquee and quotation rows handle their
 * own taps. Two fields live across binds: the quotation grid adapter, built once and refilled each
 * time, and the welfare countdown timer, cancelled before any new one starts. isNetConnecting is
 * set from outside and read by the quotation binder.
 */
package com.stone.secure.module.home.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.home.adapter.mulititem.BannerMultiItem;
import com.stone.secure.module.home.adapter.mulititem.PositionRatioMultiItem;
import com.stone.secure.module.home.adapter.mulititem.QuotationMultiItem;
import com.stone.secure.module.home.adapter.mulititem.QuotationResult;
import com.stone.secure.module.home.adapter.mulititem.RealTimeTradeMultiItem;
import com.stone.secure.module.home.adapter.mulititem.TopicCardMultiItem;
import com.stone.secure.module.home.adapter.mulititem.WelfareMultiItem;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.module.market.KChartActivity;
import com.stone.secure.module.market.RealTimeInfoActivity;
import com.stone.secure.module.topic.view.TopicCardViewpager;
import com.stone.secure.module.trade.bean.Conclusion;
import com.stone.secure.net.rxnet.result.BannerResult;
import com.stone.secure.net.rxnet.result.LongAndShortRatioEnity;
import com.stone.secure.net.rxnet.result.RealTimeTradeResult;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.PercentCircleProgress;
import com.stone.secure.view.marqueelayout.MarqueeLayout;
import com.stone.secure.view.mzbanner.MZBannerView;
import com.stone.secure.view.mzbanner.holder.MZHolderCreator;
import com.stone.secure.view.mzbanner.holder.MZViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 首页recyclerview  的多条目  adapter
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, HomeViewHolder> {
    /**
     * Created on the first quotation bind and kept, so later binds only push new data into it
     * rather than rebuilding the grid.
     */
    private QuotationAdapter mQuptationAdapter;
    /**
     * Starts true, so the offline notice stays hidden until setNetConnecting(false) is called. A
     * change only shows on the quotation row's next bind.
     */
    private boolean isNetConnecting = true;//网路连接状态

    public void setNetConnecting(boolean connecting) {
        isNetConnecting = connecting;
    }

    /**
     * Only one countdown exists at a time. The welfare binder cancels the previous timer before it
     * may start another.
     */
    private CountDownTimer timer;//首页倒计时

    public HomeAdapter(List<MultiItemEntity> data) {
        super(data);
        // These view type numbers must match the item types reported by the entities in the data
        // list and the cases in convert.
        addItemType(0, R.layout.layout_banner);
        addItemType(1, R.layout.layout_home_real_time_trade);
        addItemType(2, R.layout.layout_quotation);
        addItemType(3, R.layout.layout_home_guide);
        addItemType(4, R.layout.layout_welfare);
        addItemType(5, R.layout.layout_position_ratio);
        addItemType(6, R.layout.layout_home_tiitle);
    }

    @Override
    protected void convert(HomeViewHolder helper, MultiItemEntity item) {
        // Dispatching on the holder's view type relies on each item reporting the type that
        // belongs to its own class; otherwise the cast in the matching case throws.
        switch (helper.getItemViewType()) {
            case 0:
                setBannerAreaData(helper, (BannerMultiItem) item);
                break;
            case 1:
                setMarqueeData(helper, (RealTimeTradeMultiItem) item);
                break;
            case 2:
                setQuotationAreaData(helper, (QuotationMultiItem) item);
                break;
            case 3:
                setRegisterTradeData(helper);
                break;
            case 4:
                setActivityWelfareData(helper, (WelfareMultiItem) item);
                break;
            case 6:
                setTopicCardData(helper, (TopicCardMultiItem) item);
                break;
            case 5:
                setPositionRatioData(helper, (PositionRatioMultiItem) item);
                break;
        }
    }

    /*
     *  活动福利
     */
    private void setActivityWelfareData(HomeViewHolder helper, WelfareMultiItem item) {
        LinearLayout llActivitys = helper.getView(R.id.ll_activity);
        // The container is made visible on every bind, even when the image map is empty and the
        // method returns right after.
        llActivitys.setVisibility(View.VISIBLE);
        ImageView ivActivity1 = helper.getImageView(R.id.iv_activity1);
        ImageView ivActivity2 = helper.getImageView(R.id.iv_activity2);
        ImageView ivActivity3 = helper.getImageView(R.id.iv_activity3);
        ImageView ivTitle = helper.getImageView(R.id.iv_title);
        TextView tvCountdown = helper.getWindTextView(R.id.tv_countdown);
        // With no images, the third slot and the countdown keep whatever visibility they had
        // before, and no click ids or timer are set up.
        if (item.imgMap == null || item.imgMap.isEmpty()) return;

        // Reset to visible first, because an earlier bind for a user who has deposited may have
        // hidden them.
        ivActivity3.setVisibility(View.VISIBLE);
        tvCountdown.setVisibility(View.VISIBLE);

        // Picks image keys by user state. Guests get three fixed keys. Logged-in users without
        // basic authentication get one key in slot one and the guest keys in slots two and three.
        // Authenticated users without a first deposit keep the third slot. Users with a first
        // deposit lose the third slot and the countdown, get a different title icon, and load
        // other keys into the first two slots.
        if (LoginState.instance().isGuest()) {
            //游客
            Glide.with(mContext).load(item.imgMap.get("42")).into(ivActivity1);
            Glide.with(mContext).load(item.imgMap.get("44")).into(ivActivity2);
            Glide.with(mContext).load(item.imgMap.get("46")).into(ivActivity3);
        } else {
            Glide.with(mContext).load(item.imgMap.get("43")).into(ivActivity1);

            // getAccountInfo is null-checked before its flags are read; a null account falls into
            // the non-authenticated branch.
            if (UserManager.instance().getAccountInfo() != null && UserManager.instance().getAccountInfo().IsBasicAuthentication) {
                Glide.with(mContext).load(item.imgMap.get("45")).into(ivActivity2);
                if (UserManager.instance().getAccountInfo().HasFirstDeposit) {
                    ivActivity3.setVisibility(View.GONE);
                    tvCountdown.setVisibility(View.GONE);
                    ivTitle.setImageResource(R.mipmap.icon_home_flscl);
                    Glide.with(mContext).load(item.imgMap.get("47")).into(ivActivity1);
                    Glide.with(mContext).load(item.imgMap.get("48")).into(ivActivity2);
                } else {
                    Glide.with(mContext).load(item.imgMap.get("46")).into(ivActivity3);
                }
            } else {
                Glide.with(mContext).load(item.imgMap.get("44")).into(ivActivity2);
                Glide.with(mContext).load(item.imgMap.get("46")).into(ivActivity3);
            }
        }

        helper.addOnClickListener(R.id.iv_activity1)
                .addOnClickListener(R.id.iv_activity2)
                .addOnClickListener(R.id.iv_activity3);

        // Cancelled before the visibility test, so a rebind that hides the countdown also stops
        // the old timer from writing into the reused text view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (tvCountdown.getVisibility() == View.VISIBLE) {
            // Counts down to the time value DateUtil gives for the current month's last day; the
            // duration is that time minus now. Each tick passes whole seconds left, so 90500 ms
            // remaining passes 90 to timeConversion.
            long canShowActivities = DateUtil.getTimeLong(DateUtil.getCurrentMonthLastDay());
            timer = new CountDownTimer(canShowActivities - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountdown.setText("还剩" + DateUtil.timeConversion(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
        }
    }

    /*
     *  持仓占比
     */
    private void setPositionRatioData(HomeViewHolder helper, PositionRatioMultiItem item) {
        PercentCircleProgress percentCircleProgressgold = (PercentCircleProgress) helper.getView(R.id.gold_progress);
        PercentCircleProgress percentCircleProgresssilver = (PercentCircleProgress) helper.getView(R.id.silver_progress);
        TextView tvGoldBuy = (TextView) helper.getView(R.id.tv_gold_buy);
        TextView tvGoldSell = (TextView) helper.getView(R.id.tv_gold_sell);
        TextView tvSilverBuy = (TextView) helper.getView(R.id.tv_silver_buy);
        TextView tvSilverSell = (TextView) helper.getView(R.id.tv_silver_sell);
        TextView tvLookMore = (TextView) helper.getView(R.id.tv_more);

        for (int i = 0; i < item.data.size(); i++) {
            LongAndShortRatioEnity entity = item.data.get(i);
            // Only entries whose symbol is exactly GOLD or SILVER are shown; others are skipped,
            // and a later entry with the same symbol overwrites an earlier one. getSymbol must not
            // return null.
            if (entity.getSymbol().equals("GOLD")) {
                percentCircleProgressgold.setBuyProgress(entity.getSellScale());
                percentCircleProgressgold.setShellProgress(entity.getBuyScale());
                percentCircleProgressgold.setisGradient(true);

                tvGoldSell.setText(entity.getSellScale() + "%");
                tvGoldBuy.setText(entity.getBuyScale() + "%");
            } else if (entity.getSymbol().equals("SILVER")) {
                percentCircleProgresssilver.setBuyProgress(entity.getSellScale());
                percentCircleProgresssilver.setShellProgress(entity.getBuyScale());
                percentCircleProgresssilver.setisGradient(true);
                tvSilverSell.setText(entity.getSellScale() + "%");
                tvSilverBuy.setText(entity.getBuyScale() + "%");
            }
        }

        // Taps on the look-more text reach the adapter's child click listener.
        helper.addOnClickListener(R.id.tv_more);
    }

    /**********
     * 滚动公告板
     *********/
    private void setMarqueeData(HomeViewHolder helper, RealTimeTradeMultiItem multiItem) {
        MarqueeLayout marqueeLayout = (MarqueeLayout) helper.getView(R.id.marquee_layout);
        List<RealTimeTradeResult.RealTimeTradeEntity> data = multiItem.getData();
        // A new marquee adapter is built from the item's entries, and scrolling is restarted on
        // every bind.
        marqueeLayout.setAdapter(new RealMarqueeLayoutAdapter(data));
        marqueeLayout.start();
        // Tapping anywhere on the marquee opens the real-time trade screen rather than a specific
        // entry.
        marqueeLayout.setOnClickListener(view -> RealTimeInfoActivity.startActivity(mContext));
    }

    /**
     * Banner
     *
     * @param helper
     * @param multiItem
     */
    private void setBannerAreaData(HomeViewHolder helper, BannerMultiItem multiItem) {
        //设置简单轮播图
        MZBannerView viewPager = helper.getViewPager(R.id.banner_viewpager);
        //设置 广告区 宽高比例
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Banner width is the screen width less 20dp of margin, and the height keeps a 340:144
        // ratio using integer division. A 1080 px screen at 2x density gives width 1040 and height
        // 1040*144/340 = 440.
        int bannerWidth = SysUtil.getScreenWidth() - DensityUtil.dp2px(20);
        int bannerHeight = bannerWidth * 144 / 340;//根据图片比例  调整viewpager大小
        layoutParams.width = bannerWidth;
        layoutParams.height = bannerHeight;
        viewPager.setLayoutParams(layoutParams);
        viewPager.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
        viewPager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // Only banners with a non-empty url log an event and open a page; others ignore
                // taps. i is the page index in the banner list.
                if (multiItem.getBannerList() != null) {
                    if (!TextUtils.isEmpty(multiItem.getBannerList().get(i).url)) {
                        EventCountUtil.sendEvent("首页", "顶部banner", "首页");
                        MyWebViewActivity.startWebActivity(mContext, mContext.getResources().getString(R.string.app_name), multiItem.getBannerList().get(i).url, "首页-顶部banner");
                    }
                }
            }
        });
        // Each page gets a fresh BannerViewHolder, which inflates its own layout and loads the
        // banner image.
        viewPager.setPages(multiItem.getBannerList(), new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        viewPager.setCanLoop(true);
    }

    private void setQuotationAreaData(HomeViewHolder helper, QuotationMultiItem multiItem) {
        // setGone shows the offline notice only when isNetConnecting is false.
        helper.setGone(R.id.tv_netconnect, !isNetConnecting);
        SysUtil.getAppMetaData(HSApplication.getInstance(), "UMENG_CHANNEL");

        // Built once. The grid gets one column per quotation, so all quotes sit in a single row.
        // An item tap logs an event and opens the chart for that symbol under its display name.
        if (mQuptationAdapter == null) {
            mQuptationAdapter = new QuotationAdapter(multiItem.getQuotationResultList());
            mQuptationAdapter.setHasStableIds(true);
            helper.setLayoutManager(R.id.quotation_RecyclerView, new GridLayoutManager(mContext, multiItem.getQuotationResultList().size()))
                    .setRecyclerViewAdapter(R.id.quotation_RecyclerView, mQuptationAdapter);
            mQuptationAdapter.setOnItemClickListener((adapter, view, position) -> {
                String disName = ((QuotationResult) adapter.getData().get(position)).getName();
                EventCountUtil.sendEvent("首页", SymbolUtil.symbolDisName(disName), "首页");
                KChartActivity.startActivity("首页-" + SymbolUtil.symbolDisName(disName), disName, mContext);
            });
        }
        // Sets the layout manager and adapter again when the recycler has none. This covers a
        // fresh holder bound after the adapter already exists, since the first-time branch above
        // is skipped then.
        if (helper.getRecyclerView(R.id.quotation_RecyclerView).getLayoutManager() == null)
            helper.setLayoutManager(R.id.quotation_RecyclerView, new GridLayoutManager(mContext, multiItem.getQuotationResultList().size()))
                    .setRecyclerViewAdapter(R.id.quotation_RecyclerView, mQuptationAdapter);
        Map<String, Conclusion> conclusionMap = multiItem.getConclusionMap();
        // Attaches each quote's matching conclusion by name before the data is pushed; quotes with
        // no entry keep the conclusion they already had. getConclusionMap must not return null.
        for (QuotationResult mQuotationResult : multiItem.getQuotationResultList()) {
            if (conclusionMap.containsKey(mQuotationResult.getName())) {
                mQuotationResult.setConclusion(conclusionMap.get(mQuotationResult.getName()));
            }
        }
        if (mQuptationAdapter != null) {
            // setNewData replaces the grid's data with the same list objects just updated above.
            mQuptationAdapter.setNewData(multiItem.getQuotationResultList());
        }
    }

    /*****
     * 首次入金 有码 无码
     *******/
    private void setRegisterTradeData(HomeViewHolder helper) {
        // This row carries no data; it only routes taps on its two areas to the adapter's child
        // click listener.
        helper.addOnClickListener(R.id.ll_newcomer)
                .addOnClickListener(R.id.ll_deposit);
    }

    /**********
     * 话题
     *******/
    private void setTopicCardData(HomeViewHolder helper, TopicCardMultiItem multiItem) {
        TopicCardViewpager viewPager = (TopicCardViewpager) helper.getView(R.id.topicCardViewpager);
        // The topic pager reports whether it has something to show; the divider and the pager are
        // shown or hidden together.
        viewPager.setDisplayListner(isDisplay -> {
            helper.setGone(R.id.pagerDivider, isDisplay);
            viewPager.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        });
        // Reloads the pager on every bind, after the display listener above is in place.
        viewPager.refresh();
    }

    /************
     * MZ banner
     ************/
    public static class BannerViewHolder implements MZViewHolder<BannerResult> {
        /**
         * Set by createView and read by onBind, so createView must run first for each holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.img_banner);
            return view;
        }

        /**
         * Only a cross-fade is applied; unlike BannerAdapter, no placeholder or error drawable is
         * set.
         */
        @Override
        public void onBind(Context context, int position, BannerResult data) {
            // 数据绑定
            Glide.with(context)
                    .load(data.imgUrl)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(mImageView);
        }
    }
}
