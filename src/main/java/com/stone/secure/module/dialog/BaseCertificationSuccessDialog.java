/*
 * Shows a notice that cannot be cancelled and counts down four seconds, then closes itself and
 * calls PayHelper.goToPay. The "go" button does the same thing at once, while the close button
 * only closes the dialog and stops the timer. The timer is started in the constructor, so the
 * countdown runs from construction rather than from show().
 */
package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.module.helper.PayHelper;

public class BaseCertificationSuccessDialog extends Dialog {
    /**
     * Runs for 4000 ms in total and ticks every 1000 ms. Integer division truncates the remaining
     * time, so 3999 ms left shows as 3s.
     */
    protected CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_countdown != null) {
                tv_countdown.setText((millisUntilFinished / 1000) + "s后将自动跳转");
            }
        }

        @Override
        public void onFinish() {
            // Dismisses first and then opens the payment flow using the dialog's own context.
            dismiss();

            PayHelper.goToPay(getContext());
        }
    };
    private final TextView tv_countdown;

    public BaseCertificationSuccessDialog(Context context) {
        super(context, R.style.dialog);

        View view = View.inflate(context, R.layout.dialog_base_certification_success, null);
        TextView tvGoOnce = view.findViewById(R.id.tv_go_once);
        tv_countdown = view.findViewById(R.id.tv_countdown);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Cancelling here stops onFinish from firing later and calling goToPay behind the
                // user's back.
                if (timer != null) {
                    timer.cancel();
                }
            }
        });

        tvGoOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel before the explicit goToPay so that the payment flow is not opened a
                // second time when the countdown ends.
                if (timer != null) {
                    timer.cancel();
                }

                PayHelper.goToPay(getContext());
            }
        });


        if (timer != null) {
            timer.start();
        }


        setContentView(view);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        Display d = mWindow.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Point point = new Point();
        d.getSize(point);
        // Uses 95% of the screen width, so a 1080-pixel display gives 1026.
        lp.width = (int) (point.x * 0.95f); //宽度为屏幕的0.95

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应

        mWindow.setAttributes(lp);
    }

    /**
     * Registering a dismiss listener also cancels the countdown. Calling this after construction
     * therefore stops the automatic jump to payment, even though the dialog stays open.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (timer != null) {
            timer.cancel();
        }
    }
}
