/*
 * Shows a candlestick chart for one symbol and period, with a main-chart indicator overlay and a
 * sub-chart indicator, each with a header of its current values. getKchartData starts a
 * KchartNetWorkHelper request and tags every listener in requestCatchMap with the period+symbol it
 * was made for, so callbacks from a replaced request are ignored. Candle and quote callbacks store
 * mData and call updateLineType, which dispatches on mUpType and mDownType to a Set_ method that
 * builds indicator lines with KParseUtils and hands them to kLineView. Indicator choices are
 * persisted in KParamConfig, and their parameters are read from the Index list that onResume loads
 * from GlobalDBManager. The selection dialog, a single tap and the cross-line listener all feed
 * back into this same path. initView must run before onResume and loadData, since both use the
 * views it binds.
 */
package com.stone.secure.module.market;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.base.callback.OnDialogClickListener;
import com.stone.secure.base.callback.OnKlineTouchViewSingleTapUpListener;
import com.stone.secure.database.manager.GlobalDBManager;
import com.stone.secure.kchart.chart.candle.KLineView;
import com.stone.secure.kchart.chart.cross.KCrossLineView;
import com.stone.secure.kchart.entity.Index;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.entity.KLineObj;
import com.stone.secure.kchart.entity.Params;
import com.stone.secure.kchart.helper.KchartNetWorkHelper;
import com.stone.secure.kchart.listener.AccpetCandleDataListener;
import com.stone.secure.kchart.listener.AccpetQuoteDataListener;
import com.stone.secure.kchart.listener.OnKCrossLineMoveListener;
import com.stone.secure.kchart.listener.OnLoadListener;
import com.stone.secure.kchart.util.KDisplayUtil;
import com.stone.secure.kchart.util.KParamConfig;
import com.stone.secure.kchart.util.KParseUtils;
import com.stone.secure.module.dialog.SelectIndexDialog;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.market.interfa.OnKCrossListener;
import com.stone.secure.module.market.interfa.OnPriceListener;
import com.stone.secure.module.market.interfa.SwitchSymbol;
import com.stone.secure.utils.SysUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KLineFragment extends BaseFragment implements SwitchSymbol, View.OnClickListener, OnDialogClickListener, OnKlineTouchViewSingleTapUpListener {
    private KLineView kLineView;
    private KCrossLineView kCrossLineView;
    private KchartNetWorkHelper netWorkHelper;
    private KChartActivity activity;
    private FrameLayout fl_content;
    public String mSymbol;
    /**
     * Take-profit and stop-loss read from the arguments and passed once to
     * kLineView.setProfitLoss.
     */
    private double mSurplus, mLoss;
    /**
     * Period code sent with each request; it also forms part of the request key checked by every
     * callback.
     */
    public int mCurrPeriod = 1;
    private ProgressBar progress;
    private LinearLayout rloadView;
    private LinearLayout emptyView;
    private Button btMainIndex;
    private TextView tvMainIndex;
    private LinearLayout ll_index_main;
    private LinearLayout ll_assistant;
    private Button btAssistantIndex;
    private TextView tvAssistantIndex;
    /**
     * Chart height is split in units of 3: 2.1 main and 0.9 sub when both are shown, and 3 for
     * whichever chart is shown alone; updateKLineViewRatio divides by 3, so 2.1 becomes 0.7 and
     * 0.9 becomes 0.3.
     */
    private static final float mainF = 2.1f;
    private static final float subF = 0.9f;
    private static final float fullF = 3f;
    /**
     * Indicator definitions with their parameters, replaced on each onResume; getParamsByName and
     * createParameText look entries up by name.
     */
    private List<Index> data = new ArrayList<>();
    private List<Params> paramsAssistant;
    private List<Params> paramsMain;
    /**
     * Lines last computed for the sub and main charts; createIndexText reads the value at a candle
     * index from each of them.
     */
    private List<KLineObj<KCandleObj>> linesAssitant;
    private List<KLineObj<KCandleObj>> linesMain;
    /**
     * Bound to the looper of the thread that creates the fragment; header and button text changes
     * are posted through it.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * MACD histogram values, set only by Set_MACD and read by createIndexText when a line titled
     * DEA is present.
     */
    private List<KCandleObj> macdData;
    /**
     * Order in which a single tap on the chart cycles the sub-chart indicator; after the last
     * entry it wraps to the first.
     */
    private static final String[] TYPES = new String[]{"ATR", "BIAS", "CCI", "KD", "MACD", "RSI", "W&R"};
    /**
     * Maps each listener object to the period+symbol string it was created for, e.g. period 5 and
     * symbol "X" give "5X". A callback acts only if its stored key equals the current mCurrPeriod
     * + mSymbol, so switching symbol or period silences the older listeners.
     */
    private Map<Object, String> requestCatchMap = new ArrayMap<>();
    /**
     * Codes from stringToType: 1 to 5 select a main indicator and 100 and above a sub indicator;
     * -1 matches no case, so the chart keeps its previous lines.
     */
    private int mDownType;
    private int mUpType;
    /**
     * Parameter prefix such as "(14,6)" from createParameText, shown before the values in each
     * header.
     */
    private String indexMainParams;
    private String indexAssistantParams;
    private Button btRolad;
    /**
     * Latest candle list from the network; it stays null until the first data arrives, and until
     * then updateLineType returns without drawing.
     */
    private List<KCandleObj> mData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kline;
    }

    /**
     * Keeps a typed reference only when the host is a KChartActivity; otherwise it stays null and
     * every showOrhideBottom call is skipped.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            if (activity instanceof KChartActivity) {
                this.activity = (KChartActivity) activity;
            }
        }
    }

    /**
     * Reloads indicator definitions and the persisted selections on each resume, so choices saved
     * elsewhere take effect here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            data = GlobalDBManager.getInstance().readIndexList();
            paramsMain = getParamsByName(KParamConfig.getMainIndex(HSApplication.getInstance(), "BBI"));
            paramsAssistant = getParamsByName(KParamConfig.getAssistantIndex(HSApplication.getInstance(), "ATR"));
            mDownType = stringToType(KParamConfig.getAssistantIndex(HSApplication.getInstance(), "ATR"));
            mUpType = stringToType(KParamConfig.getMainIndex(HSApplication.getInstance(), "BBI"));
            // A visible progress bar means a request is in flight; its onSuccess will restore the
            // layout itself, so this is done only when nothing is loading.
            if (progress.getVisibility() != View.VISIBLE) {
                initKLineViewStatus();
            }
            // Redraws with the new parameters and refreshes both headers at the latest candle; any
            // exception is only printed and leaves the earlier state.
            updateLineType(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the current helper; earlier helpers were already unregistered when getKchartData
        // replaced them.
        netWorkHelper.unRegister();
    }

    /**
     * 根据名字获取参数
     */
    private List<Params> getParamsByName(String name) {
        if (!SysUtil.isEmpty(data)) {
            for (Index index : data) {
                if (name.equals(index.getName())) {
                    return index.getParamsList();
                }
            }
        }
        return null;
    }

    @Override
    protected void initView() {
        // The symbol, period, take-profit and stop-loss all come from the fragment arguments; the
        // period defaults to 1.
        mSymbol = getArguments().getString("symbol");
        mCurrPeriod = getArguments().getInt("period", 1);
        mSurplus = getArguments().getDouble("surplus");// 止盈
        mLoss = getArguments().getDouble("loss"); // 止损
        mDownType = stringToType(KParamConfig.getAssistantIndex(HSApplication.getInstance(), "ATR"));
        mUpType = stringToType(KParamConfig.getMainIndex(HSApplication.getInstance(), "BBI"));
        View rootView = getView();
        progress = rootView.findViewById(R.id.progress_kline);
        btMainIndex = rootView.findViewById(R.id.bt_index_main);
        btMainIndex.setText(KParamConfig.getMainIndex(HSApplication.getInstance(), "BBI"));
        tvMainIndex = rootView.findViewById(R.id.tv_index_main);
        ll_index_main = rootView.findViewById(R.id.ll_index_main);
        fl_content = rootView.findViewById(R.id.fl_content);
        btMainIndex.setOnClickListener(this);

        // The bar starts hidden so that onResume treats the fragment as not loading.
        progress.setVisibility(View.INVISIBLE);
        kLineView = rootView.findViewById(R.id.klineview);
        kCrossLineView = rootView.findViewById(R.id.kcross);
        kLineView.setCrossLineView(kCrossLineView);
        kLineView.setSingleTapUpListener(this);
        kLineView.setNormalLineStrokeWidth(1.5f);
        // The number of decimal places shown on the chart comes from the symbol.
        kLineView.setNumberScal(TradeUtil.getDigNum(mSymbol));
        kLineView.setAxisTitlein(false);
        kLineView.setTouchEnable(true);
        kLineView.setShowTips(false);
        kLineView.postInvalidate();
        kLineView.setProfitLoss(mSurplus, mLoss);
        kLineView.setOnKCrossLineMoveListener(new OnKCrossLineMoveListener() {
            // Index of the candle whose values the headers last showed. It starts at 0, so a first
            // move onto index 0 does not rewrite them.
            private int mIndex;

            @Override
            public void onCrossLineMove(KCandleObj kCandleObj, double value, int index) {
                if (getActivity() instanceof OnKCrossListener) {
                    try {
                        // Headers are rebuilt only when the cross line reaches a different candle;
                        // the host activity and the price popup are still told on every move.
                        if (mIndex != index) {
                            //通知主副图更新
                            if (tvMainIndex != null) {
                                // The main header joins params and values with two spaces, while
                                // the sub header uses one.
                                handler.post(() -> tvMainIndex.setText(Html.fromHtml(indexMainParams + "  " + createIndexText(index, 0))));
                            }
                            if (tvAssistantIndex != null) {
                                handler.post(() -> tvAssistantIndex.setText(Html.fromHtml(indexAssistantParams + " " + createIndexText(index, 1))));
                            }
                            mIndex = index;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((OnKCrossListener) getActivity()).onCrossLineMove(kCandleObj, value);
                    //左上角悬浮窗口
                    dealKlinePrice(true, kCandleObj, value);
                }
            }

            // When the cross line goes away, the host is told and the price popup is hidden,
            // passing no candle.
            @Override
            public void onCrossLineHide() {
                if (getActivity() instanceof OnKCrossListener) {
                    ((OnKCrossListener) getActivity()).onCrossLineHide();
                    //左上角悬浮窗口
                    dealKlinePrice(false, null, 0);
                }
            }
        });


        ll_assistant = rootView.findViewById(R.id.ll_assistant);
        btAssistantIndex = rootView.findViewById(R.id.bt_index_assistant);
        btAssistantIndex.setText(KParamConfig.getAssistantIndex(HSApplication.getInstance(), "ATR"));
        tvAssistantIndex = rootView.findViewById(R.id.tv_index_assistant);
        btAssistantIndex.setOnClickListener(this);
        rloadView = rootView.findViewById(R.id.ll_rload);
        btRolad = rootView.findViewById(R.id.bt_roaload);
        btRolad.setOnClickListener(this);

        //空view
        emptyView = rootView.findViewById(R.id.ll_empty);
    }

    /**
     * Restores which charts are shown from KParamConfig, where both default to shown, then sets
     * their height ratio. The draw-done listener moves the sub header after every draw, because
     * its position depends on the drawn sub-chart height.
     */
    private void initKLineViewStatus() {
        kLineView.setShowMainChart(KParamConfig.getIsShowMain(requireActivity(), true));
        kLineView.setShowSubChart(KParamConfig.getIshowAssistant(requireActivity(), true));
        kLineView.setOnDrawDoneListener(() -> {
            updateAssistantPosition();
        });
        updateKLineViewType();
    }

    /**
     * Builds HTML with one coloured "title:value" entry per line of the main group (number 0) or
     * the sub group (other numbers), taken at the given candle index and rounded half-up to 2
     * places, e.g. 3.14159 gives 3.14. After a DEA line it adds the MACD histogram value, using
     * high, or low when high is 0. Any exception, such as an index beyond a line's data, returns
     * "", so the header shows only its parameter text.
     */
    private String createIndexText(int index, int number) {
        try {
            List<KLineObj<KCandleObj>> lines = number == 0 ? linesMain : linesAssitant;
            StringBuilder sb = new StringBuilder();
            for (KLineObj<KCandleObj> line : lines) {
                sb.append("<font color='")
                        .append(line.getLineColorName() + "'>")
                        .append(line.getTitle())
                        .append(":")
                        .append(new BigDecimal(line.getLineData().get(index).getNormValue()).setScale(2, BigDecimal.ROUND_HALF_UP))
                        .append(" </font>");
                if ("DEA".equals(line.getTitle())) {
                    KCandleObj macdData1 = macdData.get(index);
                    sb.append("<font color='#3800E8'>MACD:")
                            .append(new BigDecimal(macdData1.getHigh() == 0 ? macdData1.getLow() : macdData1.getHigh()).setScale(2, BigDecimal.ROUND_HALF_UP))
                            .append("</font>");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void loadData() {
        getKchartData();
    }

    /**
     * 获取kchart数据
     */
    private void getKchartData() {
        // Unregistering first stops the old helper from delivering into the shared views.
        if (netWorkHelper != null) {
            netWorkHelper.unRegister();
        }
        // Decided once per request: when true the reload row is used for errors and empty results,
        // otherwise the empty view is. Both are hidden when a new request starts.
        boolean isTradeTime = SysUtil.isShowNoInTradeView(mSymbol);
        rloadView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        OnLoadListener onLoadListener = new OnLoadListener() {
            @Override
            public void onLoading() {
                // While loading, the chart and its headers are hidden but keep their space, and
                // the bottom area is switched with false, as it is in the error and empty states.
                if ((mCurrPeriod + mSymbol).equals(requestCatchMap.get(this))) {
                    progress.setVisibility(View.VISIBLE);
                    if (isTradeTime) {
                        rloadView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    fl_content.setVisibility(View.INVISIBLE);
                    ll_index_main.setVisibility(View.INVISIBLE);
                    if (ll_assistant != null) {
                        ll_assistant.setVisibility(View.INVISIBLE);
                    }
                    if (activity != null) {
                        activity.showOrhideBottom(false, false);
                    }
                }
            }

            @Override
            public void onError() {
                if ((mCurrPeriod + mSymbol).equals(requestCatchMap.get(this))) {
                    progress.setVisibility(View.GONE);
                    if (isTradeTime) {
                        rloadView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    fl_content.setVisibility(View.INVISIBLE);
                    ll_index_main.setVisibility(View.INVISIBLE);
                    if (activity != null) {
                        activity.showOrhideBottom(false, false);
                    }
                }
            }

            @Override
            public void onSuccess() {
                // On success the chart becomes visible again; initKLineViewStatus sets the header
                // visibility that onLoading cleared, and the host's bottom area is switched with
                // true.
                if ((mCurrPeriod + mSymbol).equals(requestCatchMap.get(this))) {
                    progress.setVisibility(View.GONE);
                    if (isTradeTime) {
                        rloadView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    fl_content.setVisibility(View.VISIBLE);
                    initKLineViewStatus();
                    if (activity != null) {
                        activity.showOrhideBottom(true, false);
                    }
                }
            }

            @Override
            public void onEmpty() {
                if ((mCurrPeriod + mSymbol).equals(requestCatchMap.get(this))) {
                    progress.setVisibility(View.GONE);
                    if (isTradeTime) {
                        rloadView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    fl_content.setVisibility(View.INVISIBLE);
                    ll_index_main.setVisibility(View.INVISIBLE);
                    if (activity != null) {
                        activity.showOrhideBottom(false, false);
                    }
                }
            }
        };
        // The key is stored before the helper is built so that every callback, including the
        // first, finds its entry.
        requestCatchMap.put(onLoadListener, mCurrPeriod + mSymbol);
        netWorkHelper = new KchartNetWorkHelper(mSymbol, mCurrPeriod, 1000, onLoadListener, true);
        //K线
        AccpetCandleDataListener candleDataListener = new AccpetCandleDataListener() {
            @Override
            public void onAcceptData(KchartNetWorkHelper helper, List<KCandleObj> datas) {
                if ((mCurrPeriod + mSymbol).equals(requestCatchMap.get(this))) {
                    kLineView.endkCandleObjList(datas);
                    mData = datas;
                    updateLineType(true);
                }
            }
        };
        requestCatchMap.put(candleDataListener, mCurrPeriod + mSymbol);
        netWorkHelper.registerCandle(candleDataListener);
        //行情
        AccpetQuoteDataListener quoteDataListener = new AccpetQuoteDataListener() {
            @Override
            public void quoteIn(List<KCandleObj> datas) {
                if ((mCurrPeriod + mSymbol).equals(requestCatchMap.get(this))) {
                    mData = datas;
                    kLineView.setkCandleObjList(mData);
                    if (getActivity() instanceof OnPriceListener) {
                        ((OnPriceListener) requireActivity()).onPriceChanged(datas.get(datas.size() - 1));
                    }
                    updateLineType(false);
                }
            }

            @Override
            public void quoteOut(List<KCandleObj> datas) {
                if ((mCurrPeriod + mSymbol).equals(requestCatchMap.get(this))) {
                    kLineView.setkCandleObjList(mData);
                    updateLineType(false);
                    if (getActivity() instanceof OnPriceListener) {
                        ((OnPriceListener) requireActivity()).onPriceChanged(datas.get(datas.size() - 1));
                    }
                }
            }

        };
        requestCatchMap.put(quoteDataListener, mCurrPeriod + mSymbol);
        netWorkHelper.registerQuote(quoteDataListener);
        netWorkHelper.sendData();
    }

    /**
     * 根据不同图表类型设置主副图数据
     */
    public void updateLineType(boolean isLog) {
        try {
            if (mData == null || paramsMain == null || paramsAssistant == null) {
                return;
            }
            //主图
            switch (mUpType) {
                case 1:
                    Set_BBI(mData);
                    break;
                case 2:
                    Set_BOLL(mData);
                    break;
                case 3:
                    Set_MA(mData);
                    break;
                case 4:
                    Set_MIKE(mData);
                    break;
                case 5:
                    Set_PBX(mData);
                    break;
            }
            //副图
            switch (mDownType) {
                case 100:
                    Set_ARBR(mData);
                    break;
                case 101:
                    Set_ATR(mData);
                    break;
                case 102:
                    Set_BIAS(mData);
                    break;
                case 103:
                    Set_CCI(mData);
                    break;
                case 104:
                    Set_DKBY(mData);
                    break;
                case 105:
                    Set_KD(mData);
                    break;
                case 106:
                    Set_KDJ(mData);
                    break;
                case 108:
                    Set_MACD(mData);
                    break;
                case 107:
                    Set_LWR(mData);
                    break;
                case 110:
                    Set_RSI(mData);
                    break;
                case 109:
                    Set_QHLSR(mData);
                    break;
                case 111:
                    Set_WR(mData);
                    break;
            }

            //主图
            indexMainParams = createParameText(KParamConfig.getMainIndex(HSApplication.getInstance(), "BBI"));

            indexAssistantParams = createParameText(KParamConfig.getAssistantIndex(HSApplication.getInstance(), "ATR"));

            if (!SysUtil.isEmpty(linesMain) && isLog) {
                try {
                    // The latest candle is the last element of the first line's data, e.g. 200
                    // points give index 199.
                    int index = 0;
                    if (linesMain.get(0) != null && linesMain.get(0).getLineData() != null) {
                        index = linesMain.get(0).getLineData().size() - 1;
                    }
                    int finalIndex = index;
                    handler.post(() -> tvMainIndex.setText(Html.fromHtml(indexMainParams + "  " + createIndexText(finalIndex, 0))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!SysUtil.isEmpty(linesAssitant) && isLog) {
                try {
                    if (tvAssistantIndex != null) {
                        int index = 0;
                        if (linesAssitant.get(0) != null && linesAssitant.get(0).getLineData() != null) {
                            index = linesAssitant.get(0).getLineData().size() - 1;
                        }
                        int finalIndex = index;
                        handler.post(() -> tvAssistantIndex.setText(Html.fromHtml(indexAssistantParams + "  " + createIndexText(finalIndex, 1))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //更新文字
            if (btMainIndex != null) {
                // Button labels are reset to the persisted names, so a dialog or tap selection is
                // reflected on the buttons.
                try {
                    handler.post(() -> btMainIndex.setText(KParamConfig.getMainIndex(HSApplication.getInstance(), "BBI")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (btAssistantIndex != null) {
                handler.post(() -> {
                    try {
                        if (btAssistantIndex != null) {
                            btAssistantIndex.setText(KParamConfig.getAssistantIndex(HSApplication.getInstance(), "ATR"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each sub-chart Set_ method stores its lines in linesAssitant and passes its own type code to
     * setSubNormal. KD uses fixed periods 9, 3 and 3 instead of the stored parameters.
     */
    private void Set_KD(List<KCandleObj> kCandleObjs) {
        linesAssitant = KParseUtils.getKDData(kCandleObjs, new int[]{Color.parseColor("#299EF4"), Color.parseColor("#F7931E")}, 9, 3, 3);
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(105);
    }

    private void Set_CCI(List<KCandleObj> kCandleObjs) {
        linesAssitant = KParseUtils.getCCIData(kCandleObjs, Color.parseColor("#299EF4"), paramsAssistant.get(0).getValue());
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(103);
    }

    private void Set_DKBY(List<KCandleObj> eastRiseDatas) {
        linesAssitant = KParseUtils.getDKBYData(eastRiseDatas, new int[]{Color.parseColor("#299EF4"), Color.parseColor("#F7931E")});
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(104);
    }


    private void Set_WR(List<KCandleObj> eastRiseDatas) {
        linesAssitant = KParseUtils.getWillimasData(eastRiseDatas, Color.parseColor("#299EF4"), paramsAssistant.get(0).getValue());
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(111);
    }

    private void Set_QHLSR(List<KCandleObj> eastRiseDatas) {
        linesAssitant = KParseUtils.getQHLSRata(eastRiseDatas, new int[]{Color.parseColor("#299EF4"), Color.parseColor("#F7931E")});
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(109);
    }


    private void Set_LWR(List<KCandleObj> eastRiseDatas) {
        // LWR reads the first three stored parameters of the selected sub indicator.
        linesAssitant = KParseUtils.getLWRData(eastRiseDatas, new int[]{Color.parseColor("#299EF4"), Color.parseColor("#F7931E")}, paramsAssistant.get(0).getValue(), paramsAssistant.get(1).getValue(), paramsAssistant.get(2).getValue());
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(107);
    }

    private void Set_BIAS(List<KCandleObj> kCandleObjs) {
        linesAssitant = KParseUtils.getBIASData(kCandleObjs, new int[]{Color.parseColor("#299EF4"), Color.parseColor("#F7931E"), Color.parseColor("#3800E8")}, paramsAssistant.get(0).getValue(), paramsAssistant.get(1).getValue(), paramsAssistant.get(2).getValue());
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(102);
    }


    private void Set_ATR(List<KCandleObj> kCandleObjs) {
        linesAssitant = KParseUtils.getATRData(kCandleObjs, new int[]{Color.parseColor("#299EF4"), Color.parseColor("#F7931E")}, paramsAssistant.get(0).getValue());
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(101);
    }


    private void Set_ARBR(List<KCandleObj> eastRiseDatas) {
        linesAssitant = KParseUtils.getARBRData(eastRiseDatas, new int[]{Color.parseColor("#299EF4"), Color.parseColor("#F7931E")}, paramsAssistant.get(0).getValue());
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(100);
    }

    /**
     * PBX uses fixed periods 4, 6, 9 and 13 with six colours, and ignores paramsMain.
     */
    private void Set_PBX(List<KCandleObj> kCandleObjs) {
        linesMain = KParseUtils.getPBXData(kCandleObjs, new int[]{Color.parseColor("#3800E8"), Color.parseColor("#F7931E"), Color.parseColor("#FF00FF"), Color.parseColor("#299EF4"),
                Color.parseColor("#47DD58"), Color.parseColor("#EA6C94")}, 4, 6, 9, 13);
        kLineView.setMainLineData(linesMain);
    }

    private void Set_MIKE(List<KCandleObj> kCandleObjs) {
        // MIKE reads one stored parameter and uses six line colours.
        linesMain = KParseUtils.getMIKEData(kCandleObjs, new int[]{Color.parseColor("#3800E8"), Color.parseColor("#F7931E"), Color.parseColor("#FF00FF"), Color.parseColor("#299EF4"),
                Color.parseColor("#47DD58"), Color.parseColor("#EA6C94")}, paramsMain.get(0).getValue());
        kLineView.setMainLineData(linesMain);
    }

    private void Set_MA(List<KCandleObj> kCandleObjs) {
        // MA needs five stored parameters, one for each of its five coloured lines.
        linesMain = KParseUtils.getMAData(kCandleObjs, new int[]{Color.parseColor("#3800E8"), Color.parseColor("#F7931E"), Color.parseColor("#FF00FF"), Color.parseColor("#299EF4"),
                Color.parseColor("#47DD58")}, paramsMain.get(0).getValue(), paramsMain.get(1).getValue(), paramsMain.get(2).getValue(), paramsMain.get(3).getValue(), paramsMain.get(4).getValue());
        kLineView.setMainLineData(linesMain);
    }

    private void Set_BBI(List<KCandleObj> kCandleObjs) {
        // BBI takes four stored periods and draws a single line in one colour.
        linesMain = KParseUtils.getBBIData(kCandleObjs, Color.parseColor("#3800E8"), paramsMain.get(0).getValue(), paramsMain.get(1).getValue(), paramsMain.get(2).getValue(), paramsMain.get(3).getValue());
        kLineView.setMainLineData(linesMain);
    }

    /**
     * Keeps the current period, updates the decimal places for the new symbol and re-requests; the
     * changed key silences the old listeners.
     */
    @Override
    public void switchSymbol(String symbol) {
        mSymbol = symbol;
        kLineView.setNumberScal(TradeUtil.getDigNum(mSymbol));
        getKchartData();
    }

    public int getPeriod() {
        return mCurrPeriod;
    }


    /**
     * Changes the period and re-requests; callbacks from the previous period no longer match the
     * key.
     */
    public void switchTabData(int label) {
        mCurrPeriod = label;
        getKchartData();
    }

    /**
     * 简单移动平均
     */
    void Set_SMA(List<KCandleObj> data) {
        Context context = getContext();
        kLineView.setMainLineData(KParseUtils.getSMAData(data, KParamConfig.getSmaParam1(context), KParamConfig.getSmaParam2(context), KParamConfig.getSmaParam3(context)));
    }

    /**
     * 指数移动平均
     */
    void Set_EMA(List<KCandleObj> data) {
        linesMain = KParseUtils.getEMAData(data, KParamConfig.getEmaParam(getContext()));
        kLineView.setMainLineData(linesMain);
    }

    /**
     * BOLL reads two stored parameters and passes no colours.
     */
    void Set_BOLL(List<KCandleObj> kCandleObjs) {
        linesMain = KParseUtils.getBollData(kCandleObjs, paramsMain.get(0).getValue(), paramsMain.get(1).getValue());
        kLineView.setMainLineData(linesMain);
    }

    /**
     * MACD draws lines plus a histogram computed with the same three parameters; the histogram is
     * kept in macdData for the header text.
     */
    void Set_MACD(List<KCandleObj> kCandleObjs) {
        linesAssitant = KParseUtils.getMacdData(kCandleObjs, paramsAssistant.get(0).getValue(), paramsAssistant.get(1).getValue(), paramsAssistant.get(2).getValue());
        kLineView.setSubLineData(linesAssitant);
        macdData = KParseUtils.getMacdStickDatas(kCandleObjs, paramsAssistant.get(0).getValue(), paramsAssistant.get(1).getValue(), paramsAssistant.get(2).getValue());
        kLineView.setSubList(macdData);
        kLineView.setSubNormal(108);
    }

    /**
     * KDJ uses the fixed value 3 instead of stored parameters.
     */
    void Set_KDJ(List<KCandleObj> kCandleObjs) {
        linesAssitant = KParseUtils.getKDJLinesDatas(kCandleObjs, new int[]{Color.parseColor("#299EF4"), Color.parseColor("#F7931E"), Color.parseColor("#3800E8")}, 3);
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(106);
    }

    /**
     * Only sets the sub-chart code 112; no line data is set.
     */
    void Set_VOL(List<KCandleObj> mData) {
        kLineView.setSubNormal(112);
    }

    void Set_RSI(List<KCandleObj> kCandleObjs) {
        linesAssitant = KParseUtils.getRsiLineDatas(kCandleObjs, paramsAssistant.get(0).getValue(), paramsAssistant.get(1).getValue(), paramsAssistant.get(2).getValue());
        kLineView.setSubLineData(linesAssitant);
        kLineView.setSubNormal(110);
    }

    /**
     * Forwards the price popup request to whichever of the two chart activities hosts the
     * fragment; any other host gets nothing.
     */
    public void dealKlinePrice(boolean show, KCandleObj candle, double value) {
        if (getActivity() instanceof KChartActivity) {
            ((KChartActivity) getActivity()).dealKlinePrice(show, candle, value);
        } else if (getActivity() instanceof KChartLandActivity) {
            ((KChartLandActivity) getActivity()).dealKlinePrice(show, candle, value);
        }
    }


    /********主副图显示/隐藏等事件******/
    @Override
    public void hideOrShowClick(String tag, boolean isChecked) {
        switch (tag) {
            case "K_MAIN":
                kLineView.setShowMainChart(isChecked);
                break;
            case "K_SUBF":
                kLineView.setShowSubChart(isChecked);
                break;
        }
        updateKLineViewType();
        updateAssistantPosition();
    }


    /**
     * 根据标志位更新K线图类型
     */
    private void updateKLineViewType() {
        if (kLineView.isShowMainChart() && kLineView.isShowSubChart()) {
            updateKLineViewRatio(mainF, subF);
        } else if (kLineView.isShowSubChart()) {
            updateKLineViewRatio(0, fullF);
        } else {
            updateKLineViewRatio(fullF, 0);
        }
        ll_index_main.setVisibility(kLineView.isShowMainChart() ? View.VISIBLE : View.INVISIBLE);
        ll_assistant.setVisibility(kLineView.isShowSubChart() ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Turns the 3-unit multipliers into fractions, e.g. 2.1 becomes 0.7, then redraws.
     */
    private void updateKLineViewRatio(float multiplierMain, float multiplierSub) {
        kLineView.setMainF(multiplierMain / 3);
        kLineView.setSubF(multiplierSub / 3);
        kLineView.invalidate();
    }

    /**
     * 更新副图指标头部的position
     */
    private void updateAssistantPosition() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, KDisplayUtil.dip2px(HSApplication.getInstance(), 30));
        float m = kLineView.getHeight() - kLineView.getDataHeightSub();
        params.topMargin = (int) m;
        ll_assistant.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_index_main) {
            SelectIndexDialog dialog = new SelectIndexDialog(getContext(), KParamConfig.getMainIndex(getContext(), "BBI"), KParamConfig.getAssistantIndex(getContext(), "ATR"));
            dialog.setListener(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (v.getId() == R.id.bt_index_assistant) {
            SelectIndexDialog dialog = new SelectIndexDialog(getContext(), KParamConfig.getMainIndex(getContext(), "BBI"), KParamConfig.getAssistantIndex(getContext(), "ATR"));
            dialog.setListener(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (v.getId() == R.id.bt_roaload) {
            netWorkHelper.sendData();
        }
    }

    @Override
    public void itemClickMain(String name) {
        mUpType = stringToType(name);
        paramsMain = getParamsByName(name);
        KParamConfig.setMainIndex(HSApplication.getInstance(), name);
        updateLineType(true);
    }

    @Override
    public void itemClickAssistant(String name) {
        updateAssistant(name);
    }

    private void updateAssistant(String name) {
        mDownType = stringToType(name);
        paramsAssistant = getParamsByName(name);
        KParamConfig.setAssistantIndex(HSApplication.getInstance(), name);
        updateLineType(true);
    }

    /**
     * Joins the matching Index's parameter values in parentheses, e.g. values 14 and 6 give
     * "(14,6)". An unknown name or an empty parameter list gives "".
     */
    private String createParameText(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(data.get(i).getName())) {
                for (int j = 0; j < data.get(i).getParamsList().size(); j++) {
                    Params params = data.get(i).getParamsList().get(j);
                    if (j == data.get(i).getParamsList().size() - 1) {
                        sb.append(params.getValue()).append(")");
                    } else {
                        sb.append(params.getValue()).append(",");
                    }
                }
                break;
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.insert(0, "(");
            return sb.toString();
        }
        return "";
    }

    /**
     * 将字符转换为对应的type
     */
    private int stringToType(String name) {
        switch (name) {
            case "BBI":
                return 1;
            case "BOLL":
                return 2;
            case "MA":
                return 3;
            case "MIKE":
                return 4;
            case "PBX":
                return 5;
            case "MACD":
                return 108;
            case "RSI":
                return 110;
            case "ATR":
                return 101;
            case "BIAS":
                return 102;
            case "CCI":
                return 103;
            case "KD":
                return 105;
            case "W&R":
                return 111;
            default:
                return -1;
        }
    }

    @Override
    public void onSingleTapUp() {
        updateAssistant(getNextIndex(btAssistantIndex.getText().toString().trim()));
    }

    /**
     * Returns the next entry in TYPES, e.g. "MACD" gives "RSI" and the last entry, "W&R", wraps to
     * "ATR". A name not in TYPES also gives "ATR".
     */
    private String getNextIndex(String trim) {
        for (int i = 0; i < TYPES.length; i++) {
            if (trim.equals(TYPES[i])) {
                if (i <= TYPES.length - 2) {
                    return TYPES[i + 1];
                }
                return TYPES[0];
            }
        }
        return "ATR";
    }
}
