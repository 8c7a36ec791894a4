/*
 * Shows a landscape chart for one symbol taken from the intent, swapping one container between a
 * minute-by-minute fragment and a candlestick fragment as the user taps one of ten period tabs.
 * initArgument reads the symbol, starting period and category. initViews wires the views and
 * listeners. loadData then picks the starting tab, fills the header and requests the tip settings.
 * Live prices arrive through EventBus, registered in onCreate and unregistered in onDestroy, and
 * each type-0 socket event redraws the header from SymbolManager's cache. Closing hands the
 * selected tab back to the caller as a 1-based position through setResult.
 */
package com.stone.secure.module.market;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.ContractSettings;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.market.interfa.OnKCrossListener;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SPUtils;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.RealTimeTextView;

import java.text.DecimalFormat;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The OnKCrossListener callbacks are empty; apart from the initial hide in initViews, the candle
 * readout strip is shown and hidden only through dealKlinePrice.
 */
public class KChartLandActivity extends BaseActivity implements View.OnClickListener, OnKCrossListener, CancelAdapt {
    private ImageButton btnClose;
    /**
     * Every fragment change in showKMinu and showKline replaces whatever fragment currently sits
     * in this container.
     */
    private int containerId = R.id.container;
    public String mSymbol;

    private TextView tvSymbol, tvTime;
    private RealTimeTextView tvBid;
    private TextView tvUpDown, tvOpen, tvClose, tvHeigh, tvBlow;

    /**
     * Period from the intent: 0 selects the minute view, and any other value goes to showKline as
     * the candle period in minutes, e.g. 60 is logged as H1 and 1440 as the daily chart.
     */
    private int mTabPeriod;
    /**
     * 0-based index into boxs and lines of the selected tab, which is why the close button reports
     * positon + 1.
     */
    private int positon;

    /**
     * The tabs and their underline views share one index order: 0 day, 1 minute view, 2 M1, 3 M5,
     * 4 M15, 5 M30, 6 H1, 7 H4, 8 W1, 9 MN.
     */
    TextView[] boxs = new TextView[10];
    View[] lines = new View[10];
    @BindView(R.id.iv_seting_tab)
    RelativeLayout ivSetingTab;
    @BindView(R.id.ll_no_trade)
    RelativeLayout ll_no_trade;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * k线价格数据显示
     */
    private LinearLayout mLlKlinePrice;//布局

    private TextView mTvKlineOpen;//开盘价
    private TextView mTvKlineHigh;//最高价
    private TextView mTvKlineLow;//最低价
    private TextView mTvKlineClose;//收盘价

    @Override
    public void onCrossLineMove(KCandleObj candle, double price) {
    }

    @Override
    public void onCrossLineHide() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 2 = night mode on, 1 = night mode off
        if (isNight()) {
            getDelegate().setLocalNightMode(2);
        } else {
            getDelegate().setLocalNightMode(1);
        }
        // The local night mode is set on the delegate before super.onCreate so it is in force
        // before the activity is created.
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; between the two, onSocketMsg receives socket events
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    private boolean isNight() {
        // Only the exact stored value "night" turns night mode on; any other value, including
        // null, means day mode.
        return "night".equals(new SPUtils(this, "xsjy").getString("mode_night_day"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_land_chart;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void initArgument() {
        // The symbol drives every lookup in this class, while the category is only passed on to
        // EventCountUtil.
        mSymbol = getIntent().getStringExtra("symbol");
        // A missing "tab" extra defaults to 0, which opens the minute view.
        mTabPeriod = getIntent().getIntExtra("tab", 0);
        mCategory = getIntent().getStringExtra("category");
    }

    @Override
    protected void initViews() {
        tvSymbol = findViewById(R.id.tv_symbol_name);
        tvTime = findViewById(R.id.tv_time);

        tvBid = findViewById(R.id.tv_sell_bid);

        tvUpDown = findViewById(R.id.tv_updown);
        tvHeigh = findViewById(R.id.tv_price_heigh);
        tvBlow = findViewById(R.id.tv_price_low);
        tvOpen = findViewById(R.id.tv_today_open);
        tvClose = findViewById(R.id.tv_yest_close);
        btnClose = findViewById(R.id.btn_close);

        boxs[0] = findViewById(R.id.checkbox_day);
        boxs[1] = findViewById(R.id.checkbox_fenshi);
        boxs[2] = findViewById(R.id.checkbox_m1);
        boxs[3] = findViewById(R.id.checkbox_m5);
        boxs[4] = findViewById(R.id.checkbox_m15);
        boxs[5] = findViewById(R.id.checkbox_m30);
        boxs[6] = findViewById(R.id.checkbox_h1);
        boxs[7] = findViewById(R.id.checkbox_h4);
        boxs[8] = findViewById(R.id.checkbox_w1);
        boxs[9] = findViewById(R.id.checkbox_mn);

        lines[0] = findViewById(R.id.line_checkbox_day);
        lines[1] = findViewById(R.id.line_checkbox_fenshi);
        lines[2] = findViewById(R.id.line_checkbox_m1);
        lines[3] = findViewById(R.id.line_checkbox_m5);
        lines[4] = findViewById(R.id.line_checkbox_m15);
        lines[5] = findViewById(R.id.line_checkbox_m30);
        lines[6] = findViewById(R.id.line_checkbox_h1);
        lines[7] = findViewById(R.id.line_checkbox_h4);
        lines[8] = findViewById(R.id.line_checkbox_w1);
        lines[9] = findViewById(R.id.line_checkbox_mn);

        // All ten tabs share one listener, which hands the tapped view to switchTab to work out
        // its index.
        for (TextView view : boxs) {
            view.setOnClickListener(listener);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();   //创建Intent对象
                // positon is 0-based, so for example the day tab at index 0 comes back to the
                // caller as 1.
                intent.putExtra("position", positon + 1);
                setResult(RESULT_OK, intent);   //用setResult方法设置结果码及返回的intent对象
                finish();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTips.setVisibility(View.GONE);
            }
        });
        ivSetingTab.setOnClickListener(this);

        mLlKlinePrice = (LinearLayout) findViewById(R.id.ll_kline_price);

        mTvKlineOpen = (TextView) findViewById(R.id.tv_kline_open);
        mTvKlineHigh = (TextView) findViewById(R.id.tv_kline_high);
        mTvKlineLow = (TextView) findViewById(R.id.tv_kline_low);
        mTvKlineClose = (TextView) findViewById(R.id.tv_kline_close);

        // The candle readout starts hidden and only appears once dealKlinePrice is called with
        // show set to true.
        mLlKlinePrice.setVisibility(View.GONE);

        // The no-trading banner is decided once from SysUtil's trading-hours check here; socket
        // updates do not recompute it.
        ll_no_trade.setVisibility(SysUtil.isInTradeTime(mSymbol) ? View.GONE : View.VISIBLE);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchTab(v);
        }
    };

    @Override
    protected void loadData() {
        // Clears every highlight and underline first so that exactly one tab ends up marked below.
        for (TextView v : boxs) {
            v.setSelected(false);
        }
        for (View v : lines) {
            v.setVisibility(View.INVISIBLE);
        }
        // The chart shown comes straight from mTabPeriod, while the highlighted tab comes from the
        // switch that follows.
        if (mTabPeriod == 0) {
            showKMinu();
        } else {
            showKline(mTabPeriod);
        }
        // Maps a period in minutes to its tab index; for example 240 gives index 7 (H4) and 1440
        // gives index 0 (day). A period not listed leaves positon unchanged, 0 on first load, so
        // the day tab gets highlighted.
        switch (mTabPeriod) {
            case 0:
                positon = 1;
                break;
            case 1:
                positon = 2;
                break;
            case 5:
                positon = 3;
                break;
            case 15:
                positon = 4;
                break;
            case 30:
                positon = 5;
                break;
            case 60:
                positon = 6;
                break;
            case 240:
                positon = 7;
                break;
            case 1440:
                positon = 0;
                break;
            case 10080:
                positon = 8;
                break;
            case 43200:
                positon = 9;
                break;
        }
        boxs[positon].setSelected(true);
        lines[positon].setVisibility(View.VISIBLE);

        // bindPriceData fills the header from cached data at once rather than waiting for the
        // first socket event.
        bindTopData();
        bindPriceData();
        getTips();
    }

    private void bindTopData() {
        tvSymbol.setText(SymbolUtil.symbolDisName(mSymbol));
    }

    /**
     * Matches the tab by reference; a view that is not one of the ten tabs yields 0, the day tab.
     */
    public int getPosition(View view) {
        for (int i = 0; i < boxs.length; i++) {
            TextView v = boxs[i];
            if (v == view) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Moves the underline and selection to the tapped tab, then shows its chart. Index 1 is the
     * only tab using the minute fragment; every other index maps to a candle period in minutes.
     */
    public void switchTab(View view) {
        positon = getPosition(view);
        for (int i = 0; i < lines.length; i++) {
            View line = lines[i];
            if (i == positon) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.INVISIBLE);
            }
        }
        for (TextView tv : boxs) {
            if (tv == view) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }
        if (view == boxs[0]) {
            showKline(1440);
        }
        if (view == boxs[1]) {
            showKMinu();
        }
        if (view == boxs[2]) {
            showKline(1);
        }
        if (view == boxs[3]) {
            showKline(5);
        }
        if (view == boxs[4]) {
            showKline(15);
        }
        if (view == boxs[5]) {
            showKline(30);
        }
        if (view == boxs[6]) {
            showKline(60);
        }
        if (view == boxs[7]) {
            showKline(240);
        }
        if (view == boxs[8]) {
            showKline(10080);
        }
        if (view == boxs[9]) {
            showKline(43200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取CHINA300的信息
        if (!LoginState.instance().isGuest()) {
            getTips();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the settings button is routed here; the period tabs use the separate listener
        // field.
        if (v == ivSetingTab) {
            startActivity(new Intent(this, IndexSelectParamsActivity.class));
        }
    }

    /**
     * Fetches contract settings and shows the tip bar only for CHINA300 and CHA50, filling the
     * message with that contract's expiry date. For other symbols the bar is hidden, and a null
     * settings object leaves the bar as it was.
     */
    private void getTips() {
        RxHttpManager.getContractRelatedSettings(new CommonObjCallback<ContractSettings>(ContractSettings.class) {
            @Override
            public void onSuccess(ContractSettings settings) {
                if (settings != null) {
                    if (mSymbol.equalsIgnoreCase("CHINA300") || mSymbol.equalsIgnoreCase("CHA50")) {
                        String expiryDate = "";
                        switch (mSymbol) {
                            case "CHA50":
                                expiryDate = settings.getExpiryDateByCHA50();
                                break;
                            case "CHINA300":
                                expiryDate = settings.getExpiryDateByChina300();
                                break;
                        }
                        rlTips.setVisibility(View.VISIBLE);
                        tvTips.setText(getString(R.string.china300_k_txt, expiryDate));
                    } else {
                        rlTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }
        });
    }

    private KminuteFragment kminu;
    private KLineFragment kline;

    /**
     * The minute fragment is created once with the symbol in its arguments and then reused; each
     * call puts it back into the container and logs a view event.
     */
    private void showKMinu() {
        if (kminu == null) {
            kminu = new KminuteFragment();
            Bundle args = new Bundle();
            args.putString("symbol", mSymbol);
            kminu.setArguments(args);
        }
        mFragmentManager.beginTransaction().replace(containerId, kminu).commit();
        EventCountUtil.sendEvent(mCategory, SymbolUtil.symbolDisName(mSymbol) + "行情图表页-分时", "图表");
        msLabel = SymbolUtil.symbolDisName(mSymbol);
    }

    /**
     * One candle fragment is created on first use and reused for every period, so its arguments
     * always carry the symbol and the latest period.
     */
    private void showKline(int period) {
        if (kline == null) {
            kline = new KLineFragment();
            Bundle args = new Bundle();
            args.putString("symbol", mSymbol);
            args.putInt("period", period);
            kline.setArguments(args);
        }
        // When already attached, the fragment reloads in place through switchTabData with no
        // transaction. Otherwise it gets fresh arguments and is put into the container with
        // commitAllowingStateLoss, which lets the change go through even after state has been
        // saved, though it is then not restored.
        if (kline.isAdded()) {
            Bundle args = kline.getArguments();
            args.putString("symbol", mSymbol);
            args.putInt("period", period);
            kline.switchTabData(period);
        } else {
            Bundle args = new Bundle();
            args.putString("symbol", mSymbol);
            args.putInt("period", period);
            kline.setArguments(args);
            mFragmentManager.beginTransaction().replace(containerId, kline).commitAllowingStateLoss();
        }
        msLabel = SymbolUtil.symbolDisName(mSymbol);
        // Each period sends its own analytics event; a period not listed sends none.
        switch (period) {
            case 1:
                EventCountUtil.sendEvent(mCategory, "行情图表页-M1", msLabel + "图表");
                break;
            case 5:
                EventCountUtil.sendEvent(mCategory, "行情图表页-M5", msLabel + "图表");
                break;
            case 15:
                EventCountUtil.sendEvent(mCategory, "行情图表页-M15", msLabel + "图表");
                break;
            case 30:
                EventCountUtil.sendEvent(mCategory, "行情图表页-M30", msLabel + "图表");
                break;
            case 60:
                EventCountUtil.sendEvent(mCategory, "行情图表页-H1", msLabel + "图表");
                break;
            case 240:
                EventCountUtil.sendEvent(mCategory, "行情图表页-H4", msLabel + "图表");
                break;
            case 1440:
                EventCountUtil.sendEvent(mCategory, "行情图表页-日K线", msLabel + "图表");
                break;
            case 10080:
                EventCountUtil.sendEvent(mCategory, "行情图表页-W1", msLabel + "图表");
                break;
            case 43200:
                EventCountUtil.sendEvent(mCategory, "行情图表页-MN", msLabel + "图表");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMsg(SocketReceiveEvent event) {
        // Only type 0 events refresh the header; other event types are ignored here.
        if (event.type == 0) {
            bindPriceData();
        }
    }

    /**
     * updateOpenClose rewrites the header only while this is true.
     */
    boolean sIsLastK = true;

    /**
     * Rebuilds the header from SymbolManager's cached symbol and quote. Change is bid minus
     * previous close, and percent is that change over the close times 100: with close 100 and bid
     * 101.5 the change is +1.5 and the percent 1.5. A missing or zero close gives a change of 0,
     * which takes the up color because 0 >= 0. Any exception is caught and printed, so a failure
     * partway keeps the views already set.
     */
    public void bindPriceData() {
        try {
            SymbolEntity.DataBean symbol = SymbolManager.instance().getSymbol(mSymbol);
            QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);

            DecimalFormat digit = TradeUtil.getDecimalFormat(mSymbol);
            // A missing quote shows the bid as 0, formatted with the symbol's DecimalFormat.
            tvBid.setPriceText(digit.format(quote == null ? 0 : quote.Bid));

            double change_value = quote != null && symbol != null && symbol.Close != 0 ? quote.Bid - symbol.Close : 0;
            String change_value_s = digit.format(change_value);
            if (change_value > 0) {
                change_value_s = "+" + change_value_s;
            }
            double change = symbol != null && symbol.Close != 0 ? change_value / symbol.Close * 100 : 0;
            String change_s = NumUtil.format(change) + "%";
            tvUpDown.setText(change_value_s + "   " + change_s);
            if (change_value >= 0) {
                tvUpDown.setTextColor(TradeUtil.upColor(getResources()));
            } else {
                tvUpDown.setTextColor(TradeUtil.downColor(getResources()));
            }

            // Without symbol data, high, low, open and previous close all show 0.
            tvHeigh.setText(digit.format(symbol == null ? 0 : symbol.High));
            tvBlow.setText(digit.format(symbol == null ? 0 : symbol.Low));
            tvOpen.setText(digit.format(symbol == null ? 0 : symbol.Open));
            tvClose.setText(digit.format(symbol == null ? 0 : symbol.Close));
            // Only the segment after the first 'T' in the tick time is shown; a time with no 'T'
            // leaves the time view as it was.
            if (!quote.TickTime.isEmpty() && quote.TickTime.contains("T")) {
                if (quote.TickTime.split("T").length > 1) {
                    tvTime.setText(quote.TickTime.split("T")[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike bindPriceData, the close field here shows the current bid rather than the previous
     * close.
     */
    public void updateOpenClose() {
        if (sIsLastK) {
            SymbolEntity.DataBean symbol = SymbolManager.instance().getSymbol(mSymbol);
            QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);

            DecimalFormat digit = TradeUtil.getDecimalFormat(mSymbol);

            tvHeigh.setText(String.format("%s", digit.format(symbol == null ? 0 : symbol.High)));
            tvBlow.setText(String.format("%s", digit.format(symbol == null ? 0 : symbol.Low)));
            tvOpen.setText(String.format("%s", digit.format(symbol == null ? 0 : symbol.Open)));
            tvClose.setText(String.format("%s", digit.format(quote == null ? 0 : quote.Bid)));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop:----------------- ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy:----------------- ");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows or hides the candle readout strip, reading candle only when show is true. Open, high,
     * low and close are each colored against yesterdayClose: above takes the up color, equal the
     * neutral color, below the down color. With yesterdayClose 10, open 9.8 is down-colored and
     * close 10.2 up-colored. Values use plain string conversion, not the symbol's DecimalFormat.
     */
    public void dealKlinePrice(boolean show, KCandleObj candle, double yesterdayClose) {
        if (show) {
            mLlKlinePrice.setVisibility(View.VISIBLE);
            mTvKlineOpen.setText("" + candle.getOpen());
            mTvKlineHigh.setText("" + candle.getHigh());
            mTvKlineLow.setText("" + candle.getLow());
            mTvKlineClose.setText("" + candle.getClose());

            int colorRed = TradeUtil.upColor(getResources());
            int colorGreen = TradeUtil.downColor(getResources());
            int colorGray = TradeUtil.NomalColor(getResources());

            if (candle.getOpen() > yesterdayClose) {
                mTvKlineOpen.setTextColor(colorRed);
            } else if (candle.getOpen() == yesterdayClose) {
                mTvKlineOpen.setTextColor(colorGray);
            } else {
                mTvKlineOpen.setTextColor(colorGreen);
            }
            if (candle.getHigh() > yesterdayClose) {
                mTvKlineHigh.setTextColor(colorRed);
            } else if (candle.getHigh() == yesterdayClose) {
                mTvKlineHigh.setTextColor(colorGray);
            } else {
                mTvKlineHigh.setTextColor(colorGreen);
            }

            if (candle.getLow() > yesterdayClose) {
                mTvKlineLow.setTextColor(colorRed);
            } else if (candle.getLow() == yesterdayClose) {
                mTvKlineLow.setTextColor(colorGray);
            } else {
                mTvKlineLow.setTextColor(colorGreen);
            }

            if (candle.getClose() > yesterdayClose) {
                mTvKlineClose.setTextColor(colorRed);
            } else if (candle.getClose() == yesterdayClose) {
                mTvKlineClose.setTextColor(colorGray);
            } else {
                mTvKlineClose.setTextColor(colorGreen);
            }
        } else {
            mLlKlinePrice.setVisibility(View.GONE);
        }
    }

    /**
     * Returns one fixed screen name for every symbol and period.
     */
    @Override
    public String getScreenName() {
        return "图表横屏";
    }

}
