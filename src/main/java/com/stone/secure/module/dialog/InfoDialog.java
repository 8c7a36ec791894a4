/*
 * Builds a centred information dialog with a message and an OK button. It is created through
 * newDialog and filled in with setMessage, which returns the dialog for chaining. Unlike the other
 * dialogs here, a tap outside it closes it.
 */
package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.stone.secure.R;

public class InfoDialog extends Dialog implements View.OnClickListener {
    public TextView tvMessage;
    public Button btnOk;
    private Context context;

    public static InfoDialog newDialog(Context context){
        return new InfoDialog(context);
    }

    /**
     * The constructor is private, so instances come only from newDialog. The view is inflated and
     * bound during construction, which lets setMessage work before show().
     */
    private InfoDialog(Context context) {
        super(context, R.style.dialog);
        this.context=context;
        initDialog();
    }

    private void initDialog() {
        View contentView = View.inflate(context, R.layout.dialog_info, null);
        setContentView(contentView);

        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        Display dispaly = dialogWindow.getWindowManager().getDefaultDisplay();
        Point point=new Point();
        dispaly.getSize(point);
        // Uses 85% of the screen width, so a 1080-pixel display gives 918, and the height wraps
        // the content.
        params.width = (int) (point.x * 0.85f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(params);

        initView(contentView);
    }

    private void initView(View view){
        btnOk = view.findViewById(R.id.btn_ok);
        tvMessage = view.findViewById(R.id.tv_dialog_message);

        // A single listener serves the dialog, and onClick compares the clicked view against
        // btnOk.
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v== btnOk){
            dismiss();
        }
    }

    /**
     * Returns this so calls can be chained, e.g. newDialog(ctx).setMessage(text).show().
     */
    public InfoDialog setMessage(String msg) {
        tvMessage.setText(msg);
        return this;
    }
}
