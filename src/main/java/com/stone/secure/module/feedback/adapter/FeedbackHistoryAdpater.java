/*
 * Binds each feedback history record into a list row showing its remarks, submit time, a type icon
 * and a status label. State 2 gets one label in blue; every other state gets the other label in
 * red, so only that value counts as handled. The type ID picks the icon through getTypeImageRes.
 */
package com.stone.secure.module.feedback.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.net.rxnet.result.FeedbackHistoryInfoResult;

import java.util.List;

public class FeedbackHistoryAdpater extends BaseQuickAdapter<FeedbackHistoryInfoResult, BaseViewHolder> {
    public FeedbackHistoryAdpater(List<FeedbackHistoryInfoResult> data) {
        super(R.layout.item_feedback_history, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FeedbackHistoryInfoResult item) {
        helper.setText(R.id.tv_title, item.getRemarks())
                .setText(R.id.tv_time, item.getSubmitTime())
                .setImageResource(R.id.img_type, getTypeImageRes(item.getFBTypeID()))
                .setText(R.id.tv_state, item.getState() == 2 ? "已处理" : "待处理")
                .setTextColor(R.id.tv_state, item.getState() == 2 ? Color.BLUE : Color.RED);
    }


    /**
     * 6 - 注册问题；7 - 提款问题；8 - 充值问题；9 - 交易问题；其它 - 其它问题
     */
    private int getTypeImageRes(int type) {
        int imageRes;
        // Only IDs 6 to 9 have their own icon, and any other value falls through to the generic
        // icon. For example, ID 8 gives icon_money_type and ID 3 gives icon_other_type.
        switch (type) {
            case 6:
                imageRes = R.drawable.icon_register_type;
                break;
            case 7:
                imageRes = R.drawable.icon_draw_type;
                break;
            case 8:
                imageRes = R.drawable.icon_money_type;
                break;
            case 9:
                imageRes = R.drawable.icon_trande_type;
                break;
            default:
                imageRes = R.drawable.icon_other_type;
                break;
        }
        return imageRes;
    }
}
