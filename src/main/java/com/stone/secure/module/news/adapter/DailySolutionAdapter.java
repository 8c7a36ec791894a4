/*
 * Binds daily market-commentary items in a BaseQuickAdapter list, where each row carries a refresh
 * banner above the commentary. convert first resets the banner through resetTip, then the item's
 * flags choose the fresh, error or end state. The end state schedules a Runnable that hides the
 * banner after two seconds and stores it on the view's tag, so a later resetTip on the recycled
 * row can cancel it. The thumbnail placeholder is chosen by the item's opening period.
 */
package com.stone.secure.module.news.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stone.secure.R;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.net.rxnet.result.DailySolutionItemResult;
import com.stone.secure.view.RoundImageView;

import java.util.List;

public class DailySolutionAdapter extends BaseQuickAdapter<DailySolutionItemResult, HomeViewHolder> {

    public DailySolutionAdapter(int layoutResId, List<DailySolutionItemResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(HomeViewHolder helper, DailySolutionItemResult item) {
        // resetTip must run before the show methods so that each bind starts with every tip hidden
        // and with any pending hide from an earlier bind of this view cancelled.
        resetTip(helper);
        if (item.isPreFirst()){
            showFresh(helper);
        }
        if (item.isRefreshErr()) {
            showErr(helper);
        }
        if (item.isRefreshEnd()) {
            showEnd(helper);
        }
        // Every ";" in the Pressure and Brace values is shown as "/", so "1900;1910" appears as
        // "1900/1910".
        helper.setText(R.id.tv_title, "【" + item.Viewpoint + "】" + item.TradeSymbolZh)
                .setText(R.id.tv_content, "压力：" + item.Pressure.replace(";", "/") + "   " + "撑力：" + item.Brace.replace(";", "/"))
                .setText(R.id.tv_time_later, item.CreateDateTime);
        // Only the three listed period labels call loadImage. Any other value skips the image load
        // for this bind.
        switch (item.OpeningPeriod) {
            case "早间解盘":
                helper.loadImage(R.id.roundImageView, item.getThumbnail(), mContext, R.drawable.bg_default_morning_solution_plate);
                break;
            case "午间解盘":
                helper.loadImage(R.id.roundImageView, item.getThumbnail(), mContext, R.drawable.bg_default_nooning_solution_plate);
                break;
            case "晚间解盘":
                helper.loadImage(R.id.roundImageView, item.getThumbnail(), mContext, R.drawable.bg_default_evening_solution_plate);
                break;
        }
        RoundImageView roundImageView = (RoundImageView) helper.getView(R.id.roundImageView);
        roundImageView.setType(1);
        // The 4dp corner radius is converted to pixels for the current screen density.
        roundImageView.setRadius(DensityUtil.dp2px(4));
    }

    private void showErr(HomeViewHolder helper) {
        helper.setGone(R.id.tv_fresh,false);
        helper.setGone(R.id.tv_refresh_err,true);
        helper.setGone(R.id.tv_refresh_end,false);
        helper.setText(R.id.tv_refresh_end, "没有新的内容啦，休息一下吧！");
    }

    private void showFresh(HomeViewHolder helper) {
        helper.setGone(R.id.tv_fresh,true);
        helper.setGone(R.id.tv_refresh_err,false);
        helper.setGone(R.id.tv_refresh_end,false);
        helper.setText(R.id.tv_refresh_end, "没有新的内容啦，休息一下吧！");
    }

    private void resetTip(HomeViewHolder helper) {
        View endView = helper.getView(R.id.tv_refresh_end);
        // Removes the hide Runnable that showEnd stored under this tag key, so a hide queued for
        // an earlier item cannot collapse the banner of the item now being bound.
        endView.removeCallbacks((Runnable) endView.getTag(R.id.tv_refresh_end));
        helper.setGone(R.id.rl_refresh,true);
        helper.setGone(R.id.tv_fresh,false);
        helper.setGone(R.id.tv_refresh_err,false);
        helper.setGone(R.id.tv_refresh_end,false);
        helper.setText(R.id.tv_refresh_end, "没有新的内容啦，休息一下吧！");
    }

    private void showEnd(HomeViewHolder helper) {
        helper.setVisible(R.id.tv_fresh, false);
        helper.setVisible(R.id.tv_refresh_err, false);
        helper.setVisible(R.id.tv_refresh_end, true);
        final View textView = helper.getView(R.id.rl_refresh);
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                textView.setVisibility(View.GONE);
            }
        };
        View endView = helper.getView(R.id.tv_refresh_end);
        // Storing the Runnable on the tag is what lets resetTip find and cancel it when the view
        // is rebound within the two-second window.
        endView.setTag(R.id.tv_refresh_end, hide);
        endView.postDelayed(hide, 2000);

    }

}
