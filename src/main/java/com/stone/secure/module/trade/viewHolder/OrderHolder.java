/*
 * Holds the views of one order row for a RecyclerView adapter, so each bind writes into cached
 * references instead of searching the row again. The constructor resolves all seventeen views once
 * from the inflated row, and the public fields are then filled by whatever code binds the row.
 */
package com.stone.secure.module.trade.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.R;

public class OrderHolder extends RecyclerView.ViewHolder {


    /**
     * Upper block of the row: the item container, the rl_up group and the summary texts inside it.
     */
    public LinearLayout viewItem;
    public ViewGroup viewUp;
    public TextView typeName;
    public TextView command;
    public TextView volume;
    public TextView buyPrice;
    public TextView nowPrice1;

    /**
     * Lower block, shown separately from the upper one, with open time, stop levels, order id and
     * a second current-price view.
     */
    public LinearLayout viewDown;
    public TextView orderOpentime;
    public TextView loss;
    public TextView profit;
    public TextView orderId;
    public TextView nowPrice2;

    public TextView date;
    public TextView tvDel;
    public TextView tvEdit;
    public TextView tvChart;


    /**
     * Each lookup takes the class of the field it is assigned to, so a view of another class under
     * the same id throws ClassCastException here, while an id missing from the inflated layout
     * leaves its field null.
     */
    public OrderHolder(View itemView) {
        super(itemView);
         viewItem = itemView.findViewById(R.id.ll_item_order);
         viewUp = itemView.findViewById(R.id.rl_up);
         typeName = itemView.findViewById(R.id.tv_type_name);
         command = itemView.findViewById(R.id.tv_command);
         volume = itemView.findViewById(R.id.tv_volume);
         buyPrice = itemView.findViewById(R.id.tv_buy_price);
         nowPrice1 = itemView.findViewById(R.id.tv_now_price1);

         viewDown = itemView.findViewById(R.id.ll_down);
         orderOpentime = itemView.findViewById(R.id.tv_open_time);
         loss = itemView.findViewById(R.id.tv_stop_loss);
         profit = itemView.findViewById(R.id.tv_stop_profit);
         orderId = itemView.findViewById(R.id.tv_orderId);
         nowPrice2 = itemView.findViewById(R.id.tv_now_price2);

         date = itemView.findViewById(R.id.tv_date);
         tvDel = itemView.findViewById(R.id.tv_delete);
         tvEdit = itemView.findViewById(R.id.tv_edit);
         tvChart = itemView.findViewById(R.id.tv_gochart);

    }
}
