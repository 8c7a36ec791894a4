/*
 * Lists gold investment reports with a title, the issue number in parentheses and the content. The
 * full-view icon shows only when the current account is VIP or the report's prize flag is set.
 * Clicks on the see-whole view go to the adapter's child-click listener.
 */
package com.stone.secure.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.net.rxnet.result.GoldInvestmentReportResult;

import java.util.List;

public class GoldInvestmentReportAdapter extends BaseQuickAdapter<GoldInvestmentReportResult, HomeViewHolder> {
    public GoldInvestmentReportAdapter(List<GoldInvestmentReportResult> resultList) {
        super(R.layout.gold_investment_report_item, resultList);
    }

    @Override
    protected void convert(HomeViewHolder helper, GoldInvestmentReportResult item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.number_of_periods, "(" + item.getQC() + ")");
            helper.setText(R.id.tv_content, item.getContent());
            // A null current account counts as non-VIP, so in that case only the prize flag can
            // reveal the icon.
            if ((UserManager.instance().getCurrentAccountBean() != null && UserManager.instance().getCurrentAccountBean().isVip())
                    || item.isPrize()) {
                helper.setVisible(R.id.iv_can_see_whole,true);
            } else {
                helper.setVisible(R.id.iv_can_see_whole,false);
            }
            helper.addOnClickListener(R.id.tv_see_whole);
        }
    }
}
