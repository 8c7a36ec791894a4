/*
 * Shows picked images as thumbnails, each with a delete button, plus a tile for adding more. An
 * item whose original path equals "addmore" acts as that tile, and every other item loads from its
 * compressed path, resolved to a file.
 */
package com.stone.secure.module.feedback.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.utils.FileUtil;

import java.util.List;

import org.devio.takephoto.model.TImage;

public class SelectImageAdapter extends BaseQuickAdapter<TImage, BaseViewHolder> {
    Activity context;

    public SelectImageAdapter(List<TImage> data, Activity context) {
        super(R.layout.item_select_image, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TImage item) {
        // Every item needs a non-null original path, since equals is called on it.
        if (item.getOriginalPath().equals("addmore")) {
            // Cancels any earlier Glide load into this recycled view, so that load cannot replace
            // the add-more drawable when it finishes.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.imageview));
            helper.setImageResource(R.id.imageview, R.drawable.img_addmore);
            helper.setGone(R.id.img_delect, false);
        } else {
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            Glide.with(mContext)
                    .load(FileUtil.uri2File(context, item.getCompressPath()))
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.imageview));
            helper.setVisible(R.id.img_delect, true);
            // Registers the delete icon for the adapter's item-child click callback, so taps on it
            // are reported with this item's position.
            helper.addOnClickListener(R.id.img_delect);
        }
    }
}
