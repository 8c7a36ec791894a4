/*
 * Shows a live trading screen for GOLD and SILVER. loadData starts a five-second poll of recent
 * trades that replaces the list in RealTimeTradingAdapter. It also requests long/short ratios, and
 * it repaints the quote panel on start and on each onAccpetQuto callback. The ratio request and
 * every quote refresh write into the shared quotationMultiItem. Quote results are built from
 * SymbolManager on an IO thread and painted on the main thread, where cacheBid holds the last
 * painted bid per symbol so the price view can show tick direction. onDestroy stops the poll and
 * unregisters the quote listener.
 */
package com.stone.secure.module.market;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.kchart.helper.KchartNetWorkHelper;
import com.stone.secure.kchart.listener.AccpetQutoNoDataListener;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.home.adapter.mulititem.QuotationResult;
import com.stone.secure.module.home.adapter.mulititem.QuotationVipMultiItem;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.LongAndShortRatioEnity;
import com.stone.secure.net.rxnet.result.LongAndShortRatioResult;
import com.stone.secure.net.rxnet.result.RealTimeTradeResult;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.TextUtils;
import com.stone.secure.utils.comparator.HomeQuotationComparator;
import com.stone.secure.view.CustomWindViewHead;
import com.stone.secure.view.PercentCircleProgress;
import com.stone.secure.view.RealTimeTextView;
import com.stone.secure.view.widget.RecycleViewDivider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements AccpetQutoNoDataListener so the KchartNetWorkHelper created in loadData can trigger
 * quote repaints through onAccpetQuto.
 */
public class RealTimeInfoActivity extends BaseActivity implements AccpetQutoNoDataListener {
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.custom_head)
    CustomWindViewHead customWindViewHead;
    @BindView(R.id.tv_gold_percentage)
    RealTimeTextView tv_gold_percentage;
    @BindView(R.id.tv_gold_point)
    RealTimeTextView tv_gold_point;
    @BindView(R.id.tv_gold_price)
    RealTimeTextView tv_gold_price;
    @BindView(R.id.tv_silver_price)
    RealTimeTextView tv_silver_price;
    @BindView(R.id.gold_progress)
    PercentCircleProgress gold_progress;
    @BindView(R.id.silver_progress)
    PercentCircleProgress silver_progress;
    @BindView(R.id.tv_silver_percentage)
    RealTimeTextView tv_silver_percentage;
    @BindView(R.id.tv_silver_point)
    RealTimeTextView tv_silver_point;
    @BindView(R.id.tv_silver_name)
    TextView tv_silver_name;

    /**
     * Created with a null list in initViews; each poll result replaces its whole data set rather
     * than appending.
     */
    private RealTimeTradingAdapter adapter;
    private Disposable disposable;
    /**
     * Created and registered in loadData, so onDestroy checks it for null before unregistering.
     */
    private KchartNetWorkHelper kchartNetWorkHelper;
    /**
     * Holds the latest GOLD/SILVER quote results and long/short ratios. getProportion writes the
     * ratios, refreshQuotationData writes the results, and both setQuotation methods read them.
     */
    private QuotationVipMultiItem quotationMultiItem = new QuotationVipMultiItem();
    /**
     * Keyed by symbol name with the bid last shown. A symbol not yet present compares against 0,
     * so its first positive bid is marked as up.
     */
    private ArrayMap<String, Double> cacheBid = new ArrayMap<>();
    List<RealTimeTradeResult.RealTimeTradeEntity> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realtime_trading;
    }

    /**
     * The two rows open KChartActivity with 1 and their symbol. The trade button brings
     * MainActivity forward with CLEAR_TOP, removing activities above it, and passes jumpIndex 1.
     */
    @OnClick({R.id.rl_silver, R.id.rl_gold, R.id.tv_trade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_silver:
                KChartActivity.startActivity(1, "SILVER", this);
                break;
            case R.id.rl_gold:
                KChartActivity.startActivity(1, "GOLD", this);
                break;
            case R.id.tv_trade:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("jumpIndex", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("实时交易");
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RealTimeInfoActivity.class));
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a one-dp divider between rows, converted to pixels by SysUtil, in the app's
        // decoration color.
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                SysUtil.dpTopx(1.0F), getResources().getColor(R.color.recycleview_item_decoration_color)));
        adapter = new RealTimeTradingAdapter(null);
        recyclerView.setAdapter(adapter);
        // The header is fixed to GOLD, and tapping it opens the chart with 0 instead of the 1 used
        // by the row clicks.
        customWindViewHead.loadData("GOLD");
        // The conclusion text and silver name come from Base64 constants decoded by TextUtils at
        // runtime.
        customWindViewHead.setConclusionText(TextUtils.Base64BaseToDefaultApi("5Lym5pWm6YeR562W55WlOg=="));
        customWindViewHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KChartActivity.startActivity(0, "GOLD", RealTimeInfoActivity.this);
            }
        });
        tv_silver_name.setText(TextUtils.Base64BaseToDefaultApi("5Lym5pWm6ZO2"));

    }

    @Override
    protected void loadData() {
        // interval with a zero initial delay fires at once and then every 5000 ms until onDestroy
        // disposes it. Each tick issues a fresh request, and failures leave the list as it was
        // until the next tick.
        disposable = Observable.interval(0, 5000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                RxHttpManager.getRealTimeTradeData4HomePage(6, new CustomObjCallback<RealTimeTradeResult>(RealTimeTradeResult.class) {
                    @Override
                    public void onSuccess(RealTimeTradeResult data) {
                        adapter.setNewData(data.getData());
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            }
        });
        // Ratios are requested once per loadData, then the listener is registered, and
        // refreshQuotationData paints quotes right away instead of waiting for the first callback.
        getProportion();
        kchartNetWorkHelper = new KchartNetWorkHelper();
        kchartNetWorkHelper.registerQutoNoData(this);
        refreshQuotationData();
    }

    @Override
    public void onAccpetQuto() {
        refreshQuotationData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where loadData never ran, so the activity can be
        // destroyed before polling starts.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (kchartNetWorkHelper != null) {
            kchartNetWorkHelper.unRegister();
        }

    }

    /**
     * Stores ratios without painting them. They reach the progress circles only when a later
     * refreshQuotationData finds quotes and calls setQuotationProportion.
     */
    private void getProportion() {
        RxHttpManager.getLongAndShortRatio("all", "24", new CustomObjCallback<LongAndShortRatioResult>(LongAndShortRatioResult.class) {
            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, e.getMessage());
            }

            @Override
            public void onSuccess(LongAndShortRatioResult data) {
                Log.i(TAG, "onSuccess: data " + data);
                // Returns early on a null result or a null mContext. Only the symbols GOLD and
                // SILVER are kept, and a later entry for the same symbol overwrites an earlier
                // one.
                if (mContext == null || data == null) {
                    return;
                }

                for (int i = 0; i < data.getData().size(); i++) {
                    LongAndShortRatioEnity enity = data.getData().get(i);
                    if (enity.getSymbol().equals("GOLD")) {
                        quotationMultiItem.setGoldProportion(enity);
                    } else if (enity.getSymbol().equals("SILVER")) {
                        quotationMultiItem.setSilverProportion(enity);
                    }
                }
            }
        });
    }

    /**
     * Binds one trade per row. convert fills account, time, symbol and price, then labels volume
     * by command and the row by type.
     */
    static class RealTimeTradingAdapter extends BaseQuickAdapter<RealTimeTradeResult.RealTimeTradeEntity, BaseViewHolder> {

        public RealTimeTradingAdapter(List<RealTimeTradeResult.RealTimeTradeEntity> data) {
            super(R.layout.item_realtime_trading, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RealTimeTradeResult.RealTimeTradeEntity item) {

            helper.setText(R.id.tv_account, item.getAccount())
                    .setText(R.id.tv_time, item.getTime())
                    .setText(R.id.tv_symbol, item.getSymbol())
                    .setText(R.id.tv_price, item.getPrice())
                    .setBackgroundColor(R.id.ll_all,
                            ContextCompat.getColor(mContext, helper.getAdapterPosition() % 2 == 0 ? R.color.white : R.color.whilte_shadown));
            // Only command 1 or 2 writes the volume text, and only type 1 or 2 writes the type
            // text. Other values leave whatever the view holds.
            if (item.getCommand() == 1) {
                helper.setText(R.id.tv_volum, "买入" + item.getVolume());
            } else if (item.getCommand() == 2) {
                helper.setText(R.id.tv_volum, "卖出" + item.getVolume());
            }
            if (item.getType() == 1) {
                helper.setText(R.id.tv_type, "建仓");

            } else if (item.getType() == 2) {
                helper.setText(R.id.tv_type, "平仓");
            }

        }
    }

    /**
     * Works on a snapshot of SymbolManager's quotes. It filters to GOLD and SILVER, turns each
     * into a QuotationResult, sorts them, and paints them on the main thread.
     */
    public void refreshQuotationData() {
        Observable.fromIterable(SymbolManager.instance().getAllQuote())
                .filter(new Predicate<QuoteEntity.DataBean>() {
                    @Override
                    public boolean test(QuoteEntity.DataBean dataBean) throws Exception {
                        return dataBean.Symbol.equals("GOLD") || dataBean.Symbol.equals("SILVER");
                    }
                })
                .map(new Function<QuoteEntity.DataBean, QuotationResult>() {
                    @Override
                    public QuotationResult apply(QuoteEntity.DataBean data) throws Exception {
                        QuotationResult result = new QuotationResult();
                        SymbolEntity.DataBean symbol = SymbolManager.instance().getSymbol(data.Symbol);
                        DecimalFormat df = TradeUtil.getDecimalFormat(data.Symbol);
                        double point = 0;
                        double ratio = 0;
                        // Without a stored symbol, or with a zero close, point and ratio stay 0,
                        // which keeps the division from running on zero. Example: bid 1850.5 and
                        // close 1840 give point 10.5 and ratio 10.5 / 1840 * 100 ≈ 0.5707 before
                        // NumUtil.format.
                        if (null != symbol && symbol.Close != 0) {
                            point = data.Bid - symbol.Close;//涨跌点
                            //涨跌幅
                            ratio = point / symbol.Close * 100;
                        }
                        result.setName(data.Symbol);
                        // Each value is formatted and then parsed back, so the stored doubles keep
                        // only display precision. The percent uses NumUtil, and point and bid use
                        // the symbol's DecimalFormat from TradeUtil.
                        result.setPercent(Double.parseDouble(NumUtil.format(ratio)));
                        result.setPoint(Double.parseDouble(df.format(point)));
                        result.setBid(Double.parseDouble(df.format(data.Bid)));
                        result.setOpen(null == symbol ? 0 : symbol.Open);
                        result.setClose(null == symbol ? 0 : symbol.Close);
                        result.setDefault(false);
                        return result;
                    }
                })
                .toList()
                .map(new Function<List<QuotationResult>, List<QuotationResult>>() {
                    @Override
                    public List<QuotationResult> apply(List<QuotationResult> quotations) throws Exception {
                        Collections.sort(quotations, new HomeQuotationComparator());
                        return quotations;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<QuotationResult>>() {
                    @Override
                    public void accept(List<QuotationResult> quotations) throws Exception {

                        // An empty snapshot paints nothing. Otherwise each symbol's result is
                        // stored and both panels are redrawn from the shared item.
                        if (quotations.size() != 0) {
                            for (int i = 0; i < quotations.size(); i++) {
                                if (quotations.get(i).getName().equals("GOLD")) {
                                    quotationMultiItem.setGoldResult(quotations.get(i));
                                } else if (quotations.get(i).getName().equals("SILVER")) {
                                    quotationMultiItem.setSilverRsult(quotations.get(i));
                                }

                            }

                            setQuotationData(quotationMultiItem);
                            setQuotationProportion(quotationMultiItem);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * A plus sign is added only for values above 0, because negatives already carry their minus.
     * Example: percent 0.57 shows "+0.57%", and -1.2 shows "-1.2%".
     */
    private void setQuotationData(QuotationVipMultiItem item) {
        if (null != item.getGoldResult()) {
            tv_gold_percentage.setText((item.getGoldResult().getPercent() > 0 ? "+" : "") + item.getGoldResult().getPercent() + "%");
            tv_gold_point.setText((item.getGoldResult().getPoint() > 0 ? "+" : "") + item.getGoldResult().getPoint() + "");
            // The price view is colored against the cached bid before the cache is overwritten on
            // the last step. Reversing that order would always compare a bid with itself.
            setRealTimeUpOrDown(tv_gold_price, cacheBid.containsKey(item.getGoldResult().getName()) ? cacheBid.get(item.getGoldResult().getName()) : 0, item.getGoldResult().getBid());
            // Change labels are colored by bid versus previous close. When the two are equal, the
            // labels keep whatever state they had.
            if (item.getGoldResult().getClose() > item.getGoldResult().getBid()) {
                tv_gold_percentage.setDown();
                tv_gold_point.setDown();
            } else if (item.getGoldResult().getClose() < item.getGoldResult().getBid()) {
                tv_gold_percentage.setUp();
                tv_gold_point.setUp();
            }
            cacheBid.put(item.getGoldResult().getName(), item.getGoldResult().getBid());
        }

        if (null != item.getSilverRsult()) {
            tv_silver_percentage.setText((item.getSilverRsult().getPercent() > 0 ? "+" : "") + item.getSilverRsult().getPercent() + "%");
            tv_silver_point.setText((item.getSilverRsult().getPoint() > 0 ? "+" : "") + item.getSilverRsult().getPoint() + "");
            setRealTimeUpOrDown(tv_silver_price, cacheBid.containsKey(item.getSilverRsult().getName()) ? cacheBid.get(item.getSilverRsult().getName()) : 0, item.getSilverRsult().getBid());
            if (item.getSilverRsult().getClose() > item.getSilverRsult().getBid()) {
                tv_silver_percentage.setDown();
                tv_silver_point.setDown();
            } else if (item.getSilverRsult().getClose() < item.getSilverRsult().getBid()) {
                tv_silver_percentage.setUp();
                tv_silver_point.setUp();
            }
            cacheBid.put(item.getSilverRsult().getName(), item.getSilverRsult().getBid());

        }

    }

    /**
     * Applies buy and sell scales to each circle when ratios are present. Gradient is turned on in
     * every branch, so a circle with no ratios still switches to gradient.
     */
    private void setQuotationProportion(QuotationVipMultiItem item) {
        if (null != item.getGoldProportion()) {
            gold_progress.setBuyProgress(item.getGoldProportion().getBuyScale());
            gold_progress.setShellProgress(item.getGoldProportion().getSellScale());
            gold_progress.setisGradient(true);
        } else {
            gold_progress.setisGradient(true);
        }

        silver_progress.setisGradient(true);
        if (null != item.getSilverProportion()) {
            silver_progress.setBuyProgress(item.getSilverProportion().getBuyScale());
            silver_progress.setShellProgress(item.getSilverProportion().getSellScale());
            silver_progress.setisGradient(true);
        } else {
            silver_progress.setisGradient(true);
        }

    }

    /**
     * An unchanged price keeps the view's previous up or down state, and the text is the plain
     * string form of the double.
     */
    private void setRealTimeUpOrDown(RealTimeTextView textView, final double oldPrice, double newPrice) {
        if (newPrice > oldPrice) {
            textView.setUp();
        } else if (newPrice < oldPrice) {
            textView.setDown();
        }
        textView.setText(newPrice + "");
    }

    @Override
    public String getScreenName() {
        return "实时交易";
    }
}
