/*
 * Lets the user spend one coupon on a single opening trade. Loading fetches the coupon detail and
 * builds a symbol drop-down from its symbol list. When any code in that list is a key of the
 * coupon currency mapping, only those codes are offered. Tapping buy or sell sends a ticket order
 * over HTTP, using the mapped symbol if there is one, sets isOrdering and starts a 10-second
 * timeout. HTTP success shows the success dialog but leaves isOrdering set, so a later socket fill
 * can still be matched. Failures, the timeout, a socket TransResult or a matching TradeInfo fill
 * clear it. Socket quote events keep the bid and ask texts current for the selected symbol.
 */
package com.stone.secure.module.me.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.bean.coupon.CouponEntity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.bean.socket.TransResultEntity;
import com.stone.secure.constant.Constants;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.event.coupon.CouponOrderEvent;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.BooleanResult;
import com.stone.secure.net.rxnet.result.TicketOrderResult;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.LogUtil;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.SpanUtil;
import com.stone.secure.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponOpenOrderFragment extends BaseFragment {

    @BindView(R.id.layoutNum)
    LinearLayout layoutNum;
    @BindView(R.id.layoutSell)
    RelativeLayout layoutSell;
    @BindView(R.id.layoutBuy)
    RelativeLayout layoutBuy;
    @BindView(R.id.tvSymbol)
    TextView tvSymbol;
    @BindView(R.id.icIndicator)
    View ivIndicator;
    @BindView(R.id.tvHand)
    TextView tvHand;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.tvBuy)
    TextView tvBuy;


    /**
     * Symbol drop-down. It is created in initSymbolPopview and opened only while more than one
     * symbol is listed.
     */
    private PopupWindow mSymbolPop;
    /**
     * Success dialog. It is built on the first success and reused, and any dismissal finishes the
     * host activity.
     */
    private Dialog mDialog;
    //币种名称(中文)
    private String symbolChinese;
    //币种名称（英文）
    private String symbolEnglish;


    private CouponEntity mEntity;
    /**
     * Price formatter for the selected symbol. It is replaced on every drop-down selection and
     * used by every bid/ask text update.
     */
    private DecimalFormat mFormat;

    //true :下单中, false : 下单完成
    private boolean isOrdering = false;
    //下单结果是否已返回
    private boolean isReturnSuccess = false;
    private boolean isBuy = false;
    // Symbol the pending order was sent under (a mapped currency's target), kept to match the fill.
    private String orderSymbol;
    protected XsjyNewDialog mDialogTip;
    protected Handler mHandler = new Handler();
    /**
     * Fires 10 s after startTimeOutRunnable unless cancelled first. It ends the order attempt and
     * shows the default failure text, because an empty message selects it.
     */
    protected Runnable timeOutRunnable = () -> {
        isOrdering = false;
        dismissLoadingDialog();
        showFailTip("");
    };

    /**
     * Raw codes from the coupon's symbol list, in list order. Drop-down positions index into this
     * array only when no mapped currency was found.
     */
    private String[] mSymbols;
    boolean isSecretCurrency = false;  // 是否是秘钥币种，用来判断币种询价
    /**
     * Hands for the current selection or order. It is set on selection, recomputed per side in
     * openOrder and compared, times 100, with socket fill volumes.
     */
    private double handNum;// 下单手数


    /**
     * num is the integer amount that drives the digit display and every hand calculation; id
     * selects the coupon detail and rule fragment.
     */
    public static CouponOpenOrderFragment newInstance(String id, String symbolChinese, int num) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("symbolChinese", symbolChinese);
        args.putInt("num", num);
        CouponOpenOrderFragment fragment = new CouponOpenOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmet_coupon_open_order;
    }

    @Override
    protected void loadData() {
        // Starts the detail request, whose success callback builds the symbol drop-down.
        String couponId = getArguments().getString("id");
        fetchCouponDetail(couponId);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so onPriceChange only runs while the view
        // exists.
        EventBus.getDefault().register(this);
        initCouponeRule();
        setLayoutNum(getArguments().getInt("num"));
        initBuySellColor();
    }

    private void initCouponeRule() {
        String couponId = getArguments().getString("id");
        // The rule fragment is added only when the container is empty, so a recreated fragment
        // does not stack a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.layoutfragmentConent) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.layoutfragmentConent, CouponRuleFragment.newInstance(couponId)).commit();
        }
    }

    public void setLayoutNum(int num) {
        // The digit count picks which child is shown. For example, num 50 gives "50", length 2, so
        // only child index 1 is visible and gets the text "50".
        int numCount = String.valueOf(num).length();
        for (int i = 0; i < layoutNum.getChildCount(); i++) {
            layoutNum.getChildAt(i).setVisibility(i == numCount - 1 ? View.VISIBLE : View.GONE);
            if (layoutNum.getChildAt(numCount - 1) != null) {
                ((TextView) layoutNum.getChildAt(numCount - 1)).setText(String.valueOf(num));
            }
        }
    }

    private void initBuySellColor() {
        // With the "red_rose_green" scheme, buy gets the red background and sell the green one;
        // any other scheme swaps them.
        layoutBuy.setBackgroundResource(HSApplication.coloring_scheme.equals("red_rose_green") ? R.drawable.bg_price_red : R.drawable.bg_price_green);
        layoutSell.setBackgroundResource(HSApplication.coloring_scheme.equals("red_rose_green") ? R.drawable.bg_price_green : R.drawable.bg_price_red);
    }

    /**
     * 初始化下拉框数据
     */

    public void initSymbolPopview(String symbols) {
        // An empty or null list falls back to this fixed default list.
        if (TextUtils.isEmpty(symbols)) symbols = "GOLD,SILVER,PL,PA";
        List<String> symbolData = new ArrayList<>();
        List<String> secretSymbols = new ArrayList<>();
        // split drops trailing empty strings, so a string made only of commas gives an empty array
        // and takes the else branch.
        if (symbols.split(",").length != 0) {
            String[] symbolRels = symbols.split(",");
            mSymbols = symbolRels;
            for (int i = 0; i < symbolRels.length; i++) {
                // 秘钥币种
                if (TradeUtil.getForCouponJudgeCurrency() != null && TradeUtil.getForCouponJudgeCurrency().containsKey(symbolRels[i])) {
                    isSecretCurrency = true;
                    symbolData.add(filterSymbol(symbolRels[i]));
                    secretSymbols.add(symbolRels[i]);
                }
            }
            // No code matched the mapping, so every code is listed, and positions then line up
            // with mSymbols.
            if (!isSecretCurrency) {
                for (int i = 0; i < symbolRels.length; i++) {
                    // 没有秘钥币种时加入全部币种
                    symbolData.add(filterSymbol(symbolRels[i]));
                }
            }
        } else {
            symbolData.add(filterSymbol(symbols));
        }

        View popContent = View.inflate(getContext(), R.layout.layout_pop_symbol, null);
        ListView lvSymbol = popContent.findViewById(R.id.listview);
        lvSymbol.setAdapter(new SymbolAdapter(requireContext(), R.layout.item_spinner, symbolData));
        lvSymbol.setOnItemClickListener((parent, view, position, id) -> {
            SymbolAdapter adapter = (SymbolAdapter) ((ListView) parent).getAdapter();
            adapter.setSelectedPos(position);
            adapter.notifyDataSetChanged();

            // The shown display name, not the raw code.
            symbolChinese = parent.getAdapter().getItem(position).toString();
            // Without mapped currencies, list rows line up with mSymbols, so the position picks
            // the raw code. With them, only the mapped entries are listed, and secretSymbols holds
            // their raw keys in the same order.
            if (!isSecretCurrency) {
                symbolEnglish = mSymbols[position];
                setHandNum(mSymbols[position], getArguments() != null ? getArguments().getInt("num") : 0);
            } else {
                symbolEnglish = secretSymbols.get(position);
                setHandNum(secretSymbols.get(position), getArguments() != null ? getArguments().getInt("num") : 0);
            }
            //获取格式化对象
            mFormat = TradeUtil.getDecimalFormat(symbolEnglish);
            mSymbolPop.dismiss();
            tvSymbol.setText(parent.getAdapter().getItem(position).toString());
            // The view is null only for the programmatic default click below, so prices are seeded
            // from SymbolManager once; later quotes arrive through onPriceChange.
            if (view == null && SymbolManager.instance().hasSymbol(symbolEnglish)) {
                tvSell.setText(SpanUtil.getPriceSpan(mFormat.format(SymbolManager.instance().getSymbol(symbolEnglish).Bid)));
                tvBuy.setText(SpanUtil.getPriceSpan(mFormat.format(SymbolManager.instance().getSymbol(symbolEnglish).Ask)));
            }
        });
        mSymbolPop = initPop(popContent);
        //设置默认的选中symbol
        lvSymbol.performItemClick(null, 0, 0);
        // With a single symbol the indicator is hidden and tvSymbol disabled, and onClick also
        // refuses to open the drop-down then.
        ivIndicator.setVisibility(symbolData.size() > 1 ? View.VISIBLE : View.GONE);
        tvSymbol.setEnabled(symbolData.size() > 1);
    }

    private String filterSymbol(String cn) {
        return SymbolUtil.symbolDisName(cn);
    }

    private void setHandNum(String symbolEnglish, float money) {
        handNum = TradeUtil.computeHanderNumByAmount(symbolEnglish, money);
        // Two decimals with the hand unit appended. For example, handNum 0.256 is shown as
        // "0.26手".
        tvHand.setText(String.format("%s手", String.format(Locale.CHINA, "%.2f", handNum)));
    }

    private void showSuccessDialog() {
        // Built once, so repeated successes reuse the same dialog and its two button actions.
        if (mDialog == null) {
            //開單成功
            mDialog = CouponDialogHelper.createBase3Dialog(getContext(),
                    getString(R.string.couponOpenOrdreTitle),
                    Api.Base64BaseToDefaultApi(getString(R.string.couponOpenOrdreTip1)),
                    "返回“我的卡券”",
                    "前往查看",
                    view -> {
                        requireActivity().finish();//返回卡券列表页
                    },
                    view -> {
                        gotoMainTrade();
                    });
        }
        // Set on every call. Any dismissal returns to the coupon list, unless the activity is
        // already finishing.
        mDialog.setOnDismissListener(dialog -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                requireActivity().finish();//返回卡券列表页
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void showFailTip(String msg) {
        if (mDialogTip == null) {
            // The first call creates the tip dialog with its text; later calls update the text and
            // show it again.
            mDialogTip = (XsjyNewDialog) ShowDialogUtil.showDialogTip(getActivity(),
                    TextUtils.isEmpty(msg) ? getString(R.string.couponOpenOrdreTip2) : msg);
        } else {
            mDialogTip.setContentText(TextUtils.isEmpty(msg) ? getString(R.string.couponOpenOrdreTip2) : msg);
            mDialogTip.show();
        }
        // Each call posts its own 3 s dismissal. onDestroyView clears pending ones through
        // removeCallbacksAndMessages.
        mHandler.postDelayed(() -> {
            if (mDialogTip != null) {
                mDialogTip.dismiss();
            }
        }, 3000);
    }

    //前往交易首页
    private void gotoMainTrade() {
        final Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("jumpIndex", 2);
        startActivity(intent);
    }

    /**
     * 获取卡券详情
     */
    private void fetchCouponDetail(String id) {
        // The loading dialog stays up until either callback below dismisses it.
        showLoadingDialog("");
        RxHttpManager.Coupon.getCouponDetail(id, new CommonObjCallback<CouponEntity>(CouponEntity.class) {
            @Override
            public void onSuccess(CouponEntity entity) {
                mEntity = entity;
                // Builds the drop-down from the coupon's comma-separated symbol list.
                initSymbolPopview(mEntity.symbols);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                // On failure mEntity stays null, so openOrder ignores buy and sell taps.
                ToastUtils.showShortToast(getContext(), "数据获取失败，请重试");
            }
        });

    }


    /**
     * 下单成功回调通知服务器
     */
    private void callbackOpenSuccess(String orderId) {
        // Reports the socket fill's order id against the coupon order; both results are ignored.
        RxHttpManager.Coupon.callbackOpenSuccess(mEntity.couponOrderId, orderId, new CustomObjCallback<BooleanResult>(BooleanResult.class) {
            @Override
            public void onSuccess(BooleanResult result) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @OnClick({R.id.layoutBuy, R.id.layoutSell})
    public void onViewClicked(View view) {
        // Buy and sell share this handler, and the view id picks the side.
        switch (view.getId()) {
            case R.id.layoutBuy:
                openOrder(true);
                break;
            case R.id.layoutSell:
                openOrder(false);
                break;
        }
    }

    private void openOrder(boolean isBuy) {
        // Nothing is sent until the coupon detail has loaded.
        if (mEntity == null) {
            return;
        }
        showLoadingDialog("下单中");
        //如果是秘钥币种，则用对应的映射币种下单
        String symbol = symbolEnglish;
        // A mapped currency is traded under its target code, while symbolEnglish keeps the raw
        // code for hand computation and quotes.
        if (TradeUtil.getForCouponJudgeCurrency() != null && TradeUtil.getForCouponJudgeCurrency().containsKey(symbolEnglish)) {
            symbol = TradeUtil.getForCouponJudgeCurrency().getString(symbolEnglish);
        }
        // 买单需要独自 点差
        if (isBuy) {
            // Buy orders recompute hands with the buy helper, sell orders with setHandNum's helper,
            // before the zero check. This value is also what the socket fill's Volume is compared
            // against.
            handNum = TradeUtil.computeHanderNumByAmountForBuy(symbolEnglish, getArguments() != null ? getArguments().getInt("num") : 0);
        } else {
            handNum = TradeUtil.computeHanderNumByAmount(symbolEnglish, getArguments() != null ? getArguments().getInt("num") : 0);
        }
        // A zero-hand amount aborts quietly, after closing the loading dialog.
        if (handNum == 0) {
            dismissLoadingDialog();
            return;
        }
        // State is set before the request so that callbacks and socket events arriving later see
        // this order's side, symbol and hands.
        isOrdering = true;
        isReturnSuccess = false;
        this.isBuy = isBuy;
        this.orderSymbol = symbol;
        startTimeOutRunnable();
        // Side is coded 0 for buy and 1 for sell. The returned string is checked below, and a
        // non-empty value is handled as an immediate failure.
        String error = RxHttpManager.ticketOrder(mEntity.couponOrderId, isBuy ? 0 : 1, symbol, mEntity.stopProfit, mEntity.stopLoss, mEntity.money, (float) handNum, new CommonObjCallback<TicketOrderResult>(TicketOrderResult.class) {
            @Override
            public void onSuccess(TicketOrderResult result) {
                // Only r 0 with d "RET_OK" counts as success. The event carries an empty order id,
                // because the real id comes with the socket fill.
                if (result.getR() == 0 && TextUtils.equals(result.getD(), "RET_OK")) {
                    if (!isReturnSuccess) {
                        cancleTimeOutRunnable();
                        dismissLoadingDialog();
                        showSuccessDialog();
                        EventBus.getDefault().post(new CouponOrderEvent(mEntity.couponOrderId, "", true));
                    }
                } else {
                    isOrdering = false;
                    // The failure text is derived from the server's d value by Constants.
                    showFailTip(new Constants(result.getD()).getResult());
                    cancleTimeOutRunnable();
                    dismissLoadingDialog();
                    HsLogUtil.write(TAG, "卡券下单失败");
                }
                LogUtil.e(result.toString());
            }

            @Override
            public void onFailure(Exception e) {
                // Ignored once the attempt has already ended, for example by timeout or a socket
                // result, so a second failure tip is not shown.
                if (!isOrdering) return;
                isOrdering = false;
                dismissLoadingDialog();
                cancleTimeOutRunnable();
                LogUtil.e(e.getMessage());
                showFailTip("");
            }
        });
        // Undoes the setup above: clears the flag, hides loading, cancels the timeout and shows
        // the default failure tip.
        if (!TextUtils.isEmpty(error)) {
            isOrdering = false;
            dismissLoadingDialog();
            cancleTimeOutRunnable();
            LogUtil.e(error);
            showFailTip("");
        }
    }


    private PopupWindow initPop(View popContent) {
        PopupWindow pop = new PopupWindow(popContent);
        pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);       //设置宽度
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);   //设置高度
        // Focusable plus outside-touchable lets a tap outside the popup close it.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        return pop;
    }

    /**
     * Drop-down adapter that rounds the first and last rows and tints the selected row.
     */
    public static class SymbolAdapter extends ArrayAdapter<String> {
        private int selectedPos;

        public SymbolAdapter(Context context, int resource, List<String> data) {
            super(context, resource, data);
        }

        public void setSelectedPos(int pos) {
            selectedPos = pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Position 0 is checked first, so a single-row list gets the top-rounded background.
            if (position == 0) {
                view.setBackgroundResource(R.drawable.ic_r_top_left_right);
            } else if (position == getCount() - 1) {
                view.setBackgroundResource(R.drawable.ic_r_bottom_left_right);
            } else {
                view.setBackgroundResource(R.color.text_4c4c4c);
            }

            // selectedPos starts at 0, which matches the default row-0 selection.
            if (position == selectedPos) {
                ((TextView) view).setTextColor(parent.getContext().getResources().getColor(R.color.text_color_d2a765));
            } else {
                ((TextView) view).setTextColor(parent.getContext().getResources().getColorStateList(R.color.text_item_pop));
            }

            return view;
        }
    }


    private void showPop(View anchor) {
        if (mSymbolPop != null) {
            // Opens below the anchor, shifted 10 px to the left.
            mSymbolPop.showAsDropDown(anchor, -10, 0);
        }
    }

    @OnClick(R.id.tvSymbol)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSymbol:
                // The indicator is visible only when more than one symbol is listed.
                if (ivIndicator.getVisibility() == View.VISIBLE) showPop(v);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceChange(SocketReceiveEvent msg) {
        // The parsed message type decides the branch; the quote branches also check the event's
        // own type field.
        int type = JsonUtil.getMsgType(msg.msg);
        if (type == 4) {
            Log.i(TAG, "onPriceChange: TransResult");
            // A TransResult only matters during an attempt. Any result ends the attempt, and a
            // non-zero Result shows a toast with the derived error text.
            if (!isOrdering) return;
            isOrdering = false;
            cancleTimeOutRunnable();
            dismissLoadingDialog();

            TransResultEntity res = JsonUtil.fromJson(msg.msg, TransResultEntity.class);
            if (res.Result != 0) {
                Constants er = new Constants(res.Data);
                ToastUtils.showLongToast(mFragmentActivity, er.getResult());
                HsLogUtil.write(TAG, "快速下单失败，错误 : " + er.getResult());
            }
        } else if (type == 1) {
            Log.i(TAG, "onPriceChange: TradeInfo");
            if (!isOrdering) return;
            //解析订单数据
            TradeInfoEntity tradeInfoEntity = JsonUtil.fromJson(msg.msg, TradeInfoEntity.class);
            // Only the first order in the message's Data list is checked against the pending
            // order.
            TradeInfoEntity.DataBean order = tradeInfoEntity.Data.get(0);

            HsLogUtil.write(TAG, "卡券下单成功，服务器返回的订单信息 : " + symbolEnglish + "  " + order.Symbol);
            // A socket order counts as this coupon's fill only if symbol, volume, direction and
            // IsOldTrade all match. Volume is in hundredths of a hand, so handNum 0.25 must arrive
            // as Volume 25; handNum × 100 is rounded as the sent volume is (0.29 × 100 is
            // 28.999999999999996 in double). Command uses the same coding sent in openOrder: 0 for
            // buy, 1 for sell.
            if (order.Symbol.equals(orderSymbol) && order.Volume == Math.round(handNum * 100) &&
                    order.Command == (isBuy ? 0 : 1) && !order.IsOldTrade) {
                isOrdering = false;
                HsLogUtil.write(TAG, "卡券下单成功，服务器返回的订单信息 : " + order.toString());
                if (!isReturnSuccess) {
                    cancleTimeOutRunnable();
                    dismissLoadingDialog();
                    showSuccessDialog();
                }
                // Reports the order id to the server and posts it for other listeners, even if the
                // success dialog was already shown.
                callbackOpenSuccess(order.OrderId);
                EventBus.getDefault().post(new CouponOrderEvent(mEntity.couponOrderId, order.OrderId, true));

                // Clears the shared title only when it holds a value.
                if (!TextUtils.isEmpty(EventCountUtil.title)) {
                    EventCountUtil.title = "";
                }
            }
        } else if (!SymbolManager.instance().isQuoteEmpty() && SymbolManager.instance().hasQuote(symbolEnglish)
                && (msg.type == 0 ||
                msg.type == 5 ||
                msg.type == 6
        )) {
            //获取此symbol的报价
            QuoteEntity.DataBean data = SymbolManager.instance().getQuote(symbolEnglish);
            // Quote for the raw selected symbol, reformatted with the current formatter.
            tvSell.setText(SpanUtil.getPriceSpan(mFormat.format(data.Bid)));
            tvBuy.setText(SpanUtil.getPriceSpan(mFormat.format(data.Ask)));
        } else if (!SymbolManager.instance().isQuoteEmpty()
                && (msg.type == 0 ||
                msg.type == 5 ||
                msg.type == 6)
                && TradeUtil.getForCouponJudgeCurrency() != null && TradeUtil.getForCouponJudgeCurrency().containsKey(symbolEnglish)
        ) {
            //如果是秘钥币种，用映射币种的报价刷新界面
            QuoteEntity.DataBean data = SymbolManager.instance().getQuote(TradeUtil.getForCouponJudgeCurrency().getString(symbolEnglish));
            // A mapped currency shows its target's quote, and hands are recomputed each time for
            // the raw code.
            tvSell.setText(SpanUtil.getPriceSpan(mFormat.format(data.Bid)));
            tvBuy.setText(SpanUtil.getPriceSpan(mFormat.format(data.Ask)));
            setHandNum(symbolEnglish, getArguments() != null ? getArguments().getInt("num") : 0);
        }
    }

    private void startTimeOutRunnable() {
        // Starts the 10 s window in which an HTTP or socket result must arrive.
        mHandler.postDelayed(timeOutRunnable, 10000);
    }

    private void cancleTimeOutRunnable() {
        mHandler.removeCallbacks(timeOutRunnable);
    }

    @Override
    public void onDestroyView() {
        // Dismissing here also fires the success dialog's listener, which finishes the activity if
        // it is still running.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mSymbolPop != null) {
            mSymbolPop.dismiss();
        }
        EventBus.getDefault().unregister(this);
        cancleTimeOutRunnable();
        // Clears all posted work on this handler, including pending tip dismissals.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
