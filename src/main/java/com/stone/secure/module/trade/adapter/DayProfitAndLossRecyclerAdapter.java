/*
 * Shows the day's closed orders as rows and lets the user expand at most one row to see its fees,
 * stop levels and order details. setItemEntities replaces the list and redraws everything, and
 * onBindViewHolder sends each row to bindView. bindView fills the summary, picks colours from the
 * command and profit, and sets expansion from mOpenList. The click listener on each row rewrites
 * mOpenList and triggers a full rebind, so whether the detail panel shows depends only on that
 * set.
 */
package com.stone.secure.module.trade.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;
import com.stone.secure.bean.DayProfitAndLossItemEntity;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.view.widget.NoPaddingTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Desc: 当日盈亏界面recyclerview 的 adapter
 */
public class DayProfitAndLossRecyclerAdapter extends RecyclerView.Adapter<DayProfitAndLossRecyclerAdapter.ViewHolder> {
    /**
     * This holds the caller's own list: setItemEntities stores the reference it receives, so
     * getItemCount and bindView read whatever that list contains.
     */
    private List<DayProfitAndLossItemEntity> itemEntities  = new ArrayList<>();
    private Context context;
    /**
     * This holds the order id of the expanded row. The click handler clears the set before adding,
     * so it never holds more than one id.
     */
    private HashSet<String> mOpenList = new HashSet<>();

    public DayProfitAndLossRecyclerAdapter(Context context) {
        this.context = context;
    }


    /**
     * Passing null here makes the next getItemCount throw, since it calls size() on this field.
     */
    public void setItemEntities(List<DayProfitAndLossItemEntity> beans) {
        this.itemEntities = beans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_profit_and_loss, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This uses the context given to the constructor, not the holder's, for resources and
        // colours.
        bindView(context, holder, position);
    }

    public void bindView(final Context context, ViewHolder holder, final int position) {
        Resources res = context.getResources();
        final DayProfitAndLossItemEntity bean = itemEntities.get(position);
        // Holders are recycled, so views that a previous non-trade row hid are made visible again
        // before filling.
        holder.tvClosePrice.setVisibility(View.VISIBLE);
        holder.tvTypeValume.setVisibility(View.VISIBLE);
        holder.ivArr.setVisibility(View.VISIBLE);
        holder.tvSymbol.setText(SymbolUtil.symbolDisName(bean.Symbol));
        // Volume is in hundredths of a lot, for example 150 becomes 1.5 and is shown as "1.50" by
        // the format below.
        float lot = (bean.Volume / 100f);
        holder.tvTypeValume.setText(SymbolUtil.tradeDisName(bean.Command) + " " + String.format("%.2f", lot));
        // The colour is chosen from the displayed text: a command name containing "买入" gets the up
        // colour, and anything else the down colour.
        if (holder.tvTypeValume.getText().toString().contains("买入")) {
            holder.tvTypeValume.setTextColor(TradeUtil.upColor(context.getResources()));
        } else {
            holder.tvTypeValume.setTextColor(TradeUtil.downColor(context.getResources()));
        }
        holder.tvClosePrice.setText(bean.ClosePrice);
        holder.tvTime.setText(bean.CloseTime);
        // The profit sign picks the colour. Only positive values get a "+" prefix, for example
        // 12.5 shows "+12.5", while -3.0 shows "-3.0".
        double p = bean.Profit;
        if (p > 0) {
            holder.tvProfitAndLoss.setTextColor(TradeUtil.upColor(context.getResources()));
            holder.tvProfitAndLoss.setText("+" + p);
        } else if (p == 0) {
            holder.tvProfitAndLoss.setTextColor(TradeUtil.NomalColor(res));
            holder.tvProfitAndLoss.setText(p + "");

        } else {
            holder.tvProfitAndLoss.setTextColor(TradeUtil.downColor(context.getResources()));
            holder.tvProfitAndLoss.setText(p + "");
        }
        // Commands 0 and 1 show the open-to-close arrow, the close price and the profit. Other
        // commands hide these and prefix the open price with the raw float lot, for example "1.5
        // at " plus the open price, not the two-decimal form.
        if (bean.Command == 0 || bean.Command == 1) {
            holder.ivArr.setVisibility(View.VISIBLE);
            holder.tvClosePrice.setVisibility(View.VISIBLE);
            holder.tvProfitAndLoss.setVisibility(View.VISIBLE);
            holder.tvOpenPrice.setText(bean.OpenPrice);
        } else {
            holder.ivArr.setVisibility(View.GONE);
            holder.tvClosePrice.setVisibility(View.INVISIBLE);
            holder.tvProfitAndLoss.setVisibility(View.INVISIBLE);
            holder.tvOpenPrice.setText(lot + " at " + bean.OpenPrice);
        }

        // Clicking the expanded row collapses it. Clicking another row makes that row the only
        // expanded one, and the full rebind then collapses the row that was open before.
        holder.llDayProfitAndLoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenList.contains(bean.OrderId)) {
                    mOpenList.clear();
                } else {
                    mOpenList.clear();
                    mOpenList.add(bean.OrderId);
                }
                DayProfitAndLossRecyclerAdapter.this.notifyDataSetChanged();
            }
        });

        // Expansion is recomputed on every bind, so a recycled holder never keeps another order's
        // open state.
        if (mOpenList.contains(bean.OrderId)) {
            holder.llDetail.setVisibility(View.VISIBLE);
        } else {
            holder.llDetail.setVisibility(View.GONE);
        }
        // The ticket icon uses INVISIBLE rather than GONE, so it keeps its space in rows without
        // one.
        if (TradeUtil.isTicketOrder(bean.Comment)) {
            holder.ivTicket.setVisibility(View.VISIBLE);
        } else {
            holder.ivTicket.setVisibility(View.INVISIBLE);
        }

        // The detail fields are filled even while llDetail is hidden, so expanding a row needs
        // only a rebind.
        holder.tvStopProfit.setText(bean.TakeProfit);
        holder.tvStopLoss.setText(bean.StopLoss);
        holder.tvOrderTime.setText(bean.OpenTime);
        holder.tvOrderid.setText(bean.OrderId + "");
        holder.tvInventoryCost.setText(bean.OrderSwaps);
        holder.tvTaxation.setText(bean.Taxes);
        holder.tvCounterFee.setText(bean.Commission);
        holder.tvClosePosition.setText("平仓方式： " + bean.Comment);

    }

    public interface onItemClick {
        void onClick(DayProfitAndLossItemEntity item);
    }

    @Override
    public int getItemCount() {
        return itemEntities.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the binding class, which
     * looks up each annotated id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_ticket)
        ImageView ivTicket;
        @BindView(R.id.tv_symbol)
        TextView tvSymbol;
        @BindView(R.id.tv_open_price)
        NoPaddingTextView tvOpenPrice;
        @BindView(R.id.iv_arr)
        ImageView ivArr;
        @BindView(R.id.tv_type_valume)
        TextView tvTypeValume;
        @BindView(R.id.tv_close_price)
        NoPaddingTextView tvClosePrice;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_time)
        NoPaddingTextView tvTime;
        @BindView(R.id.tv_profit_and_loss)
        NoPaddingTextView tvProfitAndLoss;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_orderid)
        TextView tvOrderid;
        @BindView(R.id.tv_stop_loss)
        TextView tvStopLoss;
        @BindView(R.id.tv_stop_profit)
        TextView tvStopProfit;
        @BindView(R.id.tv_taxation)
        TextView tvTaxation;
        @BindView(R.id.tv_inventory_cost)
        TextView tvInventoryCost;
        @BindView(R.id.tv_counter_fee)
        TextView tvCounterFee;
        @BindView(R.id.tv_close_position)
        TextView tvClosePosition;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;
        @BindView(R.id.ll_day_profit_and_loss)
        LinearLayout llDayProfitAndLoss;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
