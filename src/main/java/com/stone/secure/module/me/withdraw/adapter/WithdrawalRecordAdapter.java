/*
 * Renders one withdrawal record per row. Each row shows the date, the amount, the fee and the
 * order number. The row's status ID is mapped to a colored state label. The revoke control appears
 * only while the withdrawal is still being processed. isShow expands or collapses the row's extra
 * details.
 */
package com.stone.secure.module.me.withdraw.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.DepositWithdrawalRecordEntity;
import com.stone.secure.module.home.adapter.HomeViewHolder;
import com.stone.secure.utils.JsonUtil;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<DepositWithdrawalRecordEntity.DataBean.DepositWithdrawalRecordBean, HomeViewHolder> {
   
   public WithdrawalRecordAdapter(List<DepositWithdrawalRecordEntity.DataBean.DepositWithdrawalRecordBean> data) {
      super(R.layout.item_withdrawal_record, data);
   }
   
   @Override
   protected void convert(HomeViewHolder helper, DepositWithdrawalRecordEntity.DataBean.DepositWithdrawalRecordBean item) {
      // tv_revocation is registered for child clicks here, but whether it shows is decided below.
      helper.setText(R.id.tv_date,item.CreateDate)
            .setText(R.id.tv_withdrawalNum, "$" + item.MjMoney)
            .setText(R.id.tv_free, "手续费：$" + item.MjDeductMoney)
            .setText(R.id.tv_orderNum, "交易单号：" + item.ID)
            .addOnClickListener(R.id.tv_revocation);
      // Hidden by default on every bind, so a recycled row from a processing record does not leave
      // the control visible. Only the processing branch turns it back on.
      helper.getView(R.id.tv_revocation).setVisibility(View.GONE);
      // Status is converted to JSON and back to read it as a StatusBean, whatever type it was
      // parsed into. For example, ID 2 goes to the first branch and shows "处理中" with the revoke
      // control.
      DepositWithdrawalRecordEntity.StatusBean statusBean = JsonUtil.fromJson(JsonUtil.toJson(item.Status), DepositWithdrawalRecordEntity.StatusBean.class);
      // The test "ID <= 3" also catches 0 and negative IDs. An ID that matches no branch, such as
      // 14, sets neither the text nor the color of tv_state.
      if (statusBean.ID <= 3 || statusBean.ID == 13 || statusBean.ID == 17) {
         // 处理中
         helper.setText(R.id.tv_state, "处理中");
         helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.textF39600));
         helper.getView(R.id.tv_revocation).setVisibility(View.VISIBLE);
      } else if (statusBean.ID == 4 || statusBean.ID == 11) {
         // 成功
         helper.setText(R.id.tv_state, "成功");
         helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.green));
      } else if (statusBean.ID == 5) {
         // 资金不足
         helper.setText(R.id.tv_state, "资金不足");
         helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red));
      } else if (statusBean.ID == 6) {
         // 已撤销
         helper.setText(R.id.tv_state, "已撤销");
         helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red));
      } else if (statusBean.ID == 7) {
         // 待确认
         helper.setText(R.id.tv_state, "待确认");
         helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.textF39600));
      } else if (statusBean.ID == 8 || statusBean.ID == 9 || statusBean.ID == 10) {
         // 失败
         helper.setText(R.id.tv_state, "失败");
         helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red));
      } else if (statusBean.ID == 12) {
         // 退回交易系统
         helper.setText(R.id.tv_state, "退回交易系统");
         helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.red));
      }
      
      // When expanded, the details area is shown and the amount view is selected; otherwise both
      // are reset, which also covers recycled rows.
      if (item.isShow) {
         helper.getView(R.id.ll_more).setVisibility(View.VISIBLE);
         helper.getView(R.id.tv_withdrawalNum).setSelected(true);
      }else {
         helper.getView(R.id.ll_more).setVisibility(View.GONE);
         helper.getView(R.id.tv_withdrawalNum).setSelected(false);
      }
   }
}
