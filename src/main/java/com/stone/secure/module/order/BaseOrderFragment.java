/*
 * Shared base for the order pages inside the quote screen. It holds the symbol, side and in-flight
 * state, and gives subclasses helpers to bind quotes, margin and hand counts, validate input and
 * send a trade over the socket. A tap goes through submitIfValid, which calls checkValueVaild,
 * optionally isBalanceEnough, then the subclass's submitOrder. createMarketOrder and setProfitLoss
 * build a TransactionEntity that sendOrder sends; sendOrder sets isOrdering and starts a 10-second
 * timer. onOrderReply then matches socket pushes and calls stopOrdering on success or refusal,
 * while the timer path runs requestTimeout, which subclasses can route to orderTimeout.
 */
package com.stone.secure.module.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.stone.secure.base.BaseFragment;
import com.stone.secure.base.callback.OnOrderActionInterface;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.bean.socket.TransactionEntity;
import com.stone.secure.constant.SymbolConst;
import com.stone.secure.constant.forex.ComputeCapitalHelper;
import com.stone.secure.database.manager.AvailableTicketSymbolManger;
import com.stone.secure.database.manager.HistoryState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.helper.PayHelper;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.net.socket.SocketHelper;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.orderwidget.BuyOrShellButton;
import com.stone.secure.view.orderwidget.ProfitLossDataConfig;
import com.stone.secure.view.orderwidget.ProfitLossDataGroupView;
import com.stone.secure.view.orderwidget.SetDataRowView;
import com.stone.secure.view.orderwidget.control.HandDataContorl;
import com.stone.secure.view.realtime.BiggerDecimalRealTimeTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 行情内部下单界面页面基类
 */
public abstract class BaseOrderFragment extends BaseFragment {
    /**
     * Argument key under which the newInstance factories store the symbol that subclasses read
     * back in initArgument.
     */
    protected static final String SYMBOL = "symbol";
    private static final int TIMEOUT_TIME = 10 * 1000;//10秒无响应即为超时
    /**
     * 75 市价开仓
     */
    private static final int TRANSACTION_OPEN = 75;
    /**
     * Bound to the looper of the thread that creates the fragment; only timeOutRunnable is posted
     * to it, and onDestroy removes it.
     */
    protected Handler mHandler = new Handler();

    protected String mSymbol;
    protected boolean isBuy = true;//是买还是卖
    protected boolean isOrdering = false;//是否在请求接口中
    /**
     * Posted by startTimeOutRunnable. Exceptions from the subclass's requestTimeout are caught and
     * printed, so a failing handler does not propagate out of the Handler callback.
     */
    protected Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                requestTimeout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Snapshots taken in startTimeOutRunnable when the order goes out, so the timeout log shows
     * the socket and network state at send time rather than at expiry.
     */
    protected boolean isSocketConnect;
    protected boolean isNetWorkConnected;
    /**
     * Set only when the host activity implements OnOrderActionInterface; otherwise it stays null,
     * and showErrorPrompt falls back to a toast.
     */
    protected OnOrderActionInterface orderActionInterface;
    /**
     * Two fixed decimals, used to turn the minimum hand into the default text, e.g. 0.1 becomes
     * "0.10".
     */
    protected DecimalFormat handFormat = new DecimalFormat("0.00");
    /**
     * 已发出的订单，用来匹配服务器推送的新单
     */
    protected int orderCommand;
    /**
     * Volume in hundredths of a hand, exactly as sent (see createMarketOrder); onOrderReply
     * compares pushed orders against this value.
     */
    protected int orderVolume;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked once at attach time; a host without the interface leaves the field null for the
        // fragment's whole life.
        if (activity instanceof OnOrderActionInterface) orderActionInterface = (OnOrderActionInterface) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores cached input values only after the views exist, so subclasses can write into
        // bound views in refreshCacheView.
        refreshCacheView();
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        // The newInstance factories put the category under this key; sendOrder sends it with
        // analytics events, and onOrderReply passes it on to the success page.
        mCategory = getArguments().getString("category");
    }

    @Override
    public void onDestroyView() {
        // Runs before the superclass call so the subclass reads its input views before the base
        // teardown.
        saveCacheViewData();
        super.onDestroyView();
    }

    protected void startTimeOutRunnable() {
        isSocketConnect = SocketHelper.isConnected;
        isNetWorkConnected = SysUtil.isNetConnected();
        // One post per send. stopOrdering or onDestroy removes it; otherwise requestTimeout runs
        // once TIMEOUT_TIME has passed.
        mHandler.postDelayed(timeOutRunnable, TIMEOUT_TIME);

    }

    /**
     * 如果需要在执行完成后取消定时，则执行此方法（无论成功或失败的情况）
     */
    protected void cancleTimeOutRunnable() {
        mHandler.removeCallbacks(timeOutRunnable);
    }

    /**
     * 发送下单请求
     */
    public abstract void submitOrder();

    /**
     * 校验输入的值
     */
    public abstract boolean checkValueVaild();

    /**
     * 获取请求超时，刷新操作
     */
    public abstract void requestTimeout() throws Exception;

    /**
     * 刷新缓存中的界面数值（即上层缓存对应的数值框，如数量、止损、止盈等）
     */
    public abstract void refreshCacheView();

    /**
     * 保存界面中的数值
     */
    public abstract void saveCacheViewData();

    /**
     * 根据手数计算保证金
     */
    protected void computeBail(String handCount, TextView view) {
        String bail;
        // Empty input shows zero margin and skips parsing entirely.
        if (TextUtils.isEmpty(handCount)) {
            bail = "0.00美元";
            view.setText(bail);
            return;
        }
        double bailValue;
        // Non-numeric text throws NumberFormatException here. getHandText can be used to turn such
        // text into an empty string first.
        Double handCountD = Double.parseDouble(handCount);
        //处理币币
        if (TradeUtil.getIsSecretCurrency() != null && TradeUtil.getIsSecretCurrency().containsKey(mSymbol)) {
            bailValue = TradeUtil.computeSecretCurrencyBail(mSymbol, isBuy, handCountD, -1);
        } else if(SymbolConst.isNotDefaultSymbol(mSymbol)){
            bailValue = new ComputeCapitalHelper().computeBail(mSymbol, isBuy, String.valueOf(handCountD), -1);
        } else {
            bailValue = TradeUtil.computeBail(mSymbol, isBuy, handCountD);
        }
        String importLeverage = "";
        importLeverage = NumUtil.format(bailValue);//保证金
        // isBalanceEnough strips this same suffix before parsing the number back, so both places
        // must use the same suffix text.
        view.setText(importLeverage + "美元");
    }

    /**
     * Same output as computeBail, but it always uses the secret-currency formula and parses
     * importNum without an empty check.
     */
    protected void refreshSecretCurrencyBail(String importNum, TextView view) {
        double bailValue;
        Double handCountD = Double.parseDouble(importNum);
        bailValue = TradeUtil.computeSecretCurrencyBail(mSymbol, isBuy, handCountD, -1);
        String importLeverage = NumUtil.format(bailValue);//保证金
        view.setText(importLeverage + "美元");
    }

    /**
     * 显示余额不足的dialog
     */

    protected void showBalanceNotEnoughDialog() {
        // Left dismisses the dialog, right opens the pay flow through PayHelper, and centre does
        // nothing.
        XsjyNewDialog.OnDialogClickListener onDialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {

            }

            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                PayHelper.goToPay(getActivity());
            }
        };
        ShowDialogUtil.showBalanceNotEnoughDialog(mFragmentActivity, onDialogClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so requestTimeout never runs after the fragment is destroyed.
        if (mHandler != null) mHandler.removeCallbacks(timeOutRunnable);
    }

    /**
     * 手数范围和步长取自品种所在组，默认为该品种上次下单的手数
     */
    protected HandDataContorl createHandControl() {
        // Both limits are parsed without a guard, so the symbol's group must supply numeric min
        // and max hands.
        double minHand = Double.parseDouble(TradeUtil.getMinHand(mSymbol));
        double maxHand = Double.parseDouble(TradeUtil.getMaxHand(mSymbol));
        String handStep = TradeUtil.getHandStep(mSymbol);
        // A missing or non-positive step falls back to 0.01 hands, so the control always has a
        // positive increment.
        double step = TradeUtil.isNull(handStep) ? 0.01 : Double.parseDouble(handStep);
        if (step <= 0) step = 0.01;
        String historyHand = HistoryState.instance().getHandNum(mSymbol);
        // For example, minHand 0.1 with no history gives "0.10", while a stored "0.5" from an
        // earlier order is used as is.
        String defaultHand = TradeUtil.isNull(historyHand) ? handFormat.format(minHand) : historyHand;
        return new HandDataContorl(step, defaultHand, maxHand, minHand);
    }

    /**
     * @return 可以解析的手数文字，否则为空字符串
     */
    protected String getHandText(SetDataRowView handRowView) {
        String hand = handRowView.getValue();
        try {
            Double.parseDouble(hand);
            return hand;
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 刷新买入价（Ask）和卖出价（Bid），没有报价时不变
     */
    protected void bindQuote(BiggerDecimalRealTimeTextView tvBuyPrice, BiggerDecimalRealTimeTextView tvShellPrice) {
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        if (quote != null) {
            // Uses the symbol's own format so the shown digits match that symbol's quote
            // precision.
            DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
            tvShellPrice.setPriceText(mFormat.format(quote.Bid));
            tvBuyPrice.setPriceText(mFormat.format(quote.Ask));
        }
    }

    /**
     * Button variant of the same binding: buy shows Ask and sell shows Bid. With no cached quote,
     * both buttons keep their old prices.
     */
    protected void bindQuote(BuyOrShellButton btnBuy, BuyOrShellButton btnShell) {
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        if (quote != null) {
            DecimalFormat mFormat = TradeUtil.getDecimalFormat(mSymbol);
            btnBuy.setPrice(mFormat.format(quote.Ask));
            btnShell.setPrice(mFormat.format(quote.Bid));
        }
    }

    /**
     * 刷新所需保证金和可用保证金
     */
    protected void bindBail(String handCount, TextView tvBail, TextView tvUsableBail) {
        computeBail(handCount, tvBail);
        LoginResultEntity socketInfo = UserManager.instance().getSocketInfo();
        if (socketInfo != null && socketInfo.Data != null) {
            // Free margin comes from the login reply that UserManager caches. Without that reply
            // the usable-margin text is left unchanged.
            tvUsableBail.setText(NumUtil.format(socketInfo.Data.MarginFree) + "美元");
        }
    }

    /**
     * 所需保证金（tvBail）不超过可用保证金。Without account data the server decides.
     */
    protected boolean isBalanceEnough(String handCount, TextView tvBail) {
        LoginResultEntity socketInfo = UserManager.instance().getSocketInfo();
        if (socketInfo == null || socketInfo.Data == null) return true;
        // Recomputes into tvBail so the check uses the current hand count, then reads the number
        // back from the view's own text.
        computeBail(handCount, tvBail);
        try {
            // Text that fails to parse lets the order through rather than blocking it.
            double bail = Double.parseDouble(tvBail.getText().toString().replace("美元", ""));
            return bail <= socketInfo.Data.MarginFree;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 提交按钮：请求中或连击时不响应，输入不合理时不下单；tvBail 不为 null 时保证金不足则提示余额不足
     */
    protected void submitIfValid(String handCount, TextView tvBail) {
        // isOrdering blocks a second send while one is waiting; it stays set until stopOrdering or
        // orderTimeout clears it.
        if (isOrdering || isDoubleClick()) return;
        if (!checkValueVaild()) return;
        // Passing null for tvBail skips the margin check and goes straight to submitOrder.
        if (tvBail != null && !isBalanceEnough(handCount, tvBail)) {
            showBalanceNotEnoughDialog();
            return;
        }
        submitOrder();
    }

    /**
     * 该品种有可用的券时显示券的图标和提示
     */
    protected void showTicketTip(View ivTicket, View llTip) {
        boolean hasTicket = AvailableTicketSymbolManger.getInstance().isContains(mSymbol);
        ivTicket.setVisibility(hasTicket ? View.VISIBLE : View.GONE);
        llTip.setVisibility(hasTicket ? View.VISIBLE : View.GONE);
    }

    protected void showErrorPrompt(String message) {
        // Prefers the host's inline prompt view; without a host interface the same message appears
        // as a toast.
        if (orderActionInterface != null) {
            orderActionInterface.showErrorPromptView(message);
        } else {
            showToast(message);
        }
    }

    /**
     * 品种可交易、有报价且 ready（页面自己的前提）时为 true，否则提示
     */
    protected boolean checkTradable(boolean ready) {
        // Any one failing condition gives the same message; ready lets each page add its own
        // precondition.
        if (!TradeUtil.canTrade(mSymbol) || SymbolManager.instance().getQuote(mSymbol) == null || !ready) {
            showErrorPrompt("暂时无法交易此品种，请稍后再重试");
            return false;
        }
        return true;
    }

    /**
     * 手数不能为空且须在范围内，否则提示
     */
    protected boolean checkHand(SetDataRowView handRowView) {
        // Emptiness is tested first so an empty field gets its own prompt instead of the range
        // prompt.
        if (handRowView.isEmpty()) {
            showErrorPrompt("请输入手数");
            return false;
        }
        if (!handRowView.isLegal()) {
            showErrorPrompt("手数设置不正确" + handRowView.getDataContorl().getRangePrompt());
            return false;
        }
        return true;
    }

    /**
     * 最后一项校验：止损止盈有错时提示，否则收起提示
     */
    protected boolean checkProfitLoss(ProfitLossDataGroupView profitLossGroupView) {
        String errorPrompt = profitLossGroupView.getErrorPrompt();
        if (errorPrompt != null) {
            showErrorPrompt(errorPrompt);
            return false;
        }
        if (orderActionInterface != null) orderActionInterface.dimissErrorPromptView();
        return true;
    }

    /**
     * 即时单、定时挂单：止损止盈按当前报价计算范围
     */
    protected ProfitLossDataConfig createProfitLossConfig(SetDataRowView handRowView) {
        // Reads the side and the hand text live on every call, so later edits and side switches
        // are seen without building a new config.
        return new ProfitLossDataConfig() {
            @Override
            public String getSymbol() {
                return mSymbol;
            }

            @Override
            public boolean isBuy() {
                return isBuy;
            }

            @Override
            public String getHand() {
                return handRowView.getValue();
            }

            @Override
            public int getLimitType() {
                return 0;
            }

            @Override
            public String getPrice() {
                return "";
            }
        };
    }

    /**
     * 市价开仓请求：买入按 Ask，卖出按 Bid
     */
    protected TransactionEntity createMarketOrder(String hand, DecimalFormat mFormat) {
        // The quote must be non-null; checkTradable tests this during validation, and its Ask or
        // Bid is read without another check.
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(mSymbol);
        TransactionEntity transactionEntity = new TransactionEntity();
        transactionEntity.Data.TransactionType = TRANSACTION_OPEN;
        transactionEntity.Data.Command = isBuy ? TradeUtil.TYPE_BUY : TradeUtil.TYPE_SELL;
        transactionEntity.Data.Symbol = mSymbol;
        // Hands are sent as rounded hundredths: 0.1 becomes 10 and 1.25 becomes 125. Math.round
        // stops 0.29 * 100, which is 28.999… in double, from truncating to 28.
        transactionEntity.Data.Volume = (int) Math.round(Double.parseDouble(hand) * 100);
        // The price is run through the symbol's format and parsed back, trimming it to quote
        // precision.
        transactionEntity.Data.Price = OrderUtil.formatNum(mFormat, isBuy ? quote.Ask : quote.Bid);
        return transactionEntity;
    }

    /**
     * 止损止盈不填即不设置
     */
    protected void setProfitLoss(TransactionEntity transactionEntity, DecimalFormat mFormat, ProfitLossDataGroupView profitLossGroupView) {
        if (!TradeUtil.isNull(profitLossGroupView.getStopLoss())) {
            transactionEntity.Data.StopLoss = OrderUtil.formatStr(mFormat, profitLossGroupView.getStopLoss());
        }
        if (!TradeUtil.isNull(profitLossGroupView.getStopProfit())) {
            transactionEntity.Data.TakeProfit = OrderUtil.formatStr(mFormat, profitLossGroupView.getStopProfit());
        }
    }

    /**
     * 发出订单并等待回复：记下方向和手数用来匹配推送的新单，手数存为该品种下次的默认值。
     * name 用于日志，统计事件为 name-side，action 为“下单”或“挂单”
     */
    protected void sendOrder(TransactionEntity transactionEntity, String hand, String name, String side, String action) {
        String json = JsonUtil.toJson(transactionEntity);
        HsLogUtil.write(TAG, "发送" + name + "请求..." + json);
        // Recorded before the send so that even a fast reply can already be matched.
        orderCommand = transactionEntity.Data.Command;
        orderVolume = transactionEntity.Data.Volume;
        isOrdering = true;
        SocketManager.getInstance().send(new SocketSendEvent(SocketSendEvent.TRADE, json));
        // Stored as soon as the request is sent, so the next default hand changes even if the
        // order is later refused or times out.
        HistoryState.instance().putHandNum(mSymbol, hand);
        EventCountUtil.sendEvent(mCategory, name + "-" + side, action);
        showLoadingDialog("正在" + action + "，请稍后...");
        // The timer starts last, after the loading dialog is shown; stopOrdering cancels both.
        startTimeOutRunnable();
    }

    /**
     * 收到回复：不再等待，取消超时并关闭加载框
     */
    protected void stopOrdering() {
        isOrdering = false;
        cancleTimeOutRunnable();
        dismissLoadingDialog();
    }

    /**
     * 仍在等待时提示超时；action 为日志中的操作名
     */
    protected void orderTimeout(String action) {
        // If a reply was already handled, isOrdering is false and a late timer does nothing. The
        // runnable is not removed here because this runs from it.
        if (!isOrdering) return;
        isOrdering = false;
        dismissLoadingDialog();
        HsLogUtil.write(TAG, action + "超时! socket连接:" + isSocketConnect + " 网络:" + isNetWorkConnected);
        showToast("操作超时");
    }

    /**
     * 等待回复时：t4 Result 非 0 为被拒，提示原因；t1 中该品种、command 和发出的手数相同的新单即成功，
     * 打开 succeedPage（ordertype 为 orderType）并关闭下单页
     */
    protected void onOrderReply(SocketReceiveEvent event, int command, String action, Class<?> succeedPage, int orderType) {
        // Pushes that arrive while no order is pending, e.g. after a timeout, are ignored.
        if (!isOrdering) return;
        // A refusal stops waiting. An accepted t4 reply gives a null reason and keeps waiting for
        // the t1 push that carries the new order.
        if (event.type == 4) {
            String reason = OrderUtil.getRefusedReason(event.msg);
            if (reason != null) {
                stopOrdering();
                ToastUtils.showLongToast(mFragmentActivity, reason);
                HsLogUtil.write(TAG, action + "失败，原因：" + reason);
            }
        }
        if (event.type == 1) {
            TradeInfoEntity rep = JsonUtil.fromJson(event.msg, TradeInfoEntity.class);
            // Empty or unparsable pushes are skipped, and waiting continues.
            if (rep == null || rep.Data == null) return;
            for (TradeInfoEntity.DataBean info : rep.Data) {
                // A new order of this symbol, side and volume; closes (1), changes (2) and old
                // trades are skipped.
                if (mSymbol.equals(info.Symbol) && info.Command == command && info.Volume == orderVolume
                        && info.Operation != 1 && info.Operation != 2 && !info.IsOldTrade) {
                    HsLogUtil.write(TAG, action + "成功，订单信息：" + info.toString());
                    stopOrdering();
                    // Forwards only the matching trade, keeping the push's Type.
                    TradeInfoEntity result = new TradeInfoEntity();
                    result.Type = rep.Type;
                    result.Data = new ArrayList<>();
                    result.Data.add(info);
                    Intent intent = new Intent(getActivity(), succeedPage);
                    intent.putExtra("info", result);
                    intent.putExtra("category", mCategory);
                    intent.putExtra("ordertype", orderType);
                    startActivity(intent);
                    // The host activity finishes after the success page starts, so going back does
                    // not return to the filled order form.
                    getActivity().finish();
                    return;
                }
            }
        }
    }
}
