package com.stone.secure.module.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;

/**
 * 自动关闭的提示弹窗
 * A message without buttons that closes itself after AUTO_CLOSE_TIME.
 */
public class AutoDismissDialog extends SimpleMsgDialog {

    private static final long AUTO_CLOSE_TIME = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public AutoDismissDialog(Context context) {
        super(context);
        hideTitle();
        hideCancleButton();
        hideSureButton();
        setContentCenter();
    }

    /**
     * Shows the dialog and starts the countdown again, so a dialog reused for a second message
     * stays up for the full time.
     */
    public void autoCloseShow() {
        handler.removeCallbacks(closeRunnable);
        show();
        handler.postDelayed(closeRunnable, AUTO_CLOSE_TIME);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(closeRunnable);
        super.dismiss();
    }
}
