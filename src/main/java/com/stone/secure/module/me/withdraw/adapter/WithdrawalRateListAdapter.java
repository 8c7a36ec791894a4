/*
 * Renders one dated row of three exchange rates, each written as a 1:x ratio. Rows alternate
 * between two background colors.
 */
package com.stone.secure.module.me.withdraw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.WithdrawalRateEntity;
import com.stone.secure.module.home.adapter.HomeViewHolder;

import java.util.List;

public class WithdrawalRateListAdapter extends BaseQuickAdapter<WithdrawalRateEntity.RateBean, HomeViewHolder> {

   public WithdrawalRateListAdapter(List<WithdrawalRateEntity.RateBean> data) {
      super(R.layout.item_withdrawal_rate, data);
   }

   @Override
   protected void convert(HomeViewHolder helper, WithdrawalRateEntity.RateBean item) {
      helper.setText(R.id.tv_date, item.time);

      // With mj_gb = 7.8, this shows "1:7.8".
      helper.setText(R.id.tv_us_hk, "1:" + item.mj_gb);// 美金兑港元
      helper.setText(R.id.tv_us_cny, "1:" + item.mj_rmb); // 美金兑人民币
      helper.setText(R.id.tv_hk_cny, "1:" + item.gb_rmb); // 港元兑人民币
      
      // Position 0 is white and position 1 gets dialog_line, and so on. Setting the background in
      // both branches keeps recycled rows striped correctly.
      if (helper.getPosition() % 2 == 0){
         // 偶数
         helper.setBackgroundRes(R.id.ll_item, R.color.white);
      }else {
         // 奇数
         helper.setBackgroundRes(R.id.ll_item, R.color.dialog_line);
      }
   }
}
