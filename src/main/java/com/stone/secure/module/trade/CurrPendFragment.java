/*
 * Lists the user's pending orders and deletes one over the trade socket. getInfoData reads the
 * stored trade info from TradeManager, keeps entries that TradeUtil.isPendingOrder accepts, sorts
 * them with TradeTimeComparator off the main thread, then hands them to the adapter and switches
 * between the list and the empty layout. It runs on resume, on fetchData and on socket events of
 * type 0 and 1. deletePendingOrder sends the request, shows a progress dialog and posts a 7 second
 * timeout. msDelOrderId marks that order as in flight until a failing type 4 result, a matching
 * type 1 update or the timeout clears it. EventBus delivery is active only between showFragment
 * and hideFragment or onDestroyView.
 */
package com.stone.secure.module.trade;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.R;
import com.stone.secure.base.ViewPagerBaseFragment;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.bean.socket.TransResultEntity;
import com.stone.secure.constant.Constants;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.event.FOneBtnClickListener;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.helper.buryingpoint.BuryingPointUtil;
import com.stone.secure.module.helper.buryingpoint.PointUrlManger;
import com.stone.secure.module.trade.adapter.CurrPendAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.socket.SocketHelper;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.utils.comparator.TradeTimeComparator;
import com.stone.secure.view.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当前挂单
 */
public class CurrPendFragment extends ViewPagerBaseFragment {
    private CurrPendAdapter mCurrPendAdapter;

    private RecyclerView mRecyclerView;
    private ViewGroup mVgNoTrade;
    private TextView mTvGoTrade;

    /**
     * One dialog is reused for every delete and ignores outside touches, so it stays up until a
     * result, a matching update, the timeout or onDestroyView dismisses it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Carries the delete timeout; each path that settles a delete calls removeCallbacks with the
     * same mRunnable, so the timeout cannot fire afterwards.
     */
    private Handler handler = new Handler();

    /**
     * Holds the latest list load; disposing it before each new load keeps an older, slower load
     * from overwriting a newer one.
     */
    private Disposable mInfoDisposable;

    /**
     * Id of the order whose deletion awaits an answer, or null when none does; while it is null,
     * type 4 results are ignored and type 1 updates only trigger a reload.
     */
    private String msDelOrderId;

    /**
     * Snapshot taken by deletePendingOrder and reported to BuryingPointUtil with the outcome,
     * whether the delete fails, is confirmed or times out.
     */
    private Date startDate ;
    private String orderJson;
    private boolean isSocketConnected;
    private boolean isNetWorkConnected;
    /**
     * Runs 7000 ms after deletePendingOrder unless an answer removes it first; clearing
     * msDelOrderId makes any late answer for that order be ignored, and the connection flags are
     * logged as "1" or "0".
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mProgressDialog.dismiss();
            msDelOrderId = null;
            showToast("删除超时");

            BuryingPointUtil.sendSocketTimoutLogs(false, startDate, orderJson,
                    PointUrlManger.PointEvent.PEND_ODER_DELETE.functionName,
                    PointUrlManger.PointEvent.PEND_ODER_DELETE.functionDes, "删除挂单超时", isSocketConnected?"1":"0",isNetWorkConnected?"1":"0");
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRefreshAllTime = true;

    }

    @Override
    protected void initView(View view) {
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mRecyclerView = view.findViewById(R.id.recycleview);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 8, R.color.transparent));
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCurrPendAdapter = new CurrPendAdapter(getContext(),this);
        // Must come before setAdapter, as here, because RecyclerView refuses to change stable ids
        // once the adapter has observers.
        mCurrPendAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mCurrPendAdapter);

        mVgNoTrade = (ViewGroup) view.findViewById(R.id.layout_no_trade);
        mTvGoTrade = view.findViewById(R.id.tv_nowtrade);
        mTvGoTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast does not check the type when the activity is null; a host activity that
                // does not implement FOneBtnClickListener makes this click throw
                // ClassCastException.
                if ((FOneBtnClickListener) getActivity() != null)
                    ((FOneBtnClickListener) getActivity()).onFOneBtnClick();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here as well covers a view destroyed while still shown; EventBus only logs
        // a warning for a subscriber that is not registered.
        EventBus.getDefault().unregister(this);
        // Cancelling the timeout and forgetting the delete keeps mRunnable from touching the
        // dialog after the view is gone.
        handler.removeCallbacks(mRunnable);
        msDelOrderId = null;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (mInfoDisposable != null) {
            mInfoDisposable.dispose();
        }
    }

    @Override
    protected void showFragment() {
        super.showFragment();
        // EventBus throws if the same subscriber registers twice, so this check keeps repeated
        // showFragment calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void hideFragment() {
        super.hideFragment();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getInfoData();
    }

    @Override
    public void fetchData() {
        getInfoData();
    }

    /**
     * Takes the order id and the ready-made JSON request. A second call before the first settles
     * overwrites the id and snapshot and posts mRunnable again; removeCallbacks drops every post
     * of that runnable, so the first resolution cancels both timeouts.
     */
    public void deletePendingOrder(String delOrderId,String json) {
        startDate = new Date();
        orderJson = json;
        isSocketConnected = SocketHelper.isConnected;
        isNetWorkConnected = SocketHelper.isConnected;
        SocketManager.getInstance().send(new SocketSendEvent(SocketSendEvent.TRADE, json));
        msDelOrderId = delOrderId;
        mProgressDialog.setMessage("正在删除挂单...");
        mProgressDialog.show();
        handler.postDelayed(mRunnable, 7000);
    }



    @Override
    public String getScreenName() {
        return "挂单";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceChange(SocketReceiveEvent event) {
        // While TradeFragment.isHidden is set, every event is dropped, including answers to a
        // pending delete, which then ends through the timeout.
        if (TradeFragment.isHidden) {
            return;
        }

        int type = event.type;
        // 交易结果
        if (type == 4) {
            TransResultEntity transResultEntity = JsonUtil.fromJson(event.msg, TransResultEntity.class);
            // A type 4 message is parsed even when nothing is pending. A Result of 0 does not end
            // the delete here: only a nonzero Result counts as a failure, and success waits for
            // the type 1 update below.
            if (msDelOrderId == null) return;
            if (transResultEntity.Result != 0) {
                handler.removeCallbacks(mRunnable);
                mProgressDialog.dismiss();
                msDelOrderId = null;

                // Data is shown to the user as it is, and Constants turns it into the result
                // passed to the log.
                Constants constants = new Constants(transResultEntity.Data);
                ToastUtils.showLongToast(getContext(), transResultEntity.Data);

                BuryingPointUtil.sendSocketLogs(false, startDate, orderJson,
                        PointUrlManger.PointEvent.PEND_ODER_DELETE.functionName,
                        PointUrlManger.PointEvent.PEND_ODER_DELETE.functionDes, constants.getResult());
            }
        }

        if (type == 0) {
            getInfoData();
        }

        // 持仓信息
        if (type == 1) {
            TradeInfoEntity tradeInfo = JsonUtil.fromJson(event.msg, TradeInfoEntity.class);
            // Confirmation needs a row with the pending OrderId, Operation 1 and IsOldTrade false.
            // On a match, the delete goes out through RxHttpManager, the dialog and the timeout
            // are cleared, and a success is logged with a null result. Because msDelOrderId then
            // becomes null, later rows in the same loop cannot match again.
            if (msDelOrderId != null && tradeInfo.Data != null) {
                for ( TradeInfoEntity.DataBean dataBean : tradeInfo.Data ) {
                    if ( dataBean.OrderId.equals(msDelOrderId) && dataBean.Operation == 1 && !dataBean.IsOldTrade) {
                        RxHttpManager.sendDelPendOrder(msDelOrderId);
                        msDelOrderId = null;
                        mProgressDialog.dismiss();
                        handler.removeCallbacks(mRunnable);
                        BuryingPointUtil.sendSocketLogs(false, startDate, orderJson,
                                PointUrlManger.PointEvent.PEND_ODER_DELETE.functionName,
                                PointUrlManger.PointEvent.PEND_ODER_DELETE.functionDes, null);
                    }
                }
            }
            // Every type 1 message reloads the list, whether or not it confirmed a delete.
            getInfoData();
        }
    }

    /**
     * getAllTradeInfo(false) is called right here on the caller's thread, because fromIterable
     * takes a collection that is already built; only the filtering and sorting run on
     * Schedulers.io(), and the result arrives on the main thread.
     */
    public void getInfoData() {

        if (mInfoDisposable != null) {
            mInfoDisposable.dispose();
        }
        mInfoDisposable = Observable.fromIterable(TradeManager.instance().getAllTradeInfo(false))
                .filter(new Predicate<TradeInfoEntity.DataBean>() {
                    @Override
                    public boolean test(TradeInfoEntity.DataBean temp) throws Exception {
                        return TradeUtil.isPendingOrder(temp.Command);
                    }
                })
                .toList()
                .map(new Function<List<TradeInfoEntity.DataBean>, List<TradeInfoEntity.DataBean>>() {
                    @Override
                    public List<TradeInfoEntity.DataBean> apply(List<TradeInfoEntity.DataBean> defaults) throws Exception {
                        // Sorts in place the fresh list that toList collected, not TradeManager's
                        // collection.
                        Collections.sort(defaults, new TradeTimeComparator());
                        return defaults;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TradeInfoEntity.DataBean>>() {
                    @Override
                    public void accept(List<TradeInfoEntity.DataBean> dataBeans) throws Exception {
                        mCurrPendAdapter.setData(dataBeans);
                        // An empty result shows the no-trade layout, which holds the go-trade
                        // button, and hides the list; a non-empty one does the reverse.
                        if (dataBeans.isEmpty()) {
                            mVgNoTrade.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mVgNoTrade.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });



    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current;
    }
}
