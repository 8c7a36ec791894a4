/*
 * Builds a centred text dialog from a layout the caller chooses: the title as plain text, the
 * content parsed as HTML, an optional image and a confirm view that only closes it. Everything is
 * set in the constructor and there are no setters, so new text needs a new dialog. The window
 * takes 85% of the screen width and wraps its height.
 */
package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.secure.R;

/**
 * 协议/规则说明
 * Shows a title and a text (HTML allowed) in the layout the caller passes. That layout holds
 * tv_title, tv_content and tv_sure, and may hold iv_image for imageRes; an imageRes of 0 hides it.
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context, String content, String title, int layoutId, int imageRes) {
        super(context, R.style.Dialog_normal);
        View view = View.inflate(context, layoutId, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivImage = view.findViewById(R.id.iv_image);

        tvTitle.setText(title);
        // Html.fromHtml turns the markup into styled text; null or empty content becomes an empty
        // string and is not parsed.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        // Long rules scroll inside the text view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Layouts without iv_image give null here, so the image step is skipped and imageRes has
        // no effect.
        if (ivImage != null) {
            if (imageRes != 0) {
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setImageResource(imageRes);
            } else {
                ivImage.setVisibility(View.GONE);
            }
        }
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // 85% of the display width, e.g. a 1080 px wide screen gives 918 px.
        lp.width = (int) (point.x * 0.85f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
