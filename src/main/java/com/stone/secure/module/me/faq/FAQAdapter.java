/*
 * Renders each FAQ entry as a row whose question and answer text are parsed as HTML. The answer is
 * shown, and the question marked selected, only while the entry's isShow flag is set.
 */
package com.stone.secure.module.me.faq;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.module.home.adapter.HomeViewHolder;

import java.util.List;

public class FAQAdapter extends BaseQuickAdapter<FAQEntity.FAQBean, HomeViewHolder> {
    public FAQAdapter(List<FAQEntity.FAQBean> data) {
        super(R.layout.item_faq_list, data);
    }

    @Override
    protected void convert(HomeViewHolder helper, FAQEntity.FAQBean item) {
        helper.setText(R.id.tv_faq_name, Html.fromHtml(item.problem));
        helper.setText(R.id.tv_faq_content, Html.fromHtml(item.explanation));
        // Both branches set visibility and selection, because recycled rows keep the state of the
        // entry they showed before.
        if (item.isShow) {
            helper.getView(R.id.tv_faq_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_faq_name).setSelected(true);
        } else {
            helper.getView(R.id.tv_faq_content).setVisibility(View.GONE);
            helper.getView(R.id.tv_faq_name).setSelected(false);
        }
    }
}
