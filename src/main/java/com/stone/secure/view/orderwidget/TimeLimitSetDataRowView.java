/*
 * Input row whose range control can be replaced while the typed value stays.
 * ProfitLossDataGroupView swaps the control on each notifyDataChanged.
 */
package com.stone.secure.view.orderwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.stone.secure.view.orderwidget.control.IDataContorl;

/**
 * 功能描述: 有效范围随实时报价变化的输入行（挂单价格、止损、止盈）
 */
public class TimeLimitSetDataRowView extends SetDataRowView {

    public TimeLimitSetDataRowView(Context context) {
        super(context);
    }

    public TimeLimitSetDataRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 报价变化时更新数值控制。与 setDataContorl 不同，已输入的数值保留，只刷新范围提示和提示颜色
     */
    public void updateDataContorl(IDataContorl dataContorl) {
        // Sets the inherited field directly because setDataContorl would reset the text. The text
        // is unchanged, so no listener fires.
        this.dataContorl = dataContorl;
        etValue.setDecimalDigits(dataContorl.getDigits());
        tvPrompt.setText(dataContorl.getRangePrompt());
        refreshPromptColor();
    }
}
