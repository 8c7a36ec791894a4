/*
 * Shows a chart of an indicator line for one trading symbol, together with a bullish, bearish or
 * neutral verdict taken from the latest value of that line. loadData calls getData, which creates
 * a KchartNetWorkHelper for the symbol and period, registers a candle listener and a quote
 * listener, and then calls sendData. Each callback stores the delivered list in mData and redraws
 * through upDateUi. dealKlinePrice reads the same mData to show the open, high, low and close of
 * one candle. onDestroy unregisters the helper.
 */
package com.stone.secure.module.trade;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.kchart.XSBBIChartView;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.helper.KchartNetWorkHelper;
import com.stone.secure.kchart.listener.AccpetCandleDataListener;
import com.stone.secure.kchart.listener.AccpetQuoteDataListener;
import com.stone.secure.kchart.listener.OnLoadListener;
import com.stone.secure.kchart.util.KParseUtils;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.utils.KTime;

import java.text.DecimalFormat;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * xsbbi k线
 */
public class BBIKChartActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.varieties_tv)
    public TextView varieties_tv;

    @BindView(R.id.nullormore_icon)
    public ImageView nullormore_icon;

    @BindView(R.id.xsbbi_tv)
    public TextView xsbbi_tv;

    @BindView(R.id.chartview)
    public XSBBIChartView chartView;

    @BindView(R.id.progress_windvane)
    public LinearLayout progress_windvane;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.ll_kline_price)
    public LinearLayout mLlKlinePrice;

    @BindView(R.id.tv_kline_open)
    public TextView mTvKlineOpen;

    @BindView(R.id.tv_kline_high)
    public TextView mTvKlineHigh;

    @BindView(R.id.tv_kline_low)
    public TextView mTvKlineLow;

    @BindView(R.id.tv_kline_close)
    public TextView mTvKlineClose;

    @BindView(R.id.tv_conclusion)
    public TextView tv_conclusion;
    @BindView(R.id.time_tv)
    public TextView time_tv;

    /**
     * Taken from the "symbol" intent extra in initArgument and used for the title text and the
     * data request.
     */
    private String mSymbol;

    /**
     * Period value passed to KchartNetWorkHelper; nothing in this class changes it after start.
     */
    private int mCurrPeriod = 15;

    /**
     * Created only in getData, so it is null until loadData has run.
     */
    private KchartNetWorkHelper kchartNetWorkHelper;
    /**
     * Latest candle list from either listener, replaced whole on each callback. It stays null
     * until the first delivery, and dealKlinePrice checks for that.
     */
    private List<KCandleObj> mData;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper can still be null if the activity is destroyed before loadData ran, so
        // unregistering is guarded.
        if (kchartNetWorkHelper != null) {
            kchartNetWorkHelper.unRegister();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbi_k_chart;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initArgument() {
        mSymbol = getIntent().getStringExtra("symbol");
        // A missing or empty extra falls back to "GOLD", so mSymbol is never empty afterwards.
        if (TextUtils.isEmpty(mSymbol))
            mSymbol = "GOLD";
    }

    @Override
    protected void initViews() {
        varieties_tv.setText(SymbolUtil.symbolDisName(mSymbol));
        // Shows the current day at open; upDateUi refreshes it on every data update.
        time_tv.setText(KTime.day(System.currentTimeMillis()));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The OHLC row stays hidden until dealKlinePrice is called with isTouch true.
        mLlKlinePrice.setVisibility(View.GONE);
         chartView.setActivity(this);
    }

    @Override
    protected void loadData() {
        getData();
    }

    public void getData() {
        // The helper is built with the symbol, the period and 200. The load listener only toggles
        // the progress view: it is shown while loading and on empty, and hidden on success or
        // error.
        kchartNetWorkHelper = new KchartNetWorkHelper(mSymbol, mCurrPeriod, 200, new OnLoadListener() {
            @Override
            public void onLoading() {
                progress_windvane.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                progress_windvane.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess() {
                progress_windvane.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {
                // An empty result leaves the progress view showing instead of hiding it.
                progress_windvane.setVisibility(View.VISIBLE);
            }
        });
        //注册初始化数据
        AccpetCandleDataListener lisetner = new AccpetCandleDataListener() {
            @Override
            public void onAcceptData(KchartNetWorkHelper kChartDataService, List<KCandleObj> list) {
                // The initial load and both quote callbacks share the same handling: they store
                // the list and then redraw.
                mData = list;
                upDateUi(list);

            }
        };
        AccpetQuoteDataListener quoteLintener = new AccpetQuoteDataListener() {
            @Override
            public void quoteIn(List<KCandleObj> list) {
                mData = list;
                upDateUi(list);

            }

            @Override
            public void quoteOut(List<KCandleObj> list) {
                mData = list;
                upDateUi(list);
            }
        };
        // Both listeners are registered before sendData is called.
        kchartNetWorkHelper.registerCandle(lisetner);

        kchartNetWorkHelper.registerQuote(quoteLintener);
        kchartNetWorkHelper.sendData();
    }


    /**
     * Needs at least two candles, and lastIndex must be a valid index into mData or get throws.
     * preClose is always the close of the second-to-last candle, whichever index was touched. For
     * example, with preClose 1799.0 a touched open of 1800.5 gets the up color and 1799.0 gets the
     * normal color.
     */
    public void dealKlinePrice(boolean isTouch, int lastIndex) {
        if (mData != null && mData.size() >= 2) {
            KCandleObj isDecimalPoint = mData.get(lastIndex);
            double preClose = mData.get(mData.size() - 2).getClose();
            if (isTouch) {
                mLlKlinePrice.setVisibility(View.VISIBLE);
                mTvKlineOpen.setText(isDecimalPoint.getOpen() + "");
                mTvKlineHigh.setText(isDecimalPoint.getHigh() + "");
                mTvKlineLow.setText(isDecimalPoint.getLow() + "");
                mTvKlineClose.setText(isDecimalPoint.getClose() + "");

                // Each of the four prices is colored on its own against preClose: up color if
                // higher, normal color if exactly equal (plain double ==), down color if lower.
                int outColor = TradeUtil.upColor(getResources());
                int inColor = TradeUtil.NomalColor(getResources());
                int downColor = TradeUtil.downColor(getResources());
                if (isDecimalPoint.getOpen() > preClose) {
                    mTvKlineOpen.setTextColor(outColor);
                } else if (isDecimalPoint.getOpen() == preClose) {
                    mTvKlineOpen.setTextColor(inColor);

                } else {
                    mTvKlineOpen.setTextColor(downColor);
                }

                if (isDecimalPoint.getHigh() > preClose) {
                    mTvKlineHigh.setTextColor(outColor);
                } else if (isDecimalPoint.getHigh() == preClose) {
                    mTvKlineHigh.setTextColor(inColor);
                } else {
                    mTvKlineHigh.setTextColor(downColor);
                }

                if (isDecimalPoint.getLow() > preClose) {
                    mTvKlineLow.setTextColor(outColor);
                } else if (isDecimalPoint.getLow() == preClose) {
                    mTvKlineLow.setTextColor(inColor);
                } else {
                    mTvKlineLow.setTextColor(downColor);
                }

                if (isDecimalPoint.getClose() > preClose) {
                    mTvKlineClose.setTextColor(outColor);
                } else if (isDecimalPoint.getClose() == preClose) {
                    mTvKlineClose.setTextColor(inColor);
                } else {
                    mTvKlineClose.setTextColor(downColor);
                }

            } else {
                // Releasing the touch hides the whole OHLC row without clearing its texts.
                mLlKlinePrice.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Converts the candles into lines and hands them to the chart. The last value of the second
     * line (index 1) then drives the label and the verdict. Any exception, such as fewer than two
     * lines or an empty second line, is printed and leaves the earlier display as it was.
     */
    private void upDateUi(List<KCandleObj> list) {
        try {
            List<List<Float>> line = KParseUtils.getLineData(list);
            chartView.setValue(line);
            float lastBox = line.get(1).get(line.get(1).size() - 1);
            // Two-decimal text, e.g. 74.856 becomes "74.86".
            xsbbi_tv.setText(new DecimalFormat("0.00").format(lastBox));
            //超买  超卖的显示
            if (lastBox > 74.8) {
                nullormore_icon.setVisibility(View.VISIBLE);
                nullormore_icon.setImageResource(R.drawable.bebeaarish_n);
                tv_conclusion.setText("看空");
                xsbbi_tv.setTextColor(Color.parseColor("#45bc6a"));
            } else if (lastBox < 35.2) {
                nullormore_icon.setImageResource(R.drawable.seemore_n);
                nullormore_icon.setVisibility(View.VISIBLE);
                tv_conclusion.setText("看多");
                xsbbi_tv.setTextColor(Color.parseColor("#e45d59"));
            } else {
                nullormore_icon.setVisibility(View.GONE);
                tv_conclusion.setText("中性");
                xsbbi_tv.setTextColor(Color.parseColor("#7b7b7b"));
            }
            time_tv.setText(KTime.day(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
