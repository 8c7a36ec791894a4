/*
 * Binds beginner-guide entries to rows of item_beginerguide. The list given to the constructor
 * becomes the adapter's data, and convert fills each row's cover image, title and subtitle from
 * one entry through HomeViewHolder.
 */
package com.stone.secure.module.interactive.beginner.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.BeginnerGuideMultiItem;
import com.stone.secure.module.home.adapter.HomeViewHolder;

import java.util.List;

public class BeginnerGuideAdapter extends BaseQuickAdapter<BeginnerGuideMultiItem.BeginnerGuideBean, HomeViewHolder> {

    public BeginnerGuideAdapter(List<BeginnerGuideMultiItem.BeginnerGuideBean> news) {
        super(R.layout.item_beginerguide, news);
    }

    @Override
    protected void convert(HomeViewHolder helper, BeginnerGuideMultiItem.BeginnerGuideBean item) {
        // Image loading is left to HomeViewHolder.loadImage, which also receives the adapter's
        // context and the img_defalut_2 drawable.
        helper.loadImage(R.id.iv_img, item.CoverPhotoLink, mContext,R.drawable.img_defalut_2);
        helper.setText(R.id.tv_title, item.Title)
                .setText(R.id.tv_content, item.FTitle);
    }
}
