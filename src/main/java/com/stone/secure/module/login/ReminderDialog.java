/*
 * Centred, wrap-content dialog that shows the given message with two choices. Giving up dismisses
 * it, finishes the owning activity and reports a click event through CensusHelper, while the
 * open-account choice only dismisses it. Touching outside the dialog also closes it.
 */
package com.stone.secure.module.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;
import com.stone.secure.module.helper.CensusHelper;

public class ReminderDialog extends Dialog {

    private String content;
    @BindView(R.id.tv_give_up)
    TextView tv_give_up;
    @BindView(R.id.tv_open_account)
    TextView tv_open_account;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv)
    ImageView iv;

    public ReminderDialog(final Activity context, String content) {
        super(context, R.style.Dialog_normal);
        this.content = content;
        initDialog(context);
    }

    private void initDialog(final Activity context) {
        View view = View.inflate(context, R.layout.remind_dialog, null);
        Window window = this.getWindow();
        window.setContentView(view);

        // The annotated fields are looked up again with findViewById just below, so those direct
        // lookups are what the rest of initDialog uses.
        ButterKnife.bind(view, this);

        this.setCanceledOnTouchOutside(true);
        iv = (ImageView) view.findViewById(R.id.iv);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        tv_give_up = (TextView) view.findViewById(R.id.tv_give_up);
        tv_open_account = (TextView) view.findViewById(R.id.tv_open_account);
        // content must be set by the constructor before initDialog, because the message is copied
        // into the view here only once.
        tv_tip.setText(content);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both sizes wrap the content, so the dialog is only as large as its layout.
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tv_give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderDialog.this.dismiss();
                context.finish();

                // The report is sent after finish, with fixed event values, and only for the
                // give-up choice.
                CensusHelper.requestCRM(context, "rr9", "真实开户取消开户数", "click", "", "");
            }
        });

        tv_open_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderDialog.this.dismiss();
            }
        });
    }


}
