/*
 * Lists the user's open normal orders and handles the closing of ticket orders. handleTradeData
 * reads all trades from TradeManager, keeps normal orders, sorts them by trade time and hands them
 * to the adapter, showing an empty placeholder when none remain. Socket events delivered through
 * EventBus refresh the list and report close results. A close started in onClose shows a progress
 * dialog and arms a ten-second timeout. Either a server reply, a socket result or the timeout then
 * ends the attempt, and the shared isSHowTip flag lets only the first of them show an outcome
 * dialog.
 */
package com.stone.secure.module.trade;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.stone.secure.module.dialog.xsdialog.CircleProgressDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.me.coupon.MyCouponActivity;
import com.stone.secure.module.me.integral.dialog.WaringDialog;
import com.stone.secure.module.trade.adapter.CurrOpenAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.TicketOrderResult;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.comparator.TradeTimeComparator;
import com.stone.secure.view.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrOpenFragment extends ViewPagerBaseFragment implements CurrOpenAdapter.OnTicketOrderCloseListener {

    /**
     * The timeout for a close attempt, in milliseconds: 10 * 1000 = 10 seconds.
     */
    private static final int TIMEOUT_TIME = 10 * 1000;

    private RecyclerView mRecyclerView;

    private ViewGroup mVgNoTrade;
    private TextView mTvGoTrade;

    private CurrOpenAdapter mCurrOpenAdapter;

    private CircleProgressDialog dialog;
    /**
     * The order being closed, set in onClose. Socket results are matched against its OrderId.
     */
    private TradeInfoEntity.DataBean selectDataBean;

    /**
     * Created with the fragment, this handler runs posted work on that thread's looper. UI work
     * from the async event thread is posted through it.
     */
    private Handler handler = new Handler();
    /**
     * Reset to false when a close starts. It is set to true by whichever outcome shows first:
     * timeout, failed server reply, socket failure or socket close result.
     */
    private boolean isSHowTip;

    /**
     * Fires TIMEOUT_TIME after a close starts unless an earlier outcome removed it. In that case
     * it dismisses the progress dialog and shows the close-failure dialog.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {

            if (isSHowTip)
                return;

            if (dialog != null) {
                dialog.dismiss();
            }
            ShowDialogUtil.showCloseTickeOrderFailDialog(getActivity());
            isSHowTip = true;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRefreshAllTime = true;
    }

    @Override
    protected void initView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycleview);
        // With no item animator, the frequent refreshes driven by socket events redraw rows
        // without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), 10f, R.color.transparent));
        mCurrOpenAdapter = new CurrOpenAdapter(getContext());
        mCurrOpenAdapter.setListener(this);
        // Stable ids let RecyclerView match rows across setData calls; this relies on the adapter
        // supplying per-order item ids.
        mCurrOpenAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(mCurrOpenAdapter);

        mVgNoTrade = (ViewGroup) rootView.findViewById(R.id.layout_no_trade);
        mTvGoTrade = (TextView) rootView.findViewById(R.id.tv_nowtrade);
        mTvGoTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is cast to FOneBtnClickListener, so an activity that does not
                // implement it makes this click throw ClassCastException.
                if ((FOneBtnClickListener) getActivity() != null) {
                    ((FOneBtnClickListener) getActivity()).onFOneBtnClick();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // handler callbacks are removed here too, so a pending timeout cannot show a dialog after
        // the view is gone.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        handleTradeData();
        // After refreshing, a TradeFragment parent is told it may show its dialog.
        if (getParentFragment() != null && getParentFragment() instanceof TradeFragment) {
            ((TradeFragment) getParentFragment()).canShowDialog();
        }
    }

    @Override
    protected void showFragment() {
        super.showFragment();
        // Registration happens only while the page is shown and is guarded, so showing the page
        // again does not register twice.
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
    public void fetchData() {
        handleTradeData();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPriceChange(SocketReceiveEvent event) {

        // Events are ignored entirely while TradeFragment reports itself hidden.
        if (TradeFragment.isHidden) return;

        // Type 0 triggers only a refresh, type 4 carries a close result code and type 1 carries
        // trade updates. Other types are ignored.
        int type = event.type;
        if (type == 0) {
            handleTradeData();
        }

        if (type == 4) {

            // This runs on an EventBus background thread, so the failure dialog is posted to the
            // handler instead of being shown here.
            TransResultEntity dataBean = JsonUtil.fromJson(event.msg, TransResultEntity.class);
            // A nonzero Result fails the close only when the selected order is a ticket order and
            // no result has been shown yet. In that case it cancels the timeout and shows the
            // failure dialog.
            if(dataBean.Result!=0){
                
                if(selectDataBean != null && TradeUtil.isTicketOrder(selectDataBean.Comment) && !isSHowTip){
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    handler.removeCallbacks(timeOutRunnable);
                    isSHowTip = true;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialogUtil.showCloseTickeOrderFailDialog(getActivity());
                        }
                    });
                }
            }
        }

        // Type 1 refreshes the list first, then looks in the same message for the close of the
        // selected ticket order.
        if (type == 1) {

            handleTradeData();

            TradeInfoEntity tradeInfoEntity = JsonUtil.fromJson(event.msg, TradeInfoEntity.class);

            if (tradeInfoEntity.Data != null && selectDataBean != null) {

                for (TradeInfoEntity.DataBean db : tradeInfoEntity.Data) {

                    // A match needs a ticket order, the selected OrderId and Operation 1. The
                    // isSHowTip flag is not checked, so a match still shows its dialog after the
                    // timeout already fired.
                    if (TradeUtil.isTicketOrder(db.Comment) && db.OrderId.equals(selectDataBean.OrderId) && db.Operation == 1) {

                        // Trades flagged IsOldTrade are skipped, so only a fresh close of the
                        // order produces the dialog and the server report.
                        if (db.IsOldTrade) continue;

                        handler.removeCallbacks(timeOutRunnable);
                        isSHowTip = true;

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // A positive profit opens the coupon page with argument 1, and
                                // zero or a loss opens it with 0.
                                ShowDialogUtil.showTicketOrderCloseDialog(getActivity(), db.Profit > 0, new XsjyNewDialog.OnDialogClickListener() {
                                    @Override
                                    public void onRightClickListener(View view, Dialog dialog) {
                                        dialog.dismiss();
                                        if (db.Profit > 0) {
                                            MyCouponActivity.start2Activity(getActivity(), 1);
                                        } else {
                                            MyCouponActivity.start2Activity(getActivity(), 0);
                                        }
                                    }

                                    @Override
                                    public void onLeftClickListener(View view, Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCenterClickListener(View view, Dialog dialog) {

                                    }
                                });
                            }
                        });

                        // Reports the close to the server. OrderId must parse as an int, or
                        // parseInt throws here; the result and any failure are ignored.
                        RxHttpManager.ticketCloseSucessCallBack(Integer.parseInt(db.OrderId), db.Profit, new CustomObjCallback<BooleanResult>(BooleanResult.class) {
                            @Override
                            public void onSuccess(BooleanResult result) {

                            }

                            @Override
                            public void onFailure(Exception e) {

                            }
                        });

                    }
                }
            }
        }
    }


    public void handleTradeData() {
        // getAllTradeInfo runs on the calling thread when the chain is built, while filtering and
        // sorting run on the io scheduler. The result is delivered on the main thread, so callers
        // on the event thread are fine.
        Observable.fromIterable(TradeManager.instance().getAllTradeInfo(false))
                .filter(new Predicate<TradeInfoEntity.DataBean>() {
                    @Override
                    public boolean test(TradeInfoEntity.DataBean dataBean) throws Exception {
                        // Only trades that TradeUtil counts as normal orders, judged by Command,
                        // reach the list.
                        return TradeUtil.isNormalOrder(dataBean.Command);
                    }
                })
                .toList()
                .map(new Function<List<TradeInfoEntity.DataBean>, List<TradeInfoEntity.DataBean>>() {
                    @Override
                    public List<TradeInfoEntity.DataBean> apply(List<TradeInfoEntity.DataBean> dataBeans) throws Exception {
                        Collections.sort(dataBeans, new TradeTimeComparator());
                        return dataBeans;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TradeInfoEntity.DataBean>>() {
                    @Override
                    public void accept(List<TradeInfoEntity.DataBean> dataBeans) throws Exception {
                        if (mCurrOpenAdapter != null) {
                            mCurrOpenAdapter.setData(dataBeans);
                        }

                        // An empty result swaps the list for the no-trade placeholder, whose
                        // button asks the host activity to switch to trading.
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
    public void onClose(TradeInfoEntity.DataBean data) {

        // Without price data for the symbol, a toast explains why and nothing else is started: no
        // timeout, no dialog, no request.
        if (!TradeUtil.hasData(data.Symbol)) {
            Toast.makeText(getContext(), "暂无" + SymbolUtil.symbolDisName(data.Symbol) + "数据，无法平仓", Toast.LENGTH_LONG).show();
            return;
        }


        // The timeout is armed before the request goes out. Resetting isSHowTip lets this new
        // attempt show one outcome again.
        handler.postDelayed(timeOutRunnable, TIMEOUT_TIME);
        isSHowTip = false;
        // A single non-cancelable progress dialog is created lazily and reused for every later
        // close.
        if (dialog == null) {
            dialog = new CircleProgressDialog(getActivity());
            dialog.setText("");
            dialog.setCancelable(false);
        }
        dialog.showDialog();
        // Stored before the request, so socket results arriving at any time can be matched to this
        // order.
        selectDataBean = data;

        RxHttpManager.closeTicketOrder(data.OrderId, data.Command, data.Symbol, data.Volume, new CommonObjCallback<TicketOrderResult>(TicketOrderResult.class) {
            @Override
            public void onSuccess(TicketOrderResult result) {

                // If the timeout or a socket result already showed an outcome, the server reply is
                // dropped.
                if (isSHowTip)
                    return;

                if (result != null) {
                    WaringDialog dialog = new WaringDialog(getActivity());
                    // "RET_OK" shows nothing here: the success dialog comes from the type 1 socket
                    // event, or the timeout fires. Any other code is turned into a message by
                    // Constants and ends the attempt.
                    if (!"RET_OK".equals(result.getD())) {

                        Constants constants = new com.stone.secure.constant.Constants(result.getD());
                        dialog.setResultText(constants.getResult());
                        dialog.setIcon(R.drawable.ic_waring);
                        dialog.show();
                        handler.removeCallbacks(timeOutRunnable);

                        if (CurrOpenFragment.this.dialog != null) {
                            CurrOpenFragment.this.dialog.dismiss();
                        }
                        isSHowTip = true;
                    }
                } else {
                    // A null result ends the attempt with a generic close-failure message and
                    // clears the timeout and progress dialog.
                    WaringDialog dialog = new WaringDialog(getActivity());
                    dialog.setResultText("平仓失败，请稍后重试，如有疑问，请联系客服");
                    dialog.setIcon(R.drawable.ic_waring);
                    dialog.show();
                    handler.removeCallbacks(timeOutRunnable);

                    if (CurrOpenFragment.this.dialog != null) {
                        CurrOpenFragment.this.dialog.dismiss();
                    }
                    isSHowTip = true;
                }


            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    public String getScreenName() {
        return "持仓";
    }

}
