/*
 * Drives the certification dialogs: success in the form opens a confirmation dialog, and
 * cancelling it opens a retention prompt. The prompt's left button also dismisses the form, while
 * its right button closes only the prompt.
 */
package com.stone.secure.module.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.stone.secure.module.dialog.BaseCertificationDialog;
import com.stone.secure.module.dialog.BaseCertificationSuccessDialog;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.utils.ShowDialogUtil;

public class UserCertificationHelper {
    /**
     * 用户认证弹窗
     */
    public static void certificationDialog(Context context){
        BaseCertificationDialog certificationDialog = new BaseCertificationDialog(context);
        certificationDialog.setLisenter(new BaseCertificationDialog.OnDialogClickLisenter() {
            @Override
            public void success() {
                certificationSuccessDialog(context);
            }

            @Override
            public void cancel() {
                // The form is passed along so the prompt's left button can dismiss it too.
                retentionTipDialog(context,certificationDialog);
            }
        });
        certificationDialog.show();
    }


    private static void retentionTipDialog(Context context,BaseCertificationDialog certificationDialog) {
        XsjyNewDialog.OnDialogClickListener retentionDialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View v, Dialog dialog) {
                // Closes only the prompt; the certification form is not dismissed here.
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View v, Dialog dialog) {

            }

            @Override
            public void onLeftClickListener(View v, Dialog dialog) {
                dialog.dismiss();
                certificationDialog.dismiss();
            }
        };
        // context is cast to Activity, so this throws ClassCastException if the flow was started
        // from a non-Activity context.
        ShowDialogUtil.showRetentionTipDialog((Activity) context, "提示", "完善信息即可轻松领走，\n 您确定要放弃<font" +" color='#f25454'>3美元现金和50美元赠金</font>吗？","狠心离开","我再想想",retentionDialogClickListener);

    }

    /**
     * 认证成功
     */
    private static void certificationSuccessDialog(Context context){
        BaseCertificationSuccessDialog certificationSuccessDialog = new BaseCertificationSuccessDialog(context);
        certificationSuccessDialog.show();

    }

}
