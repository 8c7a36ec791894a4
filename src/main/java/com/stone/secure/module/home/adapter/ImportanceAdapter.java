/*
 * Lists important news items, each with a cropped thumbnail, title and update time. setData
 * replaces the list and addNewData appends to it, both through the quick-adapter base. convert
 * registers the content area so taps reach the adapter's child click listener.
 */
package com.stone.secure.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.net.rxnet.result.NewsResult;
import com.stone.secure.utils.DateUtil;

import java.util.List;

public class ImportanceAdapter extends BaseQuickAdapter<NewsResult, HomeViewHolder> {

    public ImportanceAdapter() {
        super(R.layout.item_importance_hotnews);
    }

    /**
     * 首页重要新闻
     *
     * @param data 消息数据
     */
    public void setData(List<NewsResult> data) {
        setNewData(data);
    }


    public void addNewData(List<NewsResult> items) {
        addData(items);
    }

    @Override
    protected void convert(HomeViewHolder helper, NewsResult item) {
        helper.addOnClickListener(R.id.ll_content);

        // The default image shows while loading or when the picture fails. The time text comes
        // from DateUtil.getUpdateTime on the news time.
        helper.loadImage(R.id.iv_img, item.getTitlePic(), mContext, R.drawable.img_defalut_3)
                .setText(R.id.tv_news, item.getTitle())
                .setText(R.id.tv_time, DateUtil.getUpdateTime(item.getNewsTime()));
    }

}
