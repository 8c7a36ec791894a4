/*
 * Centered dialog with a button that passes the secretary's account to SysUtil.copy, calls
 * SysUtil.openWeChat, and then dismisses. ButterKnife.bind attaches the @OnClick method to the
 * button once the content view is set.
 */
package com.stone.secure.module.dialog.xsdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.net.rxnet.result.SecretaryInfoResult;
import com.stone.secure.utils.SysUtil;

public class SimpleAddWechatDialog extends Dialog {
    private Context context;
    private SecretaryInfoResult secretaryInfoResult;

    public SimpleAddWechatDialog(SecretaryInfoResult secretaryInfoResult, Context context) {
        // The fields are assigned before initView because it inflates with context.
        super(context, R.style.Dialog_normal);
        this.context = context;
        this.secretaryInfoResult = secretaryInfoResult;
        initView();
    }

    private void initView() {
        // The window is sized to wrap the content in both directions; the display size read below
        // does not affect the result.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_simple_dialog_bk, null);
        setContentView(view);
        // Binding has to come after inflation because the click target is looked up inside view.
        ButterKnife.bind(this,view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.tv_open_wechat})
    public void onClick(View view) {
        // The switch has a single case for tv_open_wechat, so clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.tv_open_wechat:
                // secretaryInfoResult is read at tap time, so changes to that object after
                // construction are seen here.
                SysUtil.copy(context,secretaryInfoResult.getWechatAccount());
                SysUtil.openWeChat(context);
                dismiss();
                break;
        }
    }
}
