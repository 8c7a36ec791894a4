package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.secure.R;

/**
 * 邮箱输入
 * Title, an email field and a tip line under it. The buttons only report to the listener, which
 * checks the address, shows problems in tvTip and closes the dialog; with no listener, cancel
 * closes it.
 */
public class ShareWithEmailDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private EditText etEmail;
    /**
     * 错误提示，调用方直接设置内容和显示
     */
    public TextView tvTip;
    private TextView tvCancel;
    private TextView tvSure;

    private onShareEmailOnClikListener listener;

    public ShareWithEmailDialog(Context context) {
        super(context, R.style.Dialog_normal);
        View view = View.inflate(context, R.layout.dialog_share_with_email, null);
        tvTitle = view.findViewById(R.id.tv_title);
        etEmail = view.findViewById(R.id.et_email);
        tvTip = view.findViewById(R.id.tv_tip);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
        // Invisible rather than gone, so showing a tip does not move the buttons.
        tvTip.setVisibility(View.INVISIBLE);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        lp.width = (int) (point.x * 0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 输入框提示文字
     */
    public void setEtEmailTip(String tip) {
        etEmail.setHint(tip);
    }

    public void setTvSureButtonText(String text) {
        tvSure.setText(text);
    }

    public void setListener(onShareEmailOnClikListener listener) {
        this.listener = listener;
    }

    /**
     * The typed address without surrounding spaces.
     */
    public String getEmailText() {
        return etEmail.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (listener != null) {
                listener.onCancle(this);
            } else {
                dismiss();
            }
        } else if (v == tvSure) {
            if (listener != null) {
                listener.onSure(this);
            }
        }
    }

    public interface onShareEmailOnClikListener {
        void onCancle(ShareWithEmailDialog dialog);

        void onSure(ShareWithEmailDialog dialog);
    }
}
