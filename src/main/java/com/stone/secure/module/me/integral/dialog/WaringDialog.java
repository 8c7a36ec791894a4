package com.stone.secure.module.me.integral.dialog;

import android.content.Context;

import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;

/**
 * 结果提示
 * An icon above a result message, with one button that closes it.
 */
public class WaringDialog extends SimpleMsgDialog {

    public WaringDialog(Context context) {
        super(context);
        hideTitle();
        hideCancleButton();
        setSureButtonText("知道了");
        setContentCenter();
    }

    public WaringDialog setIcon(int iconRes) {
        setImageViewRes(iconRes);
        return this;
    }

    public WaringDialog setResultText(String text) {
        setContent(text);
        return this;
    }
}
