/*
 * Shows a small notice popup placed from the screen's top-left corner at a caller-given point. The
 * popup is shifted right by KUtil.dpTopx(136) and has no dimmed background behind it.
 */
package com.stone.secure.module.trade.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.stone.secure.R;
import com.stone.secure.kchart.util.KUtil;

public class SmallNoticeDialog extends AppCompatDialog {

    public SmallNoticeDialog(Context context,float x,float y) {
        super(context, R.style.Dialog_normal);
        initDialog(x,y);
    }

    private void initDialog(float x,float y) {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_small_notice_activity, null));
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the popup undimmed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        // With TOP|LEFT gravity, lp.x and lp.y are offsets from the left and top edges; both are
        // truncated to int.
        lp.x = (int) (x + KUtil.dpTopx(136));
        lp.y = (int) y;
        window.setAttributes(lp);

    }
}
