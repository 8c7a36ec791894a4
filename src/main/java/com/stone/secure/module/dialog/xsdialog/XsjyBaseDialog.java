/*
 * Abstract dialog frame. The constructor inflates a shell with an optional image, a title, a
 * content container and cancel/sure buttons, sizes the window, and then calls the subclass's
 * initDialog to add content through setCustomContentView. The buttons route to onCancle and
 * onSure, which only notify the OnBaseDialogCallback. Closing is left to subclasses or to the
 * callback, and every dismiss also notifies the dismiss callback. The setters return this for
 * chained configuration ending in onShow.
 */
package com.stone.secure.module.dialog.xsdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.module.dialog.xsdialog.callback.OnBaseDialogCallback;
import com.stone.secure.module.dialog.xsdialog.callback.OnDialogDismissCallBack;

/**
 * 弹出窗基类
 */
public abstract class XsjyBaseDialog extends Dialog {
    private ImageView imageview;
    private LinearLayout ll_content;
    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_sure;
    private OnBaseDialogCallback callback;
    public XsjyBaseDialog(Context context) {
        super(context, R.style.Dialog_normal);
        // Because init, and through it initDialog, runs inside this constructor, subclass fields
        // set in initDialog must not have initializers, or those initializers would overwrite them
        // after super() returns.
        init();
    }
    public XsjyBaseDialog setCallback(OnBaseDialogCallback callback){
        this.callback = callback;
        return this;
    }
    protected void init() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_xsjy_base, null);
        imageview = mView.findViewById(R.id.imageview);
        ll_content = mView.findViewById(R.id.ll_content);
        tv_title = mView.findViewById(R.id.tv_title);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        // The sure button is the view with id tv_right.
        tv_sure = mView.findViewById(R.id.tv_right);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancle();
            }
        });
        setContentView(mView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        Point size = new Point();
        d.getSize(size);
        // The width is 85% of the display, truncated; a 1080-pixel-wide display gives 918.
        lp.width = (int) (size.x * 0.85F); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度根据需要自己调整
        dialogWindow.setAttributes(lp);
        // initDialog runs last so the ll_content container exists when the subclass adds to it.
        initDialog();
    }

    public abstract void initDialog();

    protected void setCustomContentView(View customContentView){
        // Only valid from initDialog onward; before init runs, ll_content is still null.
        ll_content.addView(customContentView);
    }

    public XsjyBaseDialog setTouchOutside(boolean isTouchOutside){
        setCanceledOnTouchOutside(isTouchOutside);
        return this;
    }

    /**
     * The base versions do not dismiss, so pressing a button leaves the dialog open unless a
     * subclass or the callback closes it.
     */
    protected void onCancle() {
        if(callback!=null) {
            callback.onCancle(this);
        }
    }

    protected void onSure() {
        if(callback!=null) {
            callback.onSure(this);
        }
    }


    private OnDialogDismissCallBack dismissCallBack;

    public XsjyBaseDialog setDismissCallBack(OnDialogDismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
        return this;
    }

    @Override
    public void dismiss() {
        // Dialog.cancel also goes through dismiss, so back presses and outside taps trigger this
        // callback too; it runs on every call.
        super.dismiss();
        if (dismissCallBack != null) {
            dismissCallBack.dismiss();
        }
    }

    public XsjyBaseDialog setImageViewRes(int imageViewRes){
        // A resource id of 0 is ignored and the image visibility is left as it is.
        if(imageview!=null&&imageViewRes!=0) {
            imageview.setVisibility(View.VISIBLE);
            imageview.setImageResource(imageViewRes);
        }
        return this;
    }

    /**
     * An overload taking String, not an override of Dialog.setTitle, so it shows and fills the
     * in-layout title instead of the window title.
     */
    public XsjyBaseDialog setTitle(String title){
        if(tv_title!=null){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        return this;
    }

    public XsjyBaseDialog setCancleButtonText(String text){
        if(tv_cancel!=null){
            tv_cancel.setText(text);
        }
        return this;
    }

    public XsjyBaseDialog setSureButtonText(String text){
        if(tv_sure!=null){
            tv_sure.setText(text);
        }
        return this;
    }


    /**
     * GONE also removes the button's space, so the remaining button can take the room.
     */
    public XsjyBaseDialog hideCancleButton(){
        if(tv_cancel!=null){
            tv_cancel.setVisibility(View.GONE);
        }
        return this;
    }


    public XsjyBaseDialog hideSureButton(){
        if(tv_sure!=null){
            tv_sure.setVisibility(View.GONE);
        }
        return this;
    }

    public XsjyBaseDialog hideTitle(){
        if(tv_title!=null){
            tv_title.setVisibility(View.GONE);
        }
        return this;
    }

    public XsjyBaseDialog onShow(){
        // Wraps show so the dialog can be shown at the end of a setter chain.
        show();
        return this;
    }

    public XsjyBaseDialog setRightBtnBgColor(int color){
        if(tv_sure!=null){
            tv_sure.setBackgroundColor(color);
        }
        return this;
    }

    public XsjyBaseDialog setRightBtnTxtColor(int color){
        if(tv_sure!=null){
            tv_sure.setTextColor(color);
        }
        return this;
    }
}
