/*
 * A small centred progress and result dialog: the caller sets the icon, title and tip, then shows
 * it with a turning icon through showLoading, or calls autoCloseShow to let it close by itself. A
 * main-thread Handler holds the pending close. dismiss always cancels that close and stops the
 * icon's animation, so a dialog closed early by hand is not closed again later and a reused dialog
 * does not keep turning.
 */
package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.secure.R;

/**
 * 账户激活/开户进度
 * An icon, a title and an optional tip. showLoading keeps the icon turning while a request runs;
 * autoCloseShow shows a result and closes it after AUTO_CLOSE_TIME.
 */
public class ActiviteDialog extends Dialog {

    /**
     * Milliseconds, as postDelayed reads it.
     */
    private static final long AUTO_CLOSE_TIME = 2000;

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvTip;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            // The timer can fire after the dialog was hidden another way; the check avoids
            // dismissing a dialog that is not showing.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public ActiviteDialog(Context context) {
        super(context, R.style.Dialog_normal);
        View view = View.inflate(context, R.layout.dialog_activite, null);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTip = view.findViewById(R.id.tv_tip);
        // The tip line stays hidden until setTip.
        tvTip.setVisibility(View.GONE);
        setContentView(view);
        // Touches outside do not close it; only dismiss, the timer or Back do.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Wrap content both ways, so the window is as big as the layout.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setIvIcon(int iconRes) {
        ivIcon.setImageResource(iconRes);
    }

    /**
     * Takes a String, so it sets the layout's title rather than the window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTip(String tip) {
        tvTip.setVisibility(View.VISIBLE);
        tvTip.setText(tip);
    }

    /**
     * 转动图标，表示处理中
     */
    public void showLoading() {
        // The pivot at 0.5 of the icon's own width and height turns it about its centre, one full
        // turn per 1000 ms, repeated without end and at even speed because of the linear
        // interpolator.
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        ivIcon.startAnimation(animation);
    }

    public void autoCloseShow() {
        // Clears a countdown still pending from an earlier call, so the full 2000 ms start from
        // this show.
        handler.removeCallbacks(closeRunnable);
        show();
        handler.postDelayed(closeRunnable, AUTO_CLOSE_TIME);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(closeRunnable);
        ivIcon.clearAnimation();
        super.dismiss();
    }
}
