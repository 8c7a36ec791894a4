/*
 * A centered pop-up with a title, an HTML-capable content line, a bottom tip, and either a
 * left/right button pair or one full-width center button. The constructor inflates the layout,
 * looks up every view by id, wires the three buttons to this dialog as click listener and hides
 * the single-button row, so a fresh dialog shows the two-button form. Callers then set texts and
 * toggle visibility through the public methods before showing it. Button taps go through onClick
 * to an optional OnDialogClickListener; without one, left and center taps dismiss the dialog and a
 * right tap does nothing.
 */
package com.stone.secure.module.dialog.xsdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;
import com.stone.secure.utils.SysUtil;

public class XsjyNewDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;//标题
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.single_button_layout)
    public RelativeLayout single_button_layout; //只有一个按钮布局
    @BindView(R.id.tv_center)
    public TextView tv_center;

    /**
     * Optional; while it is null, onClick falls back to dismissing the dialog for the left and
     * center buttons.
     */
    private OnDialogClickListener onDialogClickListener;

    /**
     * The content's top margin as it was before the title was first hidden; null until
     * hideOrShowTitle(false) runs, then kept so it can be restored.
     */
    private Integer contentTopMargin;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public XsjyNewDialog(Context context) {
        super(context, R.style.Dialog_normal);

        init();
    }

    /**
     * Views are assigned here by findViewById, so they are usable as soon as the constructor
     * returns; the window is centered and sized to wrap its content in both directions.
     */
    protected void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_xsjy_new_base, null);
        setContentView(view);

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvBottomTip = (TextView) view.findViewById(R.id.tv_bottom_tip);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvContent = (TextView) view.findViewById(R.id.tv_content);

        single_button_layout = (RelativeLayout) view.findViewById(R.id.single_button_layout);
        // The single-button row starts hidden; hideOrShowCenterButton(true) is what brings it up.
        single_button_layout.setVisibility(View.GONE);

        tv_center = (TextView) view.findViewById(R.id.tv_center);
        tv_center.setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        ButterKnife.bind(view, this);

    }


    /**
     * 显示或影藏 title
     *
     * @param ishide
     */
    public void hideOrShowTitle(boolean ishide) {
        // True makes the title visible and false removes it as GONE, so it takes no space in the
        // layout.
        tvTitle.setVisibility(ishide ? View.VISIBLE : View.GONE);

        if (!ishide) {//如果隐藏，将内容 topMargin 设为 40dp
            // The cast requires tvContent's parent to be a LinearLayout. The original margin is
            // restored when the title is shown again.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            // Recorded only on the first hide, so a second hide in a row cannot overwrite it with
            // the already-applied 40dp value; for example original 16, hide, hide, show still
            // restores 16.
            if (contentTopMargin == null) {
                contentTopMargin = params.topMargin;
            }
            params.topMargin = SysUtil.dpTopx(40);
            tvContent.setLayoutParams(params);
        } else if (contentTopMargin != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            params.topMargin = contentTopMargin;
            tvContent.setLayoutParams(params);
        }

    }

    /**
     * 设置 title
     *
     * @param title
     */
    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置 title 加粗
     *
     * @param title
     */
    public void setTitleBoldText(String title) {
        tvTitle.setText(title);
        tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    /**
     * 设置标题粗体
     */
    public void setTvTitleBold() {
        // Keeps the current font family and only adds bold, whereas setTitleBoldText switches the
        // title to the default family.
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
    }

    /**
     * 显示或影藏 content
     *
     * @param ishide
     */
    public void hideOrShowContent(boolean ishide) {
        // As with the other toggles here, true shows the view and false removes it from the
        // layout.
        tvContent.setVisibility(ishide ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示或影藏 底部提示
     *
     * @param ishide
     */
    public void hideOrShowBottomTip(boolean ishide) {
        tvBottomTip.setVisibility(ishide ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示或隐藏 左边 代表关闭的按钮
     *
     * @param ishide
     */
    public void hideOrShowLeftFixedButton(boolean ishide) {
        tvLeft.setVisibility(ishide ? View.VISIBLE : View.GONE);
        if (!ishide) {
            // Replaces the right button's layout params with a fresh fixed size of dpTopx(120) by
            // dpTopx(40), dropping any weight or margins the layout gave it; the left margin is
            // zeroed so the lone right button has no gap on its left.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SysUtil.dpTopx(120), SysUtil.dpTopx(40));
            params.leftMargin = 0;
            tvRight.setLayoutParams(params);
        }
    }

    /**
     * 显示或隐藏 左侧按钮
     *
     * @param ishide
     */
    public void hideOrShowLeftButton(boolean ishide) {
        tvLeft.setVisibility(ishide ? View.VISIBLE : View.GONE);

        if (!ishide) {
            // Unlike hideOrShowLeftFixedButton, this keeps the right button's existing size and
            // only removes its left margin; the cast needs tvRight to sit in a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvRight.getLayoutParams();
            params.leftMargin = 0;
            tvRight.setLayoutParams(params);
        }
    }

    /**
     * 显示或隐藏 右侧按钮
     *
     * @param ishide
     */
    public void hideOrShowRightButton(boolean ishide) {
        tvRight.setVisibility(ishide ? View.VISIBLE : View.GONE);

    }

    /**
     * 显示或隐藏 单个按钮充满宽
     *
     * @param ishide
     */
    public void hideOrShowCenterButton(boolean ishide){
        // Switches between the two button modes in one call: true shows the center row and hides
        // both side buttons, false does the reverse.
        single_button_layout.setVisibility(ishide? View.VISIBLE :View.GONE);

        tvRight.setVisibility(ishide ? View.GONE : View.VISIBLE);
        tvLeft.setVisibility(ishide ? View.GONE : View.VISIBLE);
    }


    /**
     * 设置 content  现支持内容标签
     *
     * @param content
     */
    public void setContentText(String content) {
        // The text is parsed as HTML, so tags are rendered and characters such as < or & are read
        // as markup; setContentHtmlText does the same.
        tvContent.setText(Html.fromHtml(content));
    }

    /**
     * 设置 content  现支持内容标签
     *
     * @param content
     */
    public void setContentHtmlText(String content) {
        tvContent.setText(Html.fromHtml(content));

    }


    /**
     * 设置 左侧 text
     *
     * @param text
     */
    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    /**
     * 设置 右侧 text
     *
     * @param text
     */
    public void setRightText(String text) {
        tvRight.setText(text);
    }


    /**
     * 设置 单个按钮 text
     *
     * @param text
     */
    public void setCenterText(String text) {
        tv_center.setText(text);
    }



    @Override
    public void onClick(View v) {
        // Dispatch on view id; the three buttons registered in init are the views that route here.
        switch (v.getId()) {
            case R.id.tv_center:
                // A set listener takes over fully: it receives this dialog and must dismiss it
                // itself if the dialog should close.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCenterClickListener(v, this);
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_right:
                if (onDialogClickListener != null) {
                    // No dismiss fallback here: with no listener a right tap leaves the dialog
                    // open.
                    onDialogClickListener.onRightClickListener(v, this);
                }
                break;
            case R.id.tv_left:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onLeftClickListener(v, this);
                } else {
                    dismiss();
                }
                break;
        }
    }


    /**
     * Callback for the three buttons; each method gets the tapped view and this dialog.
     */
    public interface OnDialogClickListener {
        void onCenterClickListener(View v, Dialog dialog);

        void onRightClickListener(View v, Dialog dialog);

        void onLeftClickListener(View v, Dialog dialog);
    }

}
