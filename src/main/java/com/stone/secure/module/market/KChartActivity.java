/*
 * Portrait chart screen for one symbol, made of a live price header, a container that swaps
 * between a time-share chart, a K-line chart and a wind-vane page, and buy/sell buttons. The
 * starting page comes from the launch intent's mode. After that, every period change goes through
 * selectPeriod, whether it comes from the period boxes, the popup menus or the landscape screen's
 * result, and selectPeriod keeps mPeriod, the box highlights and the shown fragment in step. Quote
 * pushes arrive over EventBus and redraw the header. showOrhideBottom and dealKlinePrice are
 * public, so the bottom bar and the crosshair price box can be driven from outside.
 */
package com.stone.secure.module.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.ContractSettings;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.constant.SymbolConst;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.module.dialog.InfoDialog;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.market.interfa.OnKCrossListener;
import com.stone.secure.module.order.PlaceOrderActivity;
import com.stone.secure.module.trade.RulesActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.RealTimeTextView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竖屏图表页：分时 / K线 / 风向标，顶部实时报价，底部买卖按钮
 */
public class KChartActivity extends BaseActivity implements View.OnClickListener, OnKCrossListener {

    /**
     * mode of startActivity(int, String, Activity): 0 opens on the wind vane, 1 on the chart.
     */
    public static final int MODE_WIND_VANE = 0;
    /**
     * Also the value initArgument falls back to when the intent carries no mode, as with both
     * category-based startActivity overloads.
     */
    public static final int MODE_CHART = 1;

    /**
     * Request code for the landscape screen; onActivityResult acts only on results carrying it.
     */
    private static final int REQUEST_LAND = 100;
    /**
     * Period in minutes that stands for the wind vane page; the chart periods are 0 (time-share)
     * and 1 to 43200.
     */
    private static final int PERIOD_WIND_VANE = -1;

    /**
     * Periods offered under the minute and hour boxes, in menu order, with their labels.
     */
    private static final int[] MINUTE_PERIODS = new int[]{0, 1, 5, 15, 30};
    /**
     * Both arrays become popup menus whose item ids are the periods themselves, so the picked
     * item's id goes straight to selectPeriod.
     */
    private static final int[] HOUR_PERIODS = new int[]{60, 240};
    /**
     * Period of each KChartLandActivity box index (its result "position" is the index plus one).
     */
    private static final int[] LAND_PERIODS = new int[]{1440, 0, 1, 5, 15, 30, 60, 240, 10080, 43200};

    RealTimeTextView tvBid;
    TextView tvUpDown;
    TextView tvOpen;
    TextView tvClose;
    TextView tvHeigh;
    TextView tvBlow;
    RelativeLayout checkbox_wind_vane_layout;
    LinearLayout iv_show_land_layout;
    /**
     * k线价格数据显示
     */
    LinearLayout mLlKlinePrice;
    TextView mTvKlineOpen;
    TextView mTvKlineHigh;
    TextView mTvKlineLow;
    TextView mTvKlineClose;
    TextView btnSellOrder;
    /**
     * 图表 fragment 的容器
     */
    FrameLayout drawerLayout;
    TextView btnBuyOrder;
    Button btnLookMore;
    FrameLayout fl_bottom;
    RelativeLayout ll_no_trade;
    View line;
    ImageView ivCheckboxM30;
    ImageView ivCheckboxH1;
    FrameLayout layoutH1;
    LinearLayout layoutButtons;
    TextView checkboxM30;
    TextView checkboxH1;
    TextView checkboxWindVane;
    TextView checkboxDay;
    RelativeLayout layoutSell;
    RelativeLayout layoutBuy;
    RelativeLayout ivSetingTab;
    RelativeLayout rlTips;
    TextView tvTips;
    ImageView ivClose;

    /**
     * Symbol code from the launch intent; every quote lookup, order and fragment argument uses it.
     */
    public String mSymbol;
    private int mMode;
    /**
     * Take-profit and stop-loss prices, 0 when the intent has none. They reach the K-line fragment
     * only when it is first added.
     */
    private double mSurplus, mLoss;
    /**
     * Period in minutes currently shown, or PERIOD_WIND_VANE; read when opening the landscape
     * screen.
     */
    private int mPeriod = 0;

    /**
     * Each is created on first use and reused afterwards, so returning to a page brings back the
     * same fragment instance.
     */
    private KminuteFragment kminu;
    private KLineFragment kline;
    private WindVaneFragment windVane;

    /**
     * 分时图表
     */
    public static void startActivity(String category, String symbol, Context context) {
        // No mode extra is set, so initArgument falls back to MODE_CHART and the screen opens on
        // time-share.
        Intent intent = new Intent(context, KChartActivity.class);
        intent.putExtra("symbol", symbol);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    /**
     * Also draws the take-profit (surplus) and stop-loss (loss) lines on the K-line; 0 draws none.
     */
    public static void startActivity(String category, String symbol, double surplus, double loss, Context context) {
        Intent intent = new Intent(context, KChartActivity.class);
        intent.putExtra("symbol", symbol);
        intent.putExtra("category", category);
        intent.putExtra("surplus", surplus);
        intent.putExtra("loss", loss);
        context.startActivity(intent);
    }

    /**
     * mode MODE_WIND_VANE opens on the wind vane page, MODE_CHART on the time-share chart.
     */
    public static void startActivity(int mode, String symbol, Activity activity) {
        // No category extra is set, so mCategory comes out null for the analytics events sent from
        // selectPeriod.
        Intent intent = new Intent(activity, KChartActivity.class);
        intent.putExtra("symbol", symbol);
        intent.putExtra("mode", mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen, until onDestroy, so onSocketMsg keeps
        // refreshing the header even while the screen is stopped in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kchart;
    }

    @Override
    protected void initArgument() {
        mSymbol = getIntent().getStringExtra("symbol");
        mCategory = getIntent().getStringExtra("category");
        mMode = getIntent().getIntExtra("mode", MODE_CHART);
        mSurplus = getIntent().getDoubleExtra("surplus", 0);
        mLoss = getIntent().getDoubleExtra("loss", 0);
    }

    @Override
    protected void initToolBar() {
        // msLabel is also the screen label in the analytics events sent from selectPeriod.
        msLabel = SymbolUtil.symbolDisName(mSymbol);
        mTitle.setText(msLabel);
    }

    @Override
    protected void initViews() {
        checkboxM30.setOnClickListener(this);
        ivCheckboxM30.setOnClickListener(this);
        layoutH1.setOnClickListener(this);
        checkboxH1.setOnClickListener(this);
        checkboxDay.setOnClickListener(this);
        checkbox_wind_vane_layout.setOnClickListener(this);
        checkboxWindVane.setOnClickListener(this);
        iv_show_land_layout.setOnClickListener(this);
        ivSetingTab.setOnClickListener(this);
        layoutBuy.setOnClickListener(this);
        layoutSell.setOnClickListener(this);
        btnBuyOrder.setOnClickListener(this);
        btnSellOrder.setOnClickListener(this);
        btnLookMore.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // The crosshair box and the bottom bar start hidden. The bottom bar stays hidden until
        // showOrhideBottom is called with show true.
        mLlKlinePrice.setVisibility(View.GONE);
        showOrhideBottom(false, false);
        // Decided once from the symbol here, as in KChartLandActivity.
        ll_no_trade.setVisibility(SysUtil.isInTradeTime(mSymbol) ? View.GONE : View.VISIBLE);
        // Only the symbols of the wind-vane list (MainActivity keeps it) have the wind vane box.
        checkbox_wind_vane_layout.setVisibility(SymbolConst.isNotWindVaneSymbol(mSymbol) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void loadData() {
        // MODE_WIND_VANE opens on the wind vane; any other mode opens on time-share (period 0).
        selectPeriod(mMode == MODE_WIND_VANE ? PERIOD_WIND_VANE : 0);
        bindPriceData();
        // The tips request runs asynchronously, and rlTips keeps its layout visibility until the
        // response arrives.
        getTips();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The text and the arrow image of a box both open the same menu, anchored on the text
        // view.
        if (v == checkboxM30 || v == ivCheckboxM30) {
            showPeriodMenu(checkboxM30, MINUTE_PERIODS);
        } else if (v == layoutH1 || v == checkboxH1) {
            showPeriodMenu(checkboxH1, HOUR_PERIODS);
        } else if (v == checkboxDay) {
            // The day box selects daily candles directly; week and month can only be reached
            // through the landscape screen's result.
            selectPeriod(1440);
        } else if (v == checkbox_wind_vane_layout || v == checkboxWindVane) {
            selectPeriod(PERIOD_WIND_VANE);
        } else if (v == iv_show_land_layout) {
            Intent intent = new Intent(this, KChartLandActivity.class);
            intent.putExtra("symbol", mSymbol);
            // The wind vane has no landscape page; the time-share chart is shown instead.
            intent.putExtra("tab", mPeriod == PERIOD_WIND_VANE ? 0 : mPeriod);
            intent.putExtra("category", mCategory);
            startActivityForResult(intent, REQUEST_LAND);
        } else if (v == ivSetingTab) {
            startActivity(new Intent(this, IndexSelectParamsActivity.class));
        } else if (v == layoutBuy || v == btnBuyOrder) {
            toOrder(true);
        } else if (v == layoutSell || v == btnSellOrder) {
            toOrder(false);
        } else if (v == btnLookMore) {
            Intent intent = new Intent(this, RulesActivity.class);
            intent.putExtra("symbol", mSymbol);
            startActivity(intent);
        } else if (v == ivClose) {
            rlTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The landscape screen returns its box index plus one; the same period is shown here.
        if (requestCode == REQUEST_LAND && resultCode == RESULT_OK && data != null) {
            // Example: position 3 gives index 2, and LAND_PERIODS[2] = 1, so M1 is shown. A
            // missing extra gives index -1 and the result is ignored, as is any position above 10.
            int index = data.getIntExtra("position", 0) - 1;
            if (index >= 0 && index < LAND_PERIODS.length) {
                selectPeriod(LAND_PERIODS[index]);
            }
        }
    }

    /**
     * Guests and symbols that cannot be traded are stopped by PlaceOrderActivity itself; a
     * reference-only symbol gets the info dialog instead.
     */
    private void toOrder(boolean isBuy) {
        if (!LoginState.instance().isGuest() && !TradeUtil.canTrade(mSymbol)) {
            InfoDialog.newDialog(this).setMessage("参考行情，不提供交易服务\n请选择其他品种进行交易").show();
            return;
        }
        if (isBuy) {
            PlaceOrderActivity.startActivityForBuy(mSymbol, this, "图表");
        } else {
            PlaceOrderActivity.startActivityForShell(mSymbol, this, "图表");
        }
    }

    private void showPeriodMenu(View anchor, int[] periods) {
        PopupMenu menu = new PopupMenu(this, anchor);
        for (int i = 0; i < periods.length; i++) {
            // The item id is the period and the order is the array index, so the menu lists
            // periods in array order and the click handler needs no lookup.
            menu.getMenu().add(0, periods[i], i, getPeriodLabel(periods[i]));
        }
        menu.setOnMenuItemClickListener(item -> {
            // Picking an item selects that period, which also relabels the box that anchors the
            // menu.
            selectPeriod(item.getItemId());
            return true;
        });
        menu.show();
    }

    /**
     * 0 分时, 1..43200 K线 minutes, PERIOD_WIND_VANE 风向标.
     */
    private static String getPeriodLabel(int period) {
        // Any period not listed, PERIOD_WIND_VANE included, falls to the default label.
        switch (period) {
            case 0:
                return "分时";
            case 1:
                return "M1";
            case 5:
                return "M5";
            case 15:
                return "M15";
            case 30:
                return "M30";
            case 60:
                return "H1";
            case 240:
                return "H4";
            case 1440:
                return "日K";
            case 10080:
                return "W1";
            case 43200:
                return "MN";
            default:
                return "风向标";
        }
    }

    /**
     * Marks the box the period belongs to (minute box: time-share to M30, hour box: H1/H4, day
     * box: D1/W1/MN) and shows the matching page.
     */
    private void selectPeriod(int period) {
        mPeriod = period;
        // The ranges do not overlap: 0 to 30 is the minute box, 60 and 240 the hour box, and 1440
        // and above the day box. -1 matches none of them, so all three boxes are deselected and
        // keep their last label.
        boolean isMinute = period >= 0 && period <= 30;
        boolean isHour = period == 60 || period == 240;
        boolean isDay = period >= 1440;
        checkboxM30.setSelected(isMinute);
        ivCheckboxM30.setSelected(isMinute);
        checkboxH1.setSelected(isHour);
        ivCheckboxH1.setSelected(isHour);
        checkboxDay.setSelected(isDay);
        checkboxWindVane.setSelected(period == PERIOD_WIND_VANE);
        if (isMinute) {
            // The box text shows the chosen period; for 240 the hour box reads H4.
            checkboxM30.setText(getPeriodLabel(period));
        } else if (isHour) {
            checkboxH1.setText(getPeriodLabel(period));
        } else if (isDay) {
            checkboxDay.setText(getPeriodLabel(period));
        }

        // Example: 240 is neither -1 nor 0, so it goes to showKline(240).
        if (period == PERIOD_WIND_VANE) {
            showWindVane();
        } else if (period == 0) {
            showKMinu();
        } else {
            showKline(period);
        }
        // Sent on every selection, including the first one from loadData.
        EventCountUtil.sendEvent(mCategory, "行情图表页-" + getPeriodLabel(period), msLabel + "图表");
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever page is in the container, so exactly one of the three fragments
        // is shown. commitAllowingStateLoss lets the swap run even after the activity's state has
        // been saved, but the change is lost if that state is restored.
        mFragmentManager.beginTransaction().replace(R.id.drawerlayout, fragment).commitAllowingStateLoss();
    }

    private void showKMinu() {
        if (kminu == null) {
            kminu = new KminuteFragment();
        }
        showFragment(kminu);
    }

    private void showWindVane() {
        if (windVane == null) {
            windVane = new WindVaneFragment();
        }
        showFragment(windVane);
    }

    /**
     * The K-line fragment is reused: when it is already on screen it only reloads for the new
     * period.
     */
    private void showKline(int period) {
        if (kline == null) {
            kline = new KLineFragment();
        }
        // When the fragment is already on screen, its stored arguments are updated in place to
        // match the new period and switchTabData reloads it. The bundle is non-null because the
        // fragment is only ever added through the other branch, which sets it.
        if (kline.isAdded()) {
            Bundle args = kline.getArguments();
            args.putInt("period", period);
            kline.switchTabData(period);
        } else {
            // On the first add, symbol, take-profit and stop-loss travel with the period. The last
            // two are not resent on later switches.
            Bundle args = new Bundle();
            args.putString("symbol", mSymbol);
            args.putInt("period", period);
            args.putDouble("surplus", mSurplus);
            args.putDouble("loss", mLoss);
            kline.setArguments(args);
            showFragment(kline);
        }
    }

    /**
     * Called by the chart fragments: the bottom bar shows only once their data has loaded. The
     * indicator gear and the crosshair price box have no use on the wind vane page.
     */
    public void showOrhideBottom(boolean show, boolean isWindVane) {
        fl_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
        line.setVisibility(show ? View.VISIBLE : View.GONE);
        // The gear shows on every page except the wind vane, whatever show is.
        ivSetingTab.setVisibility(isWindVane ? View.GONE : View.VISIBLE);
        if (isWindVane) {
            mLlKlinePrice.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketMsg(SocketReceiveEvent event) {
        // Only type 0 events refresh the header; other types are ignored here.
        if (event.type == 0) {
            bindPriceData();
        }
    }

    /**
     * Same header as KChartLandActivity.bindPriceData: bid, change and percent against the previous
     * close, high, low, open and previous close.
     */
    public void bindPriceData() {
        // Any exception while formatting or setting text is printed, and the header is left partly
        // updated.
        try {
            SymbolEntity.DataBean symbol = SymbolManager.instance().getSymbol(mSymbol);
            QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);

            DecimalFormat digit = TradeUtil.getDecimalFormat(mSymbol);
            // With no quote yet, the header shows 0 in the symbol's digit format.
            tvBid.setPriceText(digit.format(quote == null ? 0 : quote.Bid));

            // Example: Bid 105.5 and previous close 100 give 5.5, shown with a leading plus, and
            // 5.5 / 100 * 100 = 5.5 percent. With no quote, no symbol or a zero close, both values
            // fall back to 0.
            double change_value = quote != null && symbol != null && symbol.Close != 0 ? quote.Bid - symbol.Close : 0;
            String change_value_s = digit.format(change_value);
            if (change_value > 0) {
                change_value_s = "+" + change_value_s;
            }
            double change = symbol != null && symbol.Close != 0 ? change_value / symbol.Close * 100 : 0;
            String change_s = NumUtil.format(change) + "%";
            tvUpDown.setText(change_value_s + "   " + change_s);
            // A zero change takes the up colour.
            if (change_value >= 0) {
                tvUpDown.setTextColor(TradeUtil.upColor(getResources()));
            } else {
                tvUpDown.setTextColor(TradeUtil.downColor(getResources()));
            }

            tvHeigh.setText(digit.format(symbol == null ? 0 : symbol.High));
            tvBlow.setText(digit.format(symbol == null ? 0 : symbol.Low));
            tvOpen.setText(digit.format(symbol == null ? 0 : symbol.Open));
            tvClose.setText(digit.format(symbol == null ? 0 : symbol.Close));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getTips() {
        RxHttpManager.getContractRelatedSettings(new CommonObjCallback<ContractSettings>(ContractSettings.class) {
            @Override
            public void onSuccess(ContractSettings settings) {
                // A null body leaves the banner as it was; onFailure only prints the error.
                if (settings != null) {
                    // Only these two contracts show the expiry banner.
                    if (mSymbol.equalsIgnoreCase("CHINA300") || mSymbol.equalsIgnoreCase("CHA50")) {
                        // Picks the expiry date field that matches the symbol and formats it into
                        // the banner text.
                        String expiryDate = mSymbol.equalsIgnoreCase("CHA50") ? settings.getExpiryDateByCHA50() : settings.getExpiryDateByChina300();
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
            }
        });
    }

    @Override
    public void onCrossLineMove(KCandleObj candle, double price) {
    }

    @Override
    public void onCrossLineHide() {
    }

    /**
     * Crosshair price box, as in KChartLandActivity: each price is coloured against value (above
     * up colour, equal neutral, below down colour). candle must be non-null when show is true.
     */
    public void dealKlinePrice(boolean show, KCandleObj candle, double value) {
        if (show) {
            mLlKlinePrice.setVisibility(View.VISIBLE);
            // Candle prices are shown by plain string concatenation, not in the symbol's digit
            // format used in the header.
            mTvKlineOpen.setText("" + candle.getOpen());
            mTvKlineHigh.setText("" + candle.getHigh());
            mTvKlineLow.setText("" + candle.getLow());
            mTvKlineClose.setText("" + candle.getClose());
            mTvKlineOpen.setTextColor(priceColor(candle.getOpen(), value));
            mTvKlineHigh.setTextColor(priceColor(candle.getHigh(), value));
            mTvKlineLow.setTextColor(priceColor(candle.getLow(), value));
            mTvKlineClose.setTextColor(priceColor(candle.getClose(), value));
        } else {
            mLlKlinePrice.setVisibility(View.GONE);
        }
    }

    private int priceColor(double price, double value) {
        // Exact double comparison: a price gets the neutral colour only when it equals value
        // exactly.
        if (price > value) {
            return TradeUtil.upColor(getResources());
        } else if (price == value) {
            return TradeUtil.NomalColor(getResources());
        }
        return TradeUtil.downColor(getResources());
    }

    @Override
    public String getScreenName() {
        return "图表";
    }
}
