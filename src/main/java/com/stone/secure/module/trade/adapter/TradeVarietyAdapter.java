package com.stone.secure.module.trade.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.bean.WhiteChildBean;

import java.util.List;

/**
 * 品种筛选
 * One cell per instrument, showing its Chinese name. The cell is selected while the bean's
 * isSelected flag is set; TradeVarietyDialog toggles the flag and refreshes.
 */
public class TradeVarietyAdapter extends BaseQuickAdapter<WhiteChildBean, BaseViewHolder> {

    public TradeVarietyAdapter(List<WhiteChildBean> data) {
        super(R.layout.item_trade_variety, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WhiteChildBean item) {
        helper.setText(R.id.tv_name, item.PdMT4ChName);
        helper.getView(R.id.tv_name).setSelected(item.isSelected);
    }
}
