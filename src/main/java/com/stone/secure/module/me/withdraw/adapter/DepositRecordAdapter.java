/*
 * Renders one deposit record per row. Each row shows the date, a title, the amount with a "+$"
 * prefix, and the order number. The amount is green when the status equals 1. The item's isShow
 * flag decides whether the order number is visible and whether the amount view is selected.
 */
package com.stone.secure.module.me.withdraw.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.DepositWithdrawalRecordEntity;
import com.stone.secure.module.home.adapter.HomeViewHolder;

import java.util.List;

public class DepositRecordAdapter extends BaseQuickAdapter<DepositWithdrawalRecordEntity.DataBean.DepositWithdrawalRecordBean, HomeViewHolder> {
   
   public DepositRecordAdapter(List<DepositWithdrawalRecordEntity.DataBean.DepositWithdrawalRecordBean> data) {
      super(R.layout.item_deposit_record, data);
   }
   
   @Override
   protected void convert(HomeViewHolder helper, DepositWithdrawalRecordEntity.DataBean.DepositWithdrawalRecordBean item) {
      // When DepdraName is null or empty, the title falls back to "网上存款".
      helper.setText(R.id.tv_date,item.CreateDate)
            .setText(R.id.tv_title, TextUtils.isEmpty(item.DepdraName) ? "网上存款" : item.DepdraName)
            .setText(R.id.tv_depositNum, "+$" + item.MjMoney)
            .setText(R.id.tv_orderNum, "交易单号：" + item.ID);
      // Going through String.valueOf and parseDouble lets an Integer 1, a Double 1.0 or the string
      // "1" all count as 1. A non-numeric status throws NumberFormatException.
      if (Double.parseDouble(String.valueOf(item.Status)) == 1) {
         helper.setTextColor(R.id.tv_depositNum, mContext.getResources().getColor(R.color.green));
      } else {
         helper.setTextColor(R.id.tv_depositNum, mContext.getResources().getColor(R.color.text_color_222222));
      }
      // Both branches set visibility and selection, so a recycled row never keeps the previous
      // item's expanded state.
      if (item.isShow) {
         helper.getView(R.id.tv_orderNum).setVisibility(View.VISIBLE);
         helper.getView(R.id.tv_depositNum).setSelected(true);
      }else {
         helper.getView(R.id.tv_orderNum).setVisibility(View.GONE);
         helper.getView(R.id.tv_depositNum).setSelected(false);
      }
   }
}
