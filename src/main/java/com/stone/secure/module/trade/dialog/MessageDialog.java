/*
 * Shows a centered message dialog whose title, message, button row and two buttons are public
 * fields set up in the constructor. Both buttons are routed through onClick, which reads the
 * listener on every tap, so setOnDialogClickLisenter can be called any time before the user taps.
 * Cancel always dismisses, calling clickCancle first if a listener is set. OK calls clickOk if a
 * listener is set and then leaves the dialog open; with no listener it just dismisses.
 */
package com.stone.secure.module.trade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

    /** 取消按钮  */
    public Button btnCancle;
    /** 确定按钮  */
    public Button btnOk;
    
    public TextView tvTitle;
    
    public TextView tvMessage;

    public LinearLayout llButtom;

    /**
     * Optional; while null, both buttons only dismiss.
     */
    private OnDialogClickLisenter onDialogClickLisenter;

    /**
     * clickOk is not followed by dismiss, so a listener that wants the dialog closed must dismiss
     * it itself.
     */
    public interface OnDialogClickLisenter{
        public void clickOk();
        public void clickCancle();
    }

    private Context context;

    public MessageDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        initDialog();
    }

    private void initDialog(){
        View view = View.inflate(context, R.layout.dialog_message, null);
        setContentView(view);
        
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // 85% of the display width, e.g. 720 px gives 612 px.
        lp.width = (int) (point.x*0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView(view);
    }
    
    private void initView(View contentView) {
        btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        btnCancle = (Button) contentView.findViewById(R.id.btn_cancle);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        tvMessage = (TextView) contentView.findViewById(R.id.tv_dialog_message);
        llButtom = (LinearLayout) contentView.findViewById(R.id.ll_buttom);
        // Registering the dialog itself sends both buttons into onClick below.
        btnCancle.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }
    
    /**
     * Sets only the message body; the title is set through tvTitle directly.
     */
    public void setMessage(String message){
        tvMessage.setText(message);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the fields set in initView.
        if (v == btnCancle){
            if (onDialogClickLisenter != null){
                onDialogClickLisenter.clickCancle();
                dismiss();
            }else {
                dismiss();
            }
        }

        // With a listener, the dialog stays showing after clickOk returns.
        if (v == btnOk){
            if (onDialogClickLisenter != null){
                onDialogClickLisenter.clickOk();
            }else {
                dismiss();
            }
        }
    }

    public void setOnDialogClickLisenter(OnDialogClickLisenter onDialogClickLisenter) {
        this.onDialogClickLisenter = onDialogClickLisenter;
    }
}
