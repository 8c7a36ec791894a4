/*
 * Renders open trading positions in a RecyclerView, one PriceHolder row per position, with current
 * price and profit/loss computed from the latest quote held by SymbolManager. setData replaces the
 * backing list, and every bind rebuilds a row from its DataBean and the current quote. Tapping a
 * row changes which single order is expanded, tracked in the shared mOpenList, then refreshes
 * every row so the details panel follows. Detail buttons lead to close, stop-loss/take-profit
 * edit, chart and share helpers, each of which first checks TradeUtil.hasData and shows a toast
 * otherwise, while ticket-order closing is handed to an OnTicketOrderCloseListener.
 */
package com.stone.secure.module.trade.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.R;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.constant.SymbolConst;
import com.stone.secure.constant.forex.PLAndMarginComputeTransformUtil;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.market.KChartActivity;
import com.stone.secure.module.trade.CloseOutActivity;
import com.stone.secure.module.trade.EditOpenPositionOrderActivity;
import com.stone.secure.module.trade.viewHolder.PriceHolder;
import com.stone.secure.utils.ActivityUtil;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CurrOpenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only while binding, so a change shows only on rows bound after it, for example after
     * the caller refreshes the adapter.
     */
    public boolean isShowCheckBox;

    /**
     * May stay null; the ticket close click checks for null before calling it.
     */
    private OnTicketOrderCloseListener listener;

    private Context mContext;
    /**
     * Replaced on every showDialog call, and the dialog's click handlers dismiss through this
     * field, so they always dismiss the most recently created dialog.
     */
    private Dialog mDialog;
    /**
     * Starts empty but is then the caller's list by reference and may be null; getItemCount treats
     * null as zero rows.
     */
    private List<TradeInfoEntity.DataBean> mList;

    /**
     * Holds at most one OrderId, because the row click clears the set before adding. Keying by
     * OrderId rather than position keeps the right order expanded when setData changes the row
     * order.
     */
    private HashSet<String> mOpenList = new HashSet<>();

    public void setListener(OnTicketOrderCloseListener listener) {
        this.listener = listener;
    }

    public CurrOpenAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Checkbox changes are written back into these same beans, so the caller can read IsChecked
     * from its own list.
     */
    public void setData(List<TradeInfoEntity.DataBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View converView = LayoutInflater.from(mContext).inflate(R.layout.item_current_price_list, parent, false);
        return new PriceHolder(converView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PriceHolder instances.
        bindPrice((PriceHolder) holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an order's id changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void bindPrice(PriceHolder priceHolder, final int position) {
        final TradeInfoEntity.DataBean dataBean = mList.get(position);
        priceHolder.checkBox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        // The recycled holder's old listener must be removed before setChecked. Otherwise
        // restoring this row's state would write it into the previous row's bean.
        priceHolder.checkBox.setOnCheckedChangeListener(null);
        if (isShowCheckBox) {
            priceHolder.checkBox.setChecked(dataBean.IsChecked);
        }
        priceHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dataBean.IsChecked = isChecked;
            }
        });

        priceHolder.item_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the expanded order collapses everything; tapping any other order makes
                // it the only expanded one.
                if (mOpenList.contains(dataBean.OrderId)) {
                    mOpenList.clear();
                } else {
                    mOpenList.clear();
                    mOpenList.add(dataBean.OrderId);

                    // The full refresh below rebinds this row and applies the same normal/ticket
                    // panel choice again.
                    if (TradeUtil.isTicketOrder(dataBean.Comment)) {
                        priceHolder.ll_normal.setVisibility(View.GONE);
                        priceHolder.ll_ticket.setVisibility(View.VISIBLE);
                    } else {
                        priceHolder.ll_normal.setVisibility(View.VISIBLE);
                        priceHolder.ll_ticket.setVisibility(View.GONE);
                    }
                }

                // Every row is refreshed, not just this one, because the previously expanded row
                // elsewhere must collapse.
                notifyDataSetChanged();
            }
        });

        // The format depends on the symbol, so prices show with that symbol's precision.
        DecimalFormat df = TradeUtil.getDecimalFormat(dataBean.Symbol);
        if (mOpenList.contains(dataBean.OrderId)) {
            priceHolder.details.setVisibility(View.VISIBLE);
            if (TradeUtil.isTicketOrder(dataBean.Comment)) {
                priceHolder.ll_normal.setVisibility(View.GONE);
                priceHolder.ll_ticket.setVisibility(View.VISIBLE);
            } else {
                priceHolder.ll_normal.setVisibility(View.VISIBLE);
                priceHolder.ll_ticket.setVisibility(View.GONE);
            }
        } else {
            priceHolder.details.setVisibility(View.GONE);
        }

        priceHolder.typeName.setText(SymbolUtil.symbolDisName(dataBean.Symbol));
        // Volume is divided by 100 for display, so a Volume of 150 shows as 1.50.
        float volume = dataBean.Volume / 100f;
        // Command 0 is labelled as a buy in the up colour; 1 is labelled as a sell in the down
        // colour.
        if (dataBean.Command == 0) {
            priceHolder.command.setText("买入  " + String.format("%.2f", volume));
            priceHolder.command.setTextColor(TradeUtil.upColor(mContext.getResources()));
        } else if (dataBean.Command == 1) {
            priceHolder.command.setText("卖出  " + String.format("%.2f", volume));
            priceHolder.command.setTextColor(TradeUtil.downColor(mContext.getResources()));
        }
        //实时报价
        QuoteEntity.DataBean quoteBean = SymbolManager.instance().getQuote(dataBean.Symbol);
        //现价
        double nowPrice = 0;
        // A buy is valued at Bid and a sell at Ask. Without a quote, nowPrice stays 0 and is
        // displayed as a formatted zero.
        if (quoteBean != null) {
            if (dataBean.Command == 0) {
                nowPrice = quoteBean.Bid;
            } else {
                nowPrice = quoteBean.Ask;
            }
        }

        String openPrice = TradeUtil.getDecimalFormat(dataBean.Symbol).format(dataBean.OpenPrice);
        String nowPriceStr = df.format(nowPrice);
        priceHolder.buildPrice.setText(openPrice);
        priceHolder.nowPrice.setText(nowPriceStr);
        //盈亏
        double lossProfit = 0;
        // Profit/loss is computed from the formatted price strings, so it uses the same rounding
        // as the prices on screen. For example, a buy opened at 1.10000, now 1.10250, with Volume
        // 100 gives 0.0025 × 1.00 × contract unit. That is 250 if getContractUnit returned 100000,
        // and non-default symbols then go through transformPL.
        if (quoteBean != null) {
            try {
                if (dataBean.Command == 0) {
                    // For non-default symbols the raw amount is converted by transformPL. For
                    // default symbols it is only multiplied by the contract unit.
                    if (SymbolConst.isNotDefaultSymbol(dataBean.Symbol)) {
                        lossProfit = (Double.parseDouble(nowPriceStr) - Double.parseDouble(openPrice)) * (dataBean.Volume / 100f) * TradeUtil.getContractUnit(dataBean.Symbol);
                        lossProfit = PLAndMarginComputeTransformUtil.transformPL(lossProfit, dataBean.Symbol);
                    } else {
                        lossProfit = (Double.parseDouble(nowPriceStr) - Double.parseDouble(openPrice)) * (dataBean.Volume / 100f);
                        lossProfit = lossProfit * TradeUtil.getContractUnit(dataBean.Symbol);
                    }
                } else {
                    if (SymbolConst.isNotDefaultSymbol(dataBean.Symbol)) {
                        lossProfit = (Double.parseDouble(openPrice) - Double.parseDouble(nowPriceStr)) * (dataBean.Volume / 100f) * TradeUtil.getContractUnit(dataBean.Symbol);
                        lossProfit = PLAndMarginComputeTransformUtil.transformPL(lossProfit, dataBean.Symbol);
                    } else {
                        lossProfit = (Double.parseDouble(openPrice) - Double.parseDouble(nowPriceStr)) * (dataBean.Volume / 100f);
                        lossProfit = lossProfit * TradeUtil.getContractUnit(dataBean.Symbol);
                    }
                }
            } catch (Exception e) {
                // If parsing the formatted text throws, the same formulas are applied to the
                // unrounded quote and open price instead.
                if (quoteBean != null) {
                    if (dataBean.Command == 0) {
                        if (SymbolConst.isNotDefaultSymbol(dataBean.Symbol)) {
                            lossProfit = (quoteBean.Bid - dataBean.OpenPrice) * (dataBean.Volume / 100f) * TradeUtil.getContractUnit(dataBean.Symbol);
                            lossProfit = PLAndMarginComputeTransformUtil.transformPL(lossProfit, dataBean.Symbol);
                        } else {
                            lossProfit = (quoteBean.Bid - dataBean.OpenPrice) * (dataBean.Volume / 100f);
                            lossProfit = lossProfit * TradeUtil.getContractUnit(dataBean.Symbol);
                        }
                    } else {
                        if (SymbolConst.isNotDefaultSymbol(dataBean.Symbol)) {
                            lossProfit = (dataBean.OpenPrice - quoteBean.Ask) * (dataBean.Volume / 100f) * TradeUtil.getContractUnit(dataBean.Symbol);
                            lossProfit = PLAndMarginComputeTransformUtil.transformPL(lossProfit, dataBean.Symbol);
                        } else {
                            lossProfit = (dataBean.OpenPrice - quoteBean.Ask) * (dataBean.Volume / 100f);
                            lossProfit = lossProfit * TradeUtil.getContractUnit(dataBean.Symbol);
                        }
                    }

                }

            }
        }
        // Exactly zero, which includes the case with no quote, gets the neutral colour and a
        // formatted 0. A positive value gets an explicit plus sign.
        if (lossProfit > 0.0) {
            priceHolder.lossProfit.setTextColor(TradeUtil.upColor(mContext.getResources()));
            priceHolder.lossProfit.setText("+" + NumUtil.format(lossProfit));
        } else if (lossProfit < 0.0) {
            priceHolder.lossProfit.setTextColor(TradeUtil.downColor(mContext.getResources()));
            priceHolder.lossProfit.setText(NumUtil.format(lossProfit));
        } else {
            priceHolder.lossProfit.setTextColor(TradeUtil.NomalColor(mContext.getResources()));
            priceHolder.lossProfit.setText(NumUtil.format(0));
        }


        priceHolder.orderTime.setText(DateUtil.getDateTimeWithCrossbar(dataBean.OpenTime));
        // Ticket orders show the badge and a close button whose text and background depend on the
        // sign of lossProfit. A profit gets the red background; zero and a loss share the other
        // background with different text.
        if (TradeUtil.isTicketOrder(dataBean.Comment)) {
            priceHolder.iv_ticket.setVisibility(View.VISIBLE);
            if (lossProfit > 0) {
                priceHolder.tv_close_ticket.setText(TextUtils.Base64BaseToDefaultApi(
                        "5bey55uI5Yip77yM54K55Ye75bmz5LuT"
                ));
                priceHolder.tv_close_ticket.setBackgroundResource(R.drawable.bg_action_red);
            } else if (lossProfit == 0) {
                priceHolder.tv_close_ticket.setText("点击平仓");
                priceHolder.tv_close_ticket.setBackgroundResource(R.drawable.bg_action_d2a765);
            } else {
                priceHolder.tv_close_ticket.setText("亏损中，点击平仓");
                priceHolder.tv_close_ticket.setBackgroundResource(R.drawable.bg_action_d2a765);
            }
            priceHolder.stopProfit.setText(TradeUtil.getDecimalFormat(dataBean.Symbol).format(dataBean.TakeProfit));
        } else {
            priceHolder.iv_ticket.setVisibility(View.INVISIBLE);
            priceHolder.stopProfit.setText(TradeUtil.getDecimalFormat(dataBean.Symbol).format(dataBean.TakeProfit));
        }

        // Stop loss and take profit use the symbol's price format, like the open price.
        priceHolder.stopLoss.setText(TradeUtil.getDecimalFormat(dataBean.Symbol).format(dataBean.StopLoss));

        priceHolder.inventory.setText(NumUtil.format(dataBean.OrderSwaps));
        priceHolder.taxation.setText(NumUtil.format(dataBean.Taxes));
        priceHolder.orderid.setText(dataBean.OrderId);

        //客户佣金
        priceHolder.counter_fee.setText(NumUtil.format(dataBean.Commission));
        // Click handlers are attached on every bind, because recycled holders must point at the
        // current bean.
        PriceActionSet(priceHolder, dataBean);
    }

    /**
     * Each click handler calls canTrade again when clicked, not only when bound. Dimming to 0.5
     * alpha is purely visual; the handlers themselves block the action.
     */
    private void PriceActionSet(PriceHolder priceHolder, final TradeInfoEntity.DataBean dataBean) {

        priceHolder.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TradeUtil.canTrade(dataBean.Symbol)) {
                    closeCurrTrade(dataBean);
                }
            }
        });

        // Ticket orders are closed through the external listener instead of CloseOutActivity, and
        // only while the symbol is tradable.
        priceHolder.tv_close_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TradeUtil.canTrade(dataBean.Symbol)) {
                    if (listener != null) {
                        listener.onClose(dataBean);
                    }
                }
            }
        });
        if (!TradeUtil.canTrade(dataBean.Symbol)) {
            priceHolder.tvClose.setAlpha(0.5f);
            priceHolder.tvEdit.setAlpha(0.5f);
        } else {
            priceHolder.tvClose.setAlpha(1.0f);
            priceHolder.tvEdit.setAlpha(1.0f);
        }
        priceHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TradeUtil.canTrade(dataBean.Symbol)) {
                    editCurrTrade(dataBean);
                }
            }
        });

        priceHolder.tvChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewChartCurrTrade(dataBean);
            }
        });

        priceHolder.tv_gochart_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewChartCurrTrade(dataBean);
            }
        });

        // The share button is hidden when CompileManger's isVestBag returns true, but its click
        // listener is still attached below.
        if (CompileManger.getInstance().isVestBag()) {
            priceHolder.tvShare.setVisibility(View.GONE);
        }
        priceHolder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCurrTrade(dataBean);
            }
        });
    }

    //弹出订单修改Dialog
    public void showDialog(final TradeInfoEntity.DataBean bean) {
        // Each call builds a new dialog from dialog_order_long. Every option dismisses it before
        // running the matching action.
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_long, null);
        TextView tv_order_introduce = inflate.findViewById(R.id.tv_order_introduce);

        TextView tv_move = inflate.findViewById(R.id.tv_move);
        TextView tv_modify = inflate.findViewById(R.id.tv_modify);
        TextView tv_chart = inflate.findViewById(R.id.tv_chart);
        TextView tv_share = inflate.findViewById(R.id.tv_share);
        TextView tv_cancle = inflate.findViewById(R.id.tv_cancle);

        float volume = bean.Volume / 100f;
        String orderId = bean.OrderId + " ";
        // The header combines the order id, the symbol display name, the trade direction name and
        // the volume in lots (Volume / 100).
        tv_order_introduce.setText("修改：" + "#" + orderId + SymbolUtil.symbolDisName(bean.Symbol) + ", " + SymbolUtil.tradeDisName(bean.Command) + volume);


        tv_move.setText("平仓");
        tv_modify.setText("止损止盈");

        tv_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                closeCurrTrade(bean);
            }
        });

        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                editCurrTrade(bean);
            }
        });

        tv_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                viewChartCurrTrade(bean);
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setContentView(inflate);
        Window dialogWindow = mDialog.getWindow();
        Display mWindowManager = dialogWindow.getWindowManager().getDefaultDisplay();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is anchored to the bottom at 95% of the display width, for example 1026 px on
        // a 1080 px screen, and lifted 20 px.
        lp.width = (int) (mWindowManager.getWidth() * 0.95);
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    /**
     * Joins the app name with fixed text decoded by TextUtils.Base64BaseToDefaultApi; the result
     * does not depend on bean.
     */
    private String getTitleTwo(TradeInfoEntity.DataBean bean) {
        return new StringBuilder(mContext.getResources().getString(R.string.app_name) + TextUtils.Base64BaseToDefaultApi(
                "77yM5rOo5YaM5bCx6LWgNTAw576O5YWD5Lqk5piT5pys6YeR77yM6K6p5oKo6L275p2+5Lqk5piT5LiN5Li65oqV6LWE5Lqk5a2m6LS544CC"
        )).toString();
    }

    private String getTitleOne(TradeInfoEntity.DataBean bean) {
        // Uses the bean's Profit field, not the lossProfit computed while binding. A positive
        // Profit embeds the app name and amount; otherwise fixed decoded text is returned.
        if (bean.Profit > 0) {
            return "\u6211\u521a\u5728" + mContext.getString(R.string.app_name) + "\u8d5a\u4e86" + bean.Profit + "\u7f8e\u5143\uff0c\u597d\u53cb\u9080\u4f60\u4e00\u8d77\u8d5a\u94b1\u3002";
        }
        return TextUtils.Base64BaseToDefaultApi(
                "5oiR5bey5byA5ZCv5oqV6LWE5Lqk5piT5Lq655Sf77yM5L2g6KaB5LiN5Lmf5p2l6K+V6K+V77yf"
        );
    }

    //平掉当前持仓
    private void closeCurrTrade(TradeInfoEntity.DataBean bean) {
        // The list is refreshed and the analytics event is sent before the data check, so both
        // happen even when closing is refused.
        notifyDataSetChanged();
        EventCountUtil.sendEvent("交易", "持仓-平仓");
        if (!TradeUtil.hasData(bean.Symbol)) {
            Toast.makeText(mContext, "暂无" + SymbolUtil.symbolDisName(bean.Symbol) + "数据，无法平仓", Toast.LENGTH_LONG).show();
            return;
        }
        // The whole bean is passed as a Serializable under "close", together with a category label
        // for the close screen.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("close", bean);
        mBundle.putString("category", "交易-持仓-平仓");
        ActivityUtil.startActivity(mContext, CloseOutActivity.class, mBundle);
    }

    //修改当前持仓
    private void editCurrTrade(TradeInfoEntity.DataBean bean) {
        // Unlike closing, editing does not refresh the list first. It logs, checks data, then
        // opens EditOpenPositionOrderActivity with the bean under "change".
        EventCountUtil.sendEvent("交易", "持仓-止损止盈");
        if (!TradeUtil.hasData(bean.Symbol)) {
            Toast.makeText(mContext, "暂无" + SymbolUtil.symbolDisName(bean.Symbol) + "数据", Toast.LENGTH_LONG).show();
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("change", bean);
        mBundle.putString("category", "交易-持仓-止损止盈");
        ActivityUtil.startActivity(mContext, EditOpenPositionOrderActivity.class, mBundle);
    }

    //查看当前持仓图表
    private void viewChartCurrTrade(TradeInfoEntity.DataBean bean) {
        EventCountUtil.sendEvent("交易-持仓", "图表");
        if (!TradeUtil.hasData(bean.Symbol)) {
            Toast.makeText(mContext, "暂无" + SymbolUtil.symbolDisName(bean.Symbol) + "数据", Toast.LENGTH_LONG).show();
            return;
        }
        // Take profit and stop loss are rounded to the symbol's precision by formatting and
        // parsing back to double, and are then passed as KChartActivity's two price arguments.
        double openPrice = Double.parseDouble(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.TakeProfit));
        double stopPrice = Double.parseDouble(TradeUtil.getDecimalFormat(bean.Symbol).format(bean.StopLoss));
        KChartActivity.startActivity("交易-挂单", bean.Symbol, openPrice, stopPrice, mContext);
    }

    //分享
    private void shareCurrTrade(TradeInfoEntity.DataBean bean) {
        // Like the other actions, sharing logs an analytics event first and stops with a toast
        // when the symbol has no data.
        EventCountUtil.sendEvent("交易-持仓", "分享");
        if (!TradeUtil.hasData(bean.Symbol)) {
            Toast.makeText(mContext, "暂无" + SymbolUtil.symbolDisName(bean.Symbol) + "数据", Toast.LENGTH_LONG).show();
            return;
        }
        String.format(TextUtils.Base64BaseToDefaultApi(mContext.getString(R.string.position_sharing)), AppSettingUtil.getInstance().get().getOpenMaxPoint());
    }


    /**
     * Implemented by the host to close ticket orders. It is called only from the ticket close
     * button, and only after canTrade passes.
     */
    public interface OnTicketOrderCloseListener {
        void onClose(TradeInfoEntity.DataBean dataBean);
    }
}
