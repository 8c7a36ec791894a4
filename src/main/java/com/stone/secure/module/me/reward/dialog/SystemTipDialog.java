/*
 * Centered dialog with two modes chosen by type. Type 1 shows a fixed system notice with a confirm
 * button. Any other type shows the passed content, parsed as HTML, under the exchange-rules title
 * with the confirm button hidden. The constructor stores type and content and then runs init,
 * which inflates the layout, binds the views, fills the texts, wires both buttons to dismiss and
 * finally sizes the window.
 */
package com.stone.secure.module.me.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;

public class SystemTipDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private int type = 0;
    private String content = "";

    public SystemTipDialog(Context context, int type, String content) {
        super(context, R.style.Dialog_normal);
        // Both fields must be set before init, because init and setLayout read them.
        this.type = type;
        this.content = content;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_system_tip, null);
        setContentView(view);
        // Binding must follow inflation, because ButterKnife looks up the ids inside this inflated
        // view.
        ButterKnife.bind(this, view);
        if (type == 1) {
            tvTitle.setText("系统提示");
            tvContent.setText("为了提升平台的使用体验，现将赠金奖励系统全面升级，您原赠金点已同步迁移至新系统，有效期至2023年6月30日23:59请您及时兑换使用。");
            tvSure.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("赠金点兑换规则");
            // The content argument is used only in this branch; in type 1 it is ignored.
            tvContent.setText(Html.fromHtml(content));
            tvSure.setVisibility(View.GONE);
        }
        // The confirm listener is attached in both modes, though the button is visible only for
        // type 1.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setLayout();
    }


    /**
     * 适配宽高
     */
    private void setLayout() {
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        Display d = win.getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        // Width is 85% of the display width, so a 1080 px wide display gives 918 px.
        lp.width = (int) (p.x * 0.85f);
        // The notice wraps its text, while the rules view takes 60% of the display height, so 1920
        // px gives 1152 px and long rules scroll or clip within it.
        if (type == 1)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        else
            lp.height = (int) (p.y * 0.6f);
        win.setAttributes(lp);

    }
}
