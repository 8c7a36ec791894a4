/*
 * Shows the wind vane list for one trading symbol inside a K-line screen. initArgument reads the
 * symbol from the hosting activity, initView builds the list adapter, and loadData or switchSymbol
 * runs getKchartData. getKchartData replaces the network helper and registers load, candle and
 * quote listeners on it. Incoming candle lists become multi-item rows through WindVaneDataManger
 * and go into the adapter, while the load callbacks switch between the progress, list, retry and
 * empty views. Each listener acts only while the symbol it was created for is still current.
 */
package com.stone.secure.module.market;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.helper.KchartNetWorkHelper;
import com.stone.secure.kchart.listener.AccpetCandleDataListener;
import com.stone.secure.kchart.listener.AccpetQuoteDataListener;
import com.stone.secure.kchart.listener.OnLoadListener;
import com.stone.secure.module.helper.WindVaneDataManger;
import com.stone.secure.module.market.interfa.OnPriceListener;
import com.stone.secure.module.market.interfa.SwitchSymbol;
import com.stone.secure.module.trade.adapter.WindVaneAdapter;
import com.stone.secure.utils.SysUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 风向标功能
 */

public class WindVaneFragment extends BaseFragment implements SwitchSymbol {

    @BindView(R.id.recycle_wind_vane)
    public RecyclerView recyclerView;
    @BindView(R.id.ll_rload)
    public LinearLayout rloadView;
    @BindView(R.id.progress_kline)
    public ProgressBar progress;
    @BindView(R.id.bt_roaload)
    public Button btRolad;
    @BindView(R.id.ll_empty)
    public LinearLayout emptyView;
    public TextView time;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null.
     */
    Unbinder unbinder;


    /**
     * kchart网络请求帮助类
     */
    private KchartNetWorkHelper netWorkHelper;

    /**
     * 请求数据回调map
     */
    private Map<Object, String> requestCatchMap = new HashMap<>();

    /**
     * Current symbol. Each callback compares it with the symbol stored for that callback in
     * requestCatchMap, so changing it turns all earlier listeners into no-ops.
     */
    public String mSymbol;

    private WindVaneAdapter adapter;
    private KChartActivity activity;
    private List<KCandleObj> mData;
    private List<MultiItemEntity> multiItemEntityList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Only a KChartActivity host is kept, so with any other host (for example
        // KChartLandActivity) the bottom-area toggling in the load callbacks is skipped.
        if (context != null && context instanceof KChartActivity) {
            this.activity = (KChartActivity) context;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is unregistered before unbind, because unbind nulls the bound views that its
        // callbacks touch.
        if (netWorkHelper != null) {
            netWorkHelper.unRegister();
        }
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wind_vane;
    }

    @Override
    protected void initView() {
        super.initView();

        // multiItemEntityList is still null here unless a response has already arrived; rows are
        // supplied later through setNewData.
        adapter = new WindVaneAdapter(multiItemEntityList, getActivity());
        adapter.setSymbol(mSymbol);

        //创建并设置Adapter
        //设置多条目布局管理者
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initArgument() {
        // Both K-line activities expose the symbol as a public field; any other host leaves
        // mSymbol as it was.
        if (getActivity() instanceof KChartActivity) {
            mSymbol = ((KChartActivity) getActivity()).mSymbol;
        } else if (getActivity() instanceof KChartLandActivity) {
            mSymbol = ((KChartLandActivity) getActivity()).mSymbol;
        }
    }

    @Override
    protected void loadData() {
        getKchartData();
    }

    @Override
    public void switchSymbol(String symbol) {
        // Setting mSymbol first makes every listener from the previous request stale, since its
        // stored symbol no longer matches.
        mSymbol = symbol;
        adapter.setSymbol(mSymbol);
        getKchartData();
    }

    @OnClick(R.id.bt_roaload)
    public void onClick() {
        // Retries by resending the request of the latest helper, whose listeners are still
        // registered; before the first load this does nothing.
        if (netWorkHelper != null) {
            netWorkHelper.sendData();
        }
    }


    /**
     * 获取K线数据
     */
    private void getKchartData() {
        // Unregistering the old helper stops it from delivering into this fragment; any stale
        // callback that still arrives is filtered by the symbol check.
        if (netWorkHelper != null) {
            netWorkHelper.unRegister();
        }
        // Read once per request. When it is true the retry layout rloadView is toggled, otherwise
        // emptyView. Both are hidden when a new request starts.
        final boolean isTradeTime = SysUtil.isShowNoInTradeView(mSymbol);//判断是否在交易时间之内
        rloadView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        OnLoadListener onloadListener = new OnLoadListener() {
            @Override
            public void onLoading() {
                // Example: a request for A is in flight and switchSymbol("B") runs. When A's
                // callback fires, the map returns A, which does not equal B, so the views are left
                // alone.
                if (mSymbol.equals(requestCatchMap.get(this))) {
                    progress.setVisibility(View.VISIBLE);
                    if (isTradeTime) {
                        rloadView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(View.GONE);
                    if (activity != null) {
                        activity.showOrhideBottom(false, true);
                    }
                }
            }

            @Override
            public void onError() {
                if (mSymbol.equals(requestCatchMap.get(this))) {
                    progress.setVisibility(View.GONE);

                    if (isTradeTime) {
                        rloadView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    recyclerView.setVisibility(View.GONE);
                    if (activity != null) {
                        activity.showOrhideBottom(false, true);
                    }
                }
            }

            @Override
            public void onSuccess() {
                if (mSymbol.equals(requestCatchMap.get(this))) {
                    progress.setVisibility(View.GONE);
                    if (isTradeTime) {
                        rloadView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    if (activity != null) {
                        // Only success passes true as the first argument; loading, error and empty
                        // all pass false.
                        activity.showOrhideBottom(true, true);
                    }
                }
            }

            @Override
            public void onEmpty() {
                if (mSymbol.equals(requestCatchMap.get(this))) {
                    progress.setVisibility(View.GONE);
                    if (isTradeTime) {
                        rloadView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setVisibility(View.GONE);
                    if (activity != null) {
                        activity.showOrhideBottom(false, true);
                    }
                }
            }
        };
        // The key is the listener instance itself, so each callback looks up the symbol that was
        // current when it was created.
        requestCatchMap.put(onloadListener, mSymbol);
        // The helper is built with the load listener; the candle and quote listeners are
        // registered afterwards, and the request is sent only at the end.
        netWorkHelper = new KchartNetWorkHelper(mSymbol, 15, 320, onloadListener);

        AccpetCandleDataListener accpetCandleDataListener = new AccpetCandleDataListener() {
            @Override
            public void onAcceptData(KchartNetWorkHelper netWorkHelper, List<KCandleObj> lists) {
                // Candle data and outgoing quotes both rebuild the whole row list from the
                // received candles and replace the adapter data.
                if (mSymbol.equals(requestCatchMap.get(this))) {
                    mData = lists;
                    WindVaneDataManger dataManger = new WindVaneDataManger(mData);
                    multiItemEntityList = dataManger.getMultiItemEntityList();
                    adapter.setNewData(multiItemEntityList);
                }
            }
        };
        requestCatchMap.put(accpetCandleDataListener, mSymbol);
        netWorkHelper.registerCandle(accpetCandleDataListener);

        AccpetQuoteDataListener accpetQoteDataListener = new AccpetQuoteDataListener() {
            //行情报价
            @Override
            public void quoteOut(List<KCandleObj> lists) {
                if (mSymbol.equals(requestCatchMap.get(this))) {
                    mData = lists;
                    WindVaneDataManger dataManger = new WindVaneDataManger(mData);
                    multiItemEntityList = dataManger.getMultiItemEntityList();
                    adapter.setNewData(multiItemEntityList);


                    // A host activity that implements OnPriceListener receives the last candle of
                    // the list as the latest price.
                    if (getActivity() instanceof OnPriceListener) {
                        ((OnPriceListener) getActivity()).onPriceChanged(mData.get(mData.size() - 1));
                    }
                }
            }

            // Ignored; only quoteOut updates the rows.
            @Override
            public void quoteIn(List<KCandleObj> lists) {

            }

        };
        requestCatchMap.put(accpetQoteDataListener, mSymbol);
        netWorkHelper.registerQuote(accpetQoteDataListener);
        // Sent last, so the first response finds every listener registered and mapped to its
        // symbol.
        netWorkHelper.sendData();
    }

}
