/*
 * Shows video entries in rows of item_video, loading each cover with Glide and setting the title.
 * The adapter is built with no data, so entries must be supplied later through the
 * BaseQuickAdapter API.
 */
package com.stone.secure.module.interactive.beginner.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.bean.VideoListEntity;

public class VideoListAdapter extends BaseQuickAdapter<VideoListEntity, BaseViewHolder> {

    public VideoListAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListEntity item) {
        ImageView img_video = (ImageView) helper.getView(R.id.img_video);
        Glide.with(mContext).load(item.imgCover).into(img_video);
        helper.setText(R.id.tv_video_title, item.title);
        // Registers the cover image as a child click target, so taps on it are reported to
        // whatever item-child click listener is set on the adapter.
        helper.addOnClickListener(R.id.img_video);
    }
}
