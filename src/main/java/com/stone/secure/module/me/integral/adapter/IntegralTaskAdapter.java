/*
 * Lists point-earning tasks in item_get_integral, each with a description and an action button
 * registered as a child click for the host to handle. Each bind first resets the button to enabled
 * with its default background. It then marks the button done and disabled for two task kinds, so a
 * recycled row never keeps another row's completed state.
 */
package com.stone.secure.module.me.integral.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.module.me.integral.bean.IntegralResult;

import java.util.List;

public class IntegralTaskAdapter extends BaseQuickAdapter<IntegralResult.IntegralRuleResult, HomeViewHolder> {
    public IntegralTaskAdapter(List<IntegralResult.IntegralRuleResult> data) {
        super(R.layout.item_get_integral, data);
    }

    @Override
    protected void convert(HomeViewHolder helper, IntegralResult.IntegralRuleResult item) {
        helper.setText(R.id.tv_content, item.taskDescribe)
                .setText(R.id.tv_btn, item.buttonName)
                .addOnClickListener(R.id.tv_btn);
        // The reset comes before the checks below because the holder may come from a row whose
        // button was disabled.
        helper.getView(R.id.tv_btn).setEnabled(true);
        helper.getView(R.id.tv_btn).setBackgroundResource(R.drawable.shape_integral_btn);
        // Hides the divider on the last row only. Other rows set it visible again, so a recycled row
        // does not keep it hidden.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.tv_lin).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_lin).setVisibility(View.VISIBLE);
        }
        // For hrefObject "2" the task counts as done only when isfirst is 1. Any other isfirst
        // leaves the button active and showing buttonName.
        if ("2".equals(item.hrefObject) && item.isfirst == 1) {
            helper.setText(R.id.tv_btn, "已完成");
            helper.getView(R.id.tv_btn).setEnabled(false);
            helper.getView(R.id.tv_btn).setBackgroundResource(R.drawable.bg_eeeeee_r20);
        } else if ("4".equals(item.hrefObject)) {
            // For hrefObject "4", completion comes from the cached account info, not from the
            // item. With no account info loaded, the button stays enabled.
            if (UserManager.instance().getAccountInfo() != null && UserManager.instance().getAccountInfo().IsBasicAuthentication) {
                helper.setText(R.id.tv_btn, "已完成");
                helper.getView(R.id.tv_btn).setEnabled(false);
                helper.getView(R.id.tv_btn).setBackgroundResource(R.drawable.bg_eeeeee_r20);
            }
        }
    }
}
