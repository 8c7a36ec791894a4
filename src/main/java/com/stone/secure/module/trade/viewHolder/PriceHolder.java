/*
 * Holds the views of one price or position row for a RecyclerView adapter, resolved once in the
 * constructor so binding needs no further lookups. Besides the summary bar and the details block,
 * the row has a set of ticket views next to the normal ones, and the constructor also gives the
 * ticket close button its label.
 */
package com.stone.secure.module.trade.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.R;
import com.stone.secure.utils.TextUtils;

public class PriceHolder extends RecyclerView.ViewHolder {


    public ViewGroup rootView;


    public ViewGroup item_price;
    public TextView typeName;
    public TextView buildPrice;
    public TextView command;
    public TextView nowPrice;
    public TextView lossProfit;

    public LinearLayout details;
    public TextView orderTime;
    public TextView stopLoss;
    public TextView inventory;
    public TextView stopProfit;
    public TextView taxation;
    public TextView orderid;
    public TextView counter_fee;
    public TextView tvClose;
    public TextView tvEdit;
    public TextView tvChart;
    public TextView tvShare;
    public CheckBox checkBox;
    public ImageView iv_ticket;
    public LinearLayout ll_normal;
    public LinearLayout ll_ticket;
    public TextView tv_close_ticket;
    public TextView tv_gochart_ticket;

    public PriceHolder(View itemView) {
        super(itemView);

        // Explicit cast to ViewGroup; if ll_privce_list is absent the field is simply null.
        rootView = (ViewGroup) itemView.findViewById(R.id.ll_privce_list);

        item_price =  itemView.findViewById(R.id.ll_price_bar);
        typeName = itemView.findViewById(R.id.tv_type_name);
        // buildPrice shows the tv_sell_price view and nowPrice, two lines down, the tv_buy_price
        // view, so check the id rather than the field name when changing what is displayed.
        buildPrice = itemView.findViewById(R.id.tv_sell_price);
        command = itemView.findViewById(R.id.tv_command);
        nowPrice = itemView.findViewById(R.id.tv_buy_price);
        lossProfit = itemView.findViewById(R.id.tv_floating_ratio);

        details = itemView.findViewById(R.id.sv_detail);
        orderTime = itemView.findViewById(R.id.tv_order_time);
        stopLoss = itemView.findViewById(R.id.tv_stop_loss);
        inventory = itemView.findViewById(R.id.tv_inventory_cost);
        stopProfit = itemView.findViewById(R.id.tv_stop_profit);
        taxation = itemView.findViewById(R.id.tv_taxation);
        orderid = itemView.findViewById(R.id.tv_orderid);
        counter_fee = itemView.findViewById(R.id.tv_counter_fee);
        tvClose = itemView.findViewById(R.id.tv_close);
        tvEdit = itemView.findViewById(R.id.tv_edit);
        tvChart = itemView.findViewById(R.id.tv_gochart);
        tvShare = itemView.findViewById(R.id.tv_share);
        checkBox = itemView.findViewById(R.id.checkbox);

        // Ticket-mode views: ll_ticket has its own close and chart buttons alongside ll_normal,
        // and this class sets the visibility of neither.
        iv_ticket = itemView.findViewById(R.id.iv_ticket);
        ll_normal = itemView.findViewById(R.id.ll_normal);
        ll_ticket = itemView.findViewById(R.id.ll_ticket);
        tv_close_ticket = itemView.findViewById(R.id.tv_close_ticket);
        // The label is decoded by TextUtils from the app's own utils package, not
        // android.text.TextUtils; the layout must contain tv_close_ticket, because a null view
        // makes this call throw NullPointerException while the holder is built.
        tv_close_ticket.setText(TextUtils.Base64BaseToDefaultApi("5bey55uI5Yip77yM54K55Ye75bmz5LuT"));
        tv_gochart_ticket = itemView.findViewById(R.id.tv_gochart_ticket);
    }
}
