/*
 * Binds the ask screen's image grid. Each TImage is either the add tile, recognised by an original
 * path equal to ADDMORE_URL, or a chosen photo that Glide loads, centre-cropped, from the file
 * behind its compress Uri.
 */
package com.stone.secure.module.interactive;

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

public class AskSelectImageAdapter extends BaseQuickAdapter<TImage, BaseViewHolder> {
    Activity context;
    public AskSelectImageAdapter(List<TImage> data, Activity activity) {
        super(R.layout.item_select_image_ask, data);
        context=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TImage item) {
        // The delete click is registered on every row so the activity's child listener receives
        // it; the tile hides the icon instead.
        helper.addOnClickListener(R.id.iv_delete);
        // setGone with true keeps the view visible: the tile shows the rl_content placeholder and
        // hides delete. Clearing the Glide request stops a recycled row from showing an earlier
        // photo.
        if (item.getOriginalPath().equals(AskQuestionActivity.ADDMORE_URL)) {
            helper.setGone(R.id.rl_content,true);
            helper.setGone(R.id.iv_delete, false);
            ImageView imageView = helper.getView(R.id.iv_pic);
            Glide.with(mContext).clear(imageView);
            imageView.setImageDrawable(null);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop();
            Glide.with(mContext).load(FileUtil.uri2File(context,item.getCompressPath())).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_pic));
            helper.setGone(R.id.iv_delete, true);
            helper.setGone(R.id.rl_content,false);
        }
    }
}
