/*
 * Shows a centered login dialog and exposes its account label, username, password, open-account
 * text and two buttons as public fields. The constructor inflates the layout, sizes the window and
 * looks up the views, so callers can use the fields right after construction. Only cancel gets a
 * listener here, and it just dismisses; the OK button and the other views are left for callers to
 * wire up.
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
import android.widget.EditText;
import android.widget.TextView;

import com.stone.secure.R;

public class LoginDialog extends Dialog implements View.OnClickListener {

    /** 取消按钮  */
    public Button btnCancle;
    /** 确定按钮  */
    public Button btnOk;

    public TextView tvAccount;

    public EditText username;

    public EditText passwd;

    public TextView openAccount;

    private Context context;

    public LoginDialog(Context context) {
        // The theme goes to super before initDialog so that getWindow in initDialog already refers
        // to the themed window.
        super(context, R.style.dialog);
        this.context = context;
        initDialog();
    }

    private void initDialog(){
        View view = View.inflate(context, R.layout.dialog_login, null);
        setContentView(view);
        
        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Width is 85% of the display width, e.g. a 1080 px wide display gives 918 px; height
        // wraps the content.
        lp.width = (int) (point.x*0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The edited attributes take effect only once they are set back on the window.
        window.setAttributes(lp);

        initView(view);
    }
    
    private void initView(View contentView) {
        btnCancle = (Button) contentView.findViewById(R.id.btn_cancle);
        tvAccount = (TextView) contentView.findViewById(R.id.tv_account_type);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        
        username = (EditText) contentView.findViewById(R.id.edit_username);
        
        passwd = (EditText) contentView.findViewById(R.id.edit_passwd);
        
        openAccount = (TextView) contentView.findViewById(R.id.tv_open);
    }

    @Override
    public void onClick(View v) {
    }
}
