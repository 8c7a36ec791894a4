package com.stone.secure.module.dialog;

import android.content.Context;

import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.trade.dialog.MessageDialog;

/**
 * 反馈提交成功
 * OK reports clickOk and the left button, which opens the feedback records, reports clickCancle.
 * Either closes the dialog after the listener runs.
 */
public class FeedbackSuccessDialog extends SimpleMsgDialog {

    private MessageDialog.OnDialogClickLisenter lisenter;

    public FeedbackSuccessDialog(Context context) {
        super(context);
        setTitle("提交成功");
        setContent("感谢您的反馈，我们会尽快处理！");
        setContentCenter();
        setCancleButtonText("查看反馈记录");
        setSureButtonText("确定");
    }

    public void setLisenter(MessageDialog.OnDialogClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    protected void onSure() {
        if (lisenter != null) {
            lisenter.clickOk();
        }
        super.onSure();
    }

    @Override
    protected void onCancle() {
        if (lisenter != null) {
            lisenter.clickCancle();
        }
        super.onCancle();
    }
}
