/*
 * Binds RealTimeAskResult rows for a BaseQuickAdapter list. Each bind first resets the refresh-tip
 * area and then applies the preFrist, refreshErr and refreshEnd flags in that order, so a later
 * flag overrides the tips set by an earlier one. showEnd hides the tip area after 2000 ms and
 * stores that pending task on the view, so resetTip can cancel it when the holder is reused. Taps
 * on the ask, like, image and refresh parts go to the adapter's child-click listener.
 */
package com.stone.secure.module.interactive;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.net.rxnet.result.RealTimeAskResult;
import com.stone.secure.view.AutoImagesLayout;

import java.util.List;

class RealTimeAskAdapter extends BaseQuickAdapter<RealTimeAskResult, HomeViewHolder> {

    public RealTimeAskAdapter(List<RealTimeAskResult> data, int type) {
        super(R.layout.real_time_ask_item, data);
        // A type of 1 hides each row's bottom bar; any other value shows it.
        mType = type;

    }

    private int mType;

    @Override
    protected void convert(HomeViewHolder helper, RealTimeAskResult item) {

        helper.getView(R.id.rl_bottom).setVisibility(mType == 1?
                View.GONE:View.VISIBLE);

        helper.addOnClickListener(R.id.ll_ask)
                .addOnClickListener(R.id.ll_zan)
                .addOnClickListener(R.id.auto_image)
                .addOnClickListener(R.id.ll_fresh);
        // Reset comes first because holders are reused, and tips or a pending hide from an earlier
        // row must not carry over.
        resetTip(helper);
        if (item.isPreFrist()) {
            showFresh(helper);
        }
        if (item.isRefreshErr()) {
            showErr(helper);
        }
        if (item.isRefreshEnd()) {
            showEnd(helper);
        }

        helper.normalLoadImage(R.id.iv_head, item.getLecturerImgUrl(), mContext,
               R.drawable.head_pic_gray)
                .setText(R.id.tv_name, item.getLecturerName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_zan_num, item.getEncouragements() + "")
                .setText(R.id.tv_time, item.getTimeDescribe());

        // An entry that can still be encouraged shows the plain icon with dark text; otherwise the
        // filled icon with the mainCenter colour is shown.
        if (item.isCanEncourage()) {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_zan);
            helper.setTextColor(R.id.tv_zan_num, ContextCompat.getColor(mContext,R.color.text_color_222222));
        } else {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_zan_ed);
            helper.setTextColor(R.id.tv_zan_num, ContextCompat.getColor(mContext,R.color.mainCenter));
        }

        AutoImagesLayout autoImagesLayout=helper.getView(R.id.auto_image);
        // A null or empty image array hides the image grid.
        if (item.getImgUrls()==null||item.getImgUrls().length==0){
            autoImagesLayout.setVisibility(View.GONE);
        }else {
            autoImagesLayout.setVisibility(View.VISIBLE);
            autoImagesLayout.setImgs(item.getImgUrls());
        }

    }

    /**
     * Uses setVisible, which leaves hidden tips taking space, unlike the setGone calls in the
     * other tip methods.
     */
    private void showEnd(final HomeViewHolder helper) {
        helper.setVisible(R.id.ll_fresh, false);
        helper.setVisible(R.id.ll_refresh_err, false);
        helper.setVisible(R.id.ll_refresh_end, true);
        final View view = helper.getView(R.id.rl_refresh);
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        };
        View endView = helper.getView(R.id.ll_refresh_end);
        // The task is kept under the view's tag so that resetTip can remove it if the row is
        // rebound within 2000 ms. Otherwise the task would hide the tip area of whatever entry the
        // holder shows next.
        endView.setTag(R.id.ll_refresh_end, hide);
        endView.postDelayed(hide, 2000);
    }

    private void showErr(HomeViewHolder helper) {
        helper.setGone(R.id.ll_fresh, false);
        helper.setGone(R.id.ll_refresh_err, true);
        helper.setGone(R.id.ll_refresh_end, false);
    }


    private void showFresh(HomeViewHolder helper) {

        helper.setGone(R.id.ll_fresh, true);
        helper.setGone(R.id.ll_refresh_err, false);
        helper.setGone(R.id.ll_refresh_end, false);
    }

    /**
     * Cancels any pending hide, then shows the tip container with all three tips gone.
     */
    private void resetTip(HomeViewHolder helper) {
        View endView = helper.getView(R.id.ll_refresh_end);
        Object pending = endView.getTag(R.id.ll_refresh_end);
        if (pending instanceof Runnable) {
            endView.removeCallbacks((Runnable) pending);
            endView.setTag(R.id.ll_refresh_end, null);
        }
        helper.setGone(R.id.rl_refresh, true);
        helper.setGone(R.id.ll_fresh, false);
        helper.setGone(R.id.ll_refresh_err, false);
        helper.setGone(R.id.ll_refresh_end, false);
    }




}
