/*
 * Asks the user to confirm closing an order and shows the order id in red inside a formatted
 * message. The confirm button dismisses the dialog and then calls the listener's clickOk, while
 * the close button only dismisses it. It reuses the listener interface declared in MessageDialog.
 */
package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.module.trade.dialog.MessageDialog;
import com.stone.secure.utils.TextUtils;

public class CloseOrderDialog extends Dialog {
    private MessageDialog.OnDialogClickLisenter lisenter;

    public void setLisenter(MessageDialog.OnDialogClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public CloseOrderDialog(Context context, String orderId) {
        super(context, R.style.dialog);

        View view = View.inflate(context, R.layout.dialog_closeorder, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog is dismissed before clickOk runs.
                dismiss();

                if (lisenter != null) {
                    lisenter.clickOk();
                }
            }
        });


        TextView tvContent = view.findViewById(R.id.tv_content);

        String mContent = getContext().getResources().getString(R.string.close_order);
        // The resource string is passed through TextUtils.Base64BaseToDefaultApi, and the result
        // is used as a String.format pattern with orderId as its one argument.
        mContent = String.format(TextUtils.Base64BaseToDefaultApi(mContent), orderId);

        SpannableString styledText = new SpannableString(mContent);
        // Colours a fixed range that starts at character 10 and spans orderId.length() characters;
        // an 8-character id colours indices 10 to 17. The formatted text must be at least 10 +
        // orderId.length() characters long or setSpan throws, and a null orderId fails at
        // length().
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#dd4a4a")), 10, 10 + orderId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(styledText);

        setContentView(view);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        Display d = mWindow.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Point point = new Point();
        d.getSize(point);
        // Uses 85% of the screen width, and the height wraps the content.
        lp.width = (int) (point.x * 0.85f); //宽度为屏幕的0.85

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应

        mWindow.setAttributes(lp);
    }
}
