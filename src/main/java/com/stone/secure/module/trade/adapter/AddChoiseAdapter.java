/*
 * Binds each AddOrDeleteSymbolItem into an item_addchoise row, showing its getChsymbol text as the
 * name, a selection icon, and a reference badge.
 */
package com.stone.secure.module.trade.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.module.trade.bean.AddOrDeleteSymbolItem;

import java.util.List;

public class AddChoiseAdapter extends BaseQuickAdapter<AddOrDeleteSymbolItem, HomeViewHolder> {

    public AddChoiseAdapter(List<AddOrDeleteSymbolItem> data) {
        super(R.layout.item_addchoise, data);
    }

    @Override
    protected void convert(HomeViewHolder helper, AddOrDeleteSymbolItem item) {
        // Registering iv_add as a child click target lets the adapter's item-child click listener
        // receive taps on the icon; the item's selected flag decides which drawable the icon
        // shows.
        helper.addOnClickListener(R.id.iv_add);
        helper.setText(R.id.tv_name, item.getChsymbol());
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_add, R.drawable.icon_chose);
        } else {
            helper.setImageResource(R.id.iv_add, R.drawable.icon_select);
        }
        helper.setVisible(R.id.tvReference, item.isReference());
        helper.setVisible(R.id.ivBg, item.isReference());
    }
}
