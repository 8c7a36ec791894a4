/*
 * Full-screen coupon dialog with a text, an action image and a close icon. getInstance keeps one
 * static dialog and reuses it while the same activity asks for it; a different activity gets a
 * newly built one. Callers fill it through setText and setOnClickListener, and the close icon
 * dismisses it.
 */
package com.stone.secure.module.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.secure.R;

/**
 * 卡券弹窗
 */
public class CardCouponDialog extends Dialog {

    private TextView tv_text;
    private ImageView iv_bt;
    /**
     * This static reference keeps the last dialog, and with it its owner activity, until another
     * activity requests one.
     */
    private static CardCouponDialog cardCouponDialog;

    /**
     * A new dialog is created whenever the activity differs from the one the current dialog
     * belongs to.
     */
    public static CardCouponDialog getInstance(Activity activity) {
        if (cardCouponDialog == null || cardCouponDialog.getOwnerActivity() != activity) {
            cardCouponDialog = new CardCouponDialog(activity);
            cardCouponDialog.setOwnerActivity(activity);
        }
        return cardCouponDialog;
    }

    private CardCouponDialog(Context context) {
        super(context, R.style.Dialog_normal);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and set as the whole content; the view
        // references are then taken from it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_card_coupon, null);
        setContentView(view);
        tv_text = view.findViewById(R.id.tv_text);
        iv_bt = view.findViewById(R.id.iv_bt);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point screenPoint = new Point();
        display.getSize(screenPoint);
        // Width and height are both MATCH_PARENT, so the window fills the screen and the content
        // is centered within it.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }


    /**
     * Does nothing if the layout has no tv_text view.
     */
    public void setText(CharSequence text) {
        if (tv_text != null) {
            tv_text.setText(text);
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        // A null listener is ignored, so an earlier listener on the image stays in place; this
        // method cannot clear it.
        if (iv_bt != null && clickListener != null) {
            iv_bt.setOnClickListener(clickListener);
        }
    }

}
