/*
 * Pops up a promotional image that takes 80% of the screen width, with a close button under it.
 * The caller sets the picture with setUrl, which Glide loads into the view, and sets the target
 * with setLink. link is read only when the image is tapped, so setLink may come before or after
 * show. A null or empty link makes the tap just close the dialog.
 */
package com.stone.secure.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.stone.secure.R;
import com.stone.secure.module.main.MyWebViewActivity;

/**
 * 活动弹窗
 * The activity's image with a close button under it. Tapping the image closes the dialog and
 * opens the activity's link, when it has one.
 */
public class ActivityDialog extends Dialog {

    private Activity mActivity;
    private ImageView ivActivity;
    private String link;

    public ActivityDialog(Activity activity) {
        super(activity, R.style.Dialog_normal);
        this.mActivity = activity;
        View view = View.inflate(activity, R.layout.dialog_activity, null);
        ivActivity = view.findViewById(R.id.iv_activity);
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!TextUtils.isEmpty(link)) {
                    MyWebViewActivity.startWebActivity(mActivity, link, "");
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // 80% of the display width, e.g. a 1080 px wide screen gives 864 px; the height follows
        // the content.
        lp.width = (int) (point.x * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 活动图片地址
     */
    public void setUrl(String url) {
        // Glide.with(Activity) ties the request to the activity's lifecycle, so the load stops
        // when the activity is destroyed.
        Glide.with(mActivity).load(url).into(ivActivity);
    }

    /**
     * 点击图片打开的链接
     */
    public void setLink(String link) {
        this.link = link;
    }
}
