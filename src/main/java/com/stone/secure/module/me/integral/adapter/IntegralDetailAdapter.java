/*
 * Shows one row per point record, filling time, description, event-type label and amount into
 * item_integral_detail. One isObtain flag, shared by all rows, decides whether amounts get a
 * leading minus sign.
 */
package com.stone.secure.module.me.integral.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.module.me.integral.bean.IntegralResult;

import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralResult.IntegralRuleResult, HomeViewHolder> {
    /**
     * Defaults to true, so amounts show with no sign until setObtain(false) is called.
     */
    private boolean isObtain = true;

    public IntegralDetailAdapter(List<IntegralResult.IntegralRuleResult> data) {
        super(R.layout.item_integral_detail, data);
    }

    /**
     * Affects only rows bound afterwards. Rows already on screen keep their text until the adapter
     * rebinds them, for example after notifyDataSetChanged.
     */
    public void setObtain(boolean isObtain) {
        this.isObtain = isObtain;
    }

    @Override
    protected void convert(HomeViewHolder helper, IntegralResult.IntegralRuleResult item) {
        helper.setText(R.id.tv_time, item.createDate)
                .setText(R.id.tv_desc, item.pointName)
                .setText(R.id.tv_type, getEventType(item.eventType))
                .setText(R.id.tv_score, (isObtain ? "" : "-") + item.amount);
    }

    //事件类型 1 核心行为 2 非核心行为 3 RM手动添加 21 账户升级 22 兑换赠金点  23 RM手动扣除
    public String getEventType(String eventType) {
        String type = "";
        // Switching on a null eventType throws NullPointerException, and any code not listed
        // returns the empty string.
        switch (eventType) {
            case "1":
                type = "核心行为";
                break;
            case "2":
                type = "非核心行为";
                break;
            case "3":
                type = "RM手动添加";
                break;
            case "21":
                type = "账户升级";
                break;
            case "22":
                type = "兑换赠金点";
                break;
            case "23":
                type = "RM手动扣除";
                break;
        }
        return type;
    }
}
