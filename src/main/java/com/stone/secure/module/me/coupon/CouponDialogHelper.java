/*
 * Builds three centered dialogs from coupon layouts. The first has a message with two buttons, the
 * second a message with one button that can be hidden, and the third a title, a message and two
 * buttons. Each factory inflates its layout, fills in texts and listeners, and hands the view to
 * build. build creates the Dialog and sets its window to 90% of the display width and wrap-content
 * height. The dialogs are returned unshown, so the caller must call show(). A button only closes
 * the dialog if the listener passed in does so.
 */
package com.stone.secure.module.me.coupon;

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
import android.widget.TextView;

import com.stone.secure.R;

public class CouponDialogHelper {

    public static Dialog createBase1Dialog(Context context
            , String content, String negativeTxt, String positiveTxt
            , View.OnClickListener negativeOnClick, View.OnClickListener positiveOnClick) {
        // Inflating with a null parent drops the root's layout params, so the dialog's size comes
        // from build instead.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_base, null);
        TextView textContent = dialogView.findViewById(R.id.tvContent);
        textContent.setText(content);
        dialogView.findViewById(R.id.tvNegative).setOnClickListener(negativeOnClick);
        dialogView.findViewById(R.id.tvPositive).setOnClickListener(positiveOnClick);
        ((TextView) dialogView.findViewById(R.id.tvNegative)).setText(negativeTxt);
        ((TextView) dialogView.findViewById(R.id.tvPositive)).setText(positiveTxt);
        return build(context, dialogView);
    }

    public static Dialog createBase2Dialog(Context context
            , String content, String positiveTxt, boolean visible
            , View.OnClickListener positiveOnClick) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_base_2, null);
        TextView textContent = dialogView.findViewById(R.id.tvContent);
        textContent.setText(content);
        dialogView.findViewById(R.id.tvPositive).setOnClickListener(positiveOnClick);
        // When visible is false the button is GONE and takes no space, though its listener and
        // text are still set.
        dialogView.findViewById(R.id.tvPositive).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((TextView) dialogView.findViewById(R.id.tvPositive)).setText(positiveTxt);
        return build(context, dialogView);
    }

    public static Dialog createBase3Dialog(Context context
            , String title, String content, String negativeTxt, String positiveTxt
            , View.OnClickListener negativeOnClick
            , View.OnClickListener positiveOnClick) {
        // Uses its own layout, which has a tvTitle view in addition to the content and both
        // buttons.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_base_3, null);
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialogView.findViewById(R.id.tvContent)).setText(content);
        dialogView.findViewById(R.id.tvPositive).setOnClickListener(positiveOnClick);
        dialogView.findViewById(R.id.tvNegative).setOnClickListener(negativeOnClick);
        ((TextView) dialogView.findViewById(R.id.tvNegative)).setText(negativeTxt);
        ((TextView) dialogView.findViewById(R.id.tvPositive)).setText(positiveTxt);
        return build(context, dialogView);
    }

    private static Dialog build(Context context, View dialogView) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // getSize gives the display size in pixels as the app sees it, which the width below
        // scales.
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        // The cast truncates: a 1080 px display gives 972, and 1081 px gives 972.9, which becomes
        // 972.
        lp.width = (int) (point.x * 0.9f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        return dialog;
    }
}
