/*
 * Base dialog with one text view for a message. The setters return this so they can be chained
 * before onShow, and both buttons notify the base callback and then dismiss. tv_content is
 * protected so subclasses such as RotationDialog can point it at a view in their own layout.
 */
package com.stone.secure.module.dialog.xsdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.stone.secure.R;

/**
 * 简单信息弹出窗
 */
public class SimpleMsgDialog extends XsjyBaseDialog {
    protected TextView tv_content;
    public SimpleMsgDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_simple_dialog, null);
        // The assignment happens inside the base constructor, and tv_content has no initializer,
        // so it keeps this value.
        tv_content = mView.findViewById(R.id.tv_content);
        setCustomContentView(mView);
    }

    public SimpleMsgDialog setContent(String content){
        // The null check covers subclasses whose initDialog leaves tv_content unset.
        if(tv_content!=null){
            tv_content.setText(content);
        }
        return this;
    }

    public SimpleMsgDialog setContent(int content){
        // The int is read as a string resource id, not as a number to display.
        if(tv_content!=null){
            tv_content.setText(content);
        }
        return this;
    }

    public SimpleMsgDialog setContentCenter(){
        if(tv_content!=null){
            tv_content.setGravity(Gravity.CENTER);
        }
        return this;
    }

    @Override
    protected void onCancle() {
        super.onCancle();
        dismiss();
    }

    @Override
    protected void onSure() {
        super.onSure();
        dismiss();
    }
}
