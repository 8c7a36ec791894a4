/*
 * Renders each receipt address with its name, address and remark. The default address is marked
 * with a badge, a check icon and a highlighted background. Other addresses show a "set default"
 * control instead. The set-default, edit and delete views report their clicks through the
 * adapter's child-click listener.
 */
package com.stone.secure.module.me.withdraw.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.bean.ReceiptAddressBean;
import com.stone.secure.module.home.adapter.HomeViewHolder;

import java.util.List;

public class ReceiptAddressAdapter extends BaseQuickAdapter<ReceiptAddressBean.ReceiptAddressDataBean, HomeViewHolder> {


    public ReceiptAddressAdapter(List<ReceiptAddressBean.ReceiptAddressDataBean> data) {
        super(R.layout.item_receipt_address, data);
    }

    @Override
    protected void convert(HomeViewHolder helper, ReceiptAddressBean.ReceiptAddressDataBean item) {
        helper.setText(R.id.tv_name, item.Name);
        helper.setText(R.id.tv_address, item.Address);
        helper.setText(R.id.tv_remark, item.Remark);
        // Each branch sets all four properties, so a recycled row never mixes the default and
        // non-default looks.
        if (item.IsDefault){
            helper.getView(R.id.tv_isDefault).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_setDefault).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_btn_receipt_r10);
        }else {
            helper.getView(R.id.tv_isDefault).setVisibility(View.GONE);
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
            helper.getView(R.id.tv_setDefault).setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.ll_bg,R.drawable.bg_ffffffff_r10);
        }

        // These clicks are not handled here. They reach whatever OnItemChildClickListener is set
        // on the adapter.
        helper.addOnClickListener(R.id.tv_setDefault);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);

    }
}
