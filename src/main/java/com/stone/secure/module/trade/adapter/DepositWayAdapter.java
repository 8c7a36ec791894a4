/*
 * Binds deposit-method entries into item_deposit_way rows: an icon, title, optional gift label,
 * description, optional subtitle, and a horizontal strip of payment-method icons. setDatas
 * replaces the list and addNewDatas appends to it, both through BaseQuickAdapter. convert fills
 * one row, and createItemImageView builds each strip icon with fixed dp sizes, loading images
 * through Glide.
 */
package com.stone.secure.module.trade.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.module.trade.bean.DepositWayResult;
import com.stone.secure.utils.SysUtil;

import java.util.List;

public class DepositWayAdapter extends BaseQuickAdapter<DepositWayResult.DepositWayItem, HomeViewHolder> {


    public DepositWayAdapter() {
        super(R.layout.item_deposit_way);
    }

    public DepositWayAdapter(List<DepositWayResult.DepositWayItem> homeAdapterList) {
        super(R.layout.item_deposit_way, homeAdapterList);
    }

    /**
     * setNewData replaces the whole list, while addNewDatas below appends to the current one.
     */
    public void setDatas(List<DepositWayResult.DepositWayItem> data) {
        setNewData(data);
    }

    public void addNewDatas(List<DepositWayResult.DepositWayItem> data) {
        addData(data);
    }

    @Override
    protected void convert(HomeViewHolder viewHolder, DepositWayResult.DepositWayItem item) {
        // Binding is skipped when the adapter holds no data or the entry is null, which leaves a
        // recycled row showing its previous contents.
        if (mData == null || mData.size() == 0) return;
        if (item == null){
            return;
        }

        // The URL is trimmed before loading, so getDepositIconUrl must not return null here.
        viewHolder.loadImage(R.id.iv_small_icon, item.getDepositIconUrl().trim(), mContext);
        TextView textView = viewHolder.getView(R.id.tv_title);
        textView.setText(item.getTitle());

        // setGone(id, true) shows the view and false sets it GONE, so the label shows only when
        // the gift flag is set, and its image loads only in that case.
        viewHolder.setGone(R.id.iv_label_icon, item.isMYWalletShowGetGift());
        if (item.isMYWalletShowGetGift()) {
            viewHolder.loadImage(R.id.iv_label_icon, item.getGetCreditMoneyIconUrl(), mContext);
        }

        TextView tvDesc = viewHolder.getView(R.id.tv_desc);
        tvDesc.setText(item.getDescrption());

        // 副标题
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            viewHolder.setText(R.id.tv_prompt, item.getSubtitle());
            viewHolder.setGone(R.id.tv_prompt, true);
        } else {
            viewHolder.setGone(R.id.tv_prompt, false);
        }

        List<String> payWayIconUrls = item.getPayWayIconUrls();
        LinearLayout payWays = viewHolder.getView(R.id.ll_pay_ways);
        // The strip is emptied on every bind, because recycled rows would otherwise keep adding
        // icons.
        payWays.removeAllViews();
        // Rows with no payment icons end here with an empty strip.
        if (payWayIconUrls == null || payWayIconUrls.size() == 0) return;

        int size = payWayIconUrls.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = createItemImageView(i, payWayIconUrls.get(i), size);
            if (imageView != null) {
                payWays.addView(imageView);
            }
        }
    }

    /**
     * Each icon is 31×20 dp. Only the last one gets a 10 dp right margin: with size 3, indexes 0
     * and 1 get 0 and index 2 gets 10 dp.
     */
    private ImageView createItemImageView(int i, String url, int size) {
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(SysUtil.dpTopx(31), SysUtil.dpTopx(20));
        imageView.setMaxWidth(SysUtil.dpTopx(31));
        imageView.setMaxHeight(SysUtil.dpTopx(20));
        mLayoutParams.setMargins(0, 0, i == size - 1 ? SysUtil.dpTopx(10) : 0, 0);
        imageView.setLayoutParams(mLayoutParams);
        // Glide loads into the view asynchronously, so the icon may appear after the row is added
        // to the strip.
        Glide.with(mContext).load(url).into(imageView);
        return imageView;
    }

}
