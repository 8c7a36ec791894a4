/*
 * Shows the intraday minute chart for one symbol and keeps its loading, empty and error states in
 * step with a KchartNetWorkHelper request. initArgument takes the symbol from the host activity,
 * and initView wires the views and sets up minuteView. loadData and switchSymbol both run
 * getKchartData, which drops the previous helper, builds new listeners and tags each with the
 * current symbol in requestCatchMap, then sends the request. Every callback except quoteIn
 * compares that tag with the live mSymbol, so results that arrive for a symbol the user has
 * switched away from leave the screen untouched.
 */
package com.stone.secure.module.market;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.kchart.chart.cross.KCrossLineView;
import com.stone.secure.kchart.chart.minute.KMinuteView;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.helper.KchartNetWorkHelper;
import com.stone.secure.kchart.listener.AccpetCandleDataListener;
import com.stone.secure.kchart.listener.AccpetQuoteDataListener;
import com.stone.secure.kchart.listener.OnKCrossLineMoveListener;
import com.stone.secure.kchart.listener.OnLoadListener;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.market.interfa.SwitchSymbol;
import com.stone.secure.utils.SysUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分时 fragment
 */
public class KminuteFragment extends BaseFragment implements SwitchSymbol {

    KMinuteView minuteView;
    KCrossLineView lineView;
    private KchartNetWorkHelper netWorkHelper;
/**
 * The symbol being shown right now; each listener compares its stored tag against this.
 */
public String mSymbol ;
    /**
     * Set only when the host is a KChartActivity; in any other host it stays null and the
     * callbacks skip the bottom-bar toggling.
     */
    private KChartActivity activity;
    ProgressBar progress;
    /**
     * The last candle list pushed to minuteView, replaced on every accepted callback.
     */
    List<KCandleObj> mData;
    /**
     * Keys are the listener instances and values are the symbol they were created for. The
     * anonymous listeners shown do not override equals, so lookups match by identity.
     */
    private Map<Object, String> requestCatchMap = new HashMap<>();
    private LinearLayout rloadView;
    private LinearLayout emptyView;
    private Button btRolad;
    FrameLayout fl_content;

    /**
     * The bundle only becomes the fragment's arguments; the symbol itself is read from the host
     * activity in initArgument.
     */
    public static KminuteFragment newInstance(Bundle bundle) {
        KminuteFragment fragment = new KminuteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kminute;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        // If the host is neither chart activity, mSymbol keeps its current value, which is null
        // for a new fragment.
        if (getActivity() instanceof KChartActivity) {
            mSymbol = ((KChartActivity) getActivity()).mSymbol;
        } else if (getActivity() instanceof KChartLandActivity) {
            mSymbol = ((KChartLandActivity) getActivity()).mSymbol;
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null activity fails the instanceof test as well, so only a KChartActivity host is ever
        // stored.
        if (activity != null & activity instanceof KChartActivity){
            this.activity = (KChartActivity) activity;
        }
    }
    @Override
    protected void initView() {
        minuteView = getView().findViewById(R.id.minuteView);
        lineView = getView().findViewById(R.id.crossLineView);
        progress = getView().findViewById(R.id.progress_kline);
        fl_content = getView().findViewById(R.id.fl_content);
        rloadView = getView().findViewById(R.id.ll_rload);
        emptyView = getView().findViewById(R.id.ll_empty);
        btRolad = getView().findViewById(R.id.bt_roaload);
        // Links the cross-line overlay to the chart so touch tracking draws on it.
        minuteView.setCrossLineView(lineView);
        minuteView.setTouchEnable(true);
        minuteView.setNormalLineStrokeWidth(2);
        minuteView.setCurrentSymbol(mSymbol);
        // The decimal scale comes from the symbol, so switchSymbol has to reset it whenever the
        // symbol changes.
        minuteView.setNumberScal(TradeUtil.getDigNum(mSymbol));
        // Both callbacks are empty, so moving or hiding the cross line changes nothing else in
        // this fragment.
        minuteView.setOnKCrossLineMoveListener(new OnKCrossLineMoveListener() {
            @Override
            public void onCrossLineMove(KCandleObj kCandleObj, double candleDistance, int type) {


            }

            @Override
            public void onCrossLineHide() {
            }
        });
        btRolad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resends on the helper that the last getKchartData created, so the listeners
                // already registered there receive the result.
                netWorkHelper.sendData();
            }
        });
    }

    @Override
    protected void loadData() {
        Log.e("OKHttpLogger", "loadData: -------");
            getKchartData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("OKHttpLogger", "onResume: -------");
    }

    @Override
    public void switchSymbol(String symbol) {
        mSymbol = symbol;
        minuteView.setCurrentSymbol(symbol);
        minuteView.setNumberScal(TradeUtil.getDigNum(symbol));
        getKchartData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the registrations on the last helper once the views its listeners update are gone.
        netWorkHelper.unRegister();
    }


    /**
     * Starts a fresh request for mSymbol: it unregisters the old helper, resets both placeholders,
     * tags three new listeners, registers them on a new helper and sends.
     */
    private void getKchartData() {
        // The helper is null only before the first request.
        if (netWorkHelper != null) {
            netWorkHelper.unRegister();
        }
        // This is captured once per request. When true, the reload layout is the placeholder that
        // gets toggled; otherwise the empty layout is. Both are hidden when a new request starts.
        boolean isTradeTime = SysUtil.isShowNoInTradeView(mSymbol);
        rloadView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Each listener is mapped to the symbol it was created for, so callbacks from stale requests are ignored
        final OnLoadListener onLoadListener = new OnLoadListener() {
            @Override
            public void onLoading() {
                    // Tag check: the UI changes only if this listener was built for the symbol
                    // that is still current.
                    if (mSymbol.equals(KminuteFragment.this.requestCatchMap.get(this))) {
                        progress.setVisibility(View.VISIBLE);
                        // Only the placeholder chosen by isTradeTime is touched, which keeps the
                        // same layout in play for the whole request.
                        if (isTradeTime){
                            rloadView.setVisibility(View.GONE);
                        }else {
                            emptyView.setVisibility(View.GONE);
                        }
                        fl_content.setVisibility(View.GONE);
                        if (KminuteFragment.this.activity != null) {
                            KminuteFragment.this.activity.showOrhideBottom(false,false);
                        }
                    }
            }

            @Override
            public void onError() {
                    // On an error the chosen placeholder is shown in place of the chart and the
                    // bottom bar stays hidden.
                    if (mSymbol.equals(KminuteFragment.this.requestCatchMap.get(this))) {
                        progress.setVisibility(View.GONE);

                        if (isTradeTime){
                            rloadView.setVisibility(View.VISIBLE);
                        }else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        fl_content.setVisibility(View.GONE);

                        if (KminuteFragment.this.activity != null) {
                            KminuteFragment.this.activity.showOrhideBottom(false,false);
                        }
                    }
            }

            @Override
            public void onSuccess() {
                    // On success the chart is shown and the bottom bar is switched on (first
                    // argument true); the other three states pass false.
                    if (mSymbol.equals(KminuteFragment.this.requestCatchMap.get(this))) {
                        progress.setVisibility(View.GONE);
                        if (isTradeTime){
                            rloadView.setVisibility(View.GONE);
                        }else {
                            emptyView.setVisibility(View.GONE);
                        }
                        fl_content.setVisibility(View.VISIBLE);
                        if (KminuteFragment.this.activity != null) {
                            KminuteFragment.this.activity.showOrhideBottom(true,false);
                        }
                    }
            }

            @Override
            public void onEmpty() {
                    // An empty result is handled exactly like an error: the placeholder is shown
                    // and the chart is hidden.
                    if (mSymbol.equals(KminuteFragment.this.requestCatchMap.get(this))) {
                        progress.setVisibility(View.GONE);
                        if (isTradeTime){
                            rloadView.setVisibility(View.VISIBLE);
                        }else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        fl_content.setVisibility(View.GONE);
                        if (KminuteFragment.this.activity != null) {
                            KminuteFragment.this.activity.showOrhideBottom(false, false);
                        }
                    }
            }
        };
        // The tag is stored before the helper exists and before sendData, so even the first
        // callback finds its symbol.
        requestCatchMap.put(onLoadListener, mSymbol);
        netWorkHelper = new KchartNetWorkHelper(mSymbol, 1, 0, onLoadListener, true);
        AccpetQuoteDataListener quoteDataListener = new AccpetQuoteDataListener() {
            @Override
            public void quoteIn(List<KCandleObj> data) {

                // The one callback with no tag check: any incoming quote list replaces the chart
                // data.
                mData = data;
                minuteView.setkCandleObjList(mData);


            }

            @Override
            public void quoteOut(List<KCandleObj> data) {
                    if (mSymbol.equals(KminuteFragment.this.requestCatchMap.get(this))) {
                        mData = data;
                        minuteView.setkCandleObjList(mData);
                    }
            }
        };
        requestCatchMap.put(quoteDataListener, mSymbol);
        netWorkHelper.registerQuote(quoteDataListener);
        AccpetCandleDataListener candleListener = new AccpetCandleDataListener() {
            @Override
            public void onAcceptData(KchartNetWorkHelper netHelper, List<KCandleObj> data) {
                    if (mSymbol.equals(KminuteFragment.this.requestCatchMap.get(this))) {
                        mData = data;
                        // The symbol's Close from SymbolManager is handed to the chart before the
                        // list; if the symbol is not found, this step is skipped.
                        SymbolEntity.DataBean sy = SymbolManager.instance().getSymbol(mSymbol);
                        if (sy != null){
                            minuteView.setZuoClosed(sy.Close);
                        }
                        minuteView.setkCandleObjList(data);
                        mData = data;
                    }
            }
        };
        requestCatchMap.put(candleListener, mSymbol);
        netWorkHelper.registerCandle(candleListener);
        // Sent last, after both data listeners are registered, so no early data can arrive without
        // a receiver.
        netWorkHelper.sendData();
    }
}
