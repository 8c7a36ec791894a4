/*
 * SimpleMsgDialog variant that swaps in a layout with a "don't remind" checkbox. It fills the
 * inherited tv_content so setContent keeps working, and isCheck reports the checkbox state.
 */
package com.stone.secure.module.dialog.xsdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.stone.secure.R;

/**
 * 旋转弹出窗
 * 用于 判断是否要旋转屏幕
 */
public class RotationDialog extends SimpleMsgDialog {
    private CheckBox notTipBox;
    public RotationDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialog() {
        // Overrides the parent's initDialog, so only this layout is added to the base content
        // area.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_rotation_dialog, null);
        tv_content = mView.findViewById(R.id.tv_content);
        notTipBox = mView.findViewById(R.id.cbNotTip);
        setCustomContentView(mView);
    }

    public boolean isCheck(){
        // notTipBox is set during construction, so this is usable once the constructor returns.
        return notTipBox.isChecked();
    }
}
