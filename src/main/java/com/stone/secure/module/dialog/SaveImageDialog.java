/*
 * Offers a save action and a cancel row in a dialog pinned to the bottom of the screen at 95% of
 * its width. The save button calls the listener given to the constructor and then closes the
 * dialog. The layout is set in the constructor, while window position and size wait for onCreate.
 */
package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.stone.secure.R;

public class SaveImageDialog extends Dialog {
    private OnPhotoDialogClickListener listener;

    public SaveImageDialog(@NonNull Context context, OnPhotoDialogClickListener listener1) {
        super(context, R.style.MyAnimDialog);
        listener=listener1;
        init();

    }

    private void init() {
        View parentView = getLayoutInflater().inflate(R.layout.dialog_save_image, null);
        parentView.findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the save button does nothing, and does not even close the
                // dialog.
                if(listener!=null){
                    listener.onSaveClick();
                    dismiss();
                }
            }
        });
        parentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(parentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        android.view.WindowManager.LayoutParams params =window.getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        // Bottom gravity makes lp.y an offset up from the bottom edge, so the dialog sits 20 px
        // above it.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 95% of the display width, truncated: 1080 px gives 1026 px.
        lp.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        lp.y=20;
        window.setAttributes(lp);
    }

    public interface OnPhotoDialogClickListener {
        void onSaveClick();
    }
}
