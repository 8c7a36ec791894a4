/*
 * Offers camera, album and cancel choices in a dialog anchored to the bottom of the screen and
 * reports the choice through OnPhotoDialogClickListener. The layout is inflated in the
 * constructor. The window size and position are applied in onCreate, which runs when the dialog is
 * first shown or created.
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

import com.stone.secure.R;

public class PhotoDialog extends Dialog {
    private OnPhotoDialogClickListener listener;

    public PhotoDialog(Context context, OnPhotoDialogClickListener listener) {
        super(context, R.style.MyAnimDialog);
        this.listener = listener;

        init();
    }

    private void init() {
        View view = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
        view.findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, the camera and album buttons do nothing, not even dismiss.
                // With a listener, the callback runs before the dialog is dismissed.
                if (listener != null) {
                    listener.onCameraClick();
                    dismiss();
                }

            }
        });
        view.findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClick();
                    dismiss();
                }
            }
        });

        // Cancel always dismisses, whether or not a listener was given.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        window.setGravity(Gravity.BOTTOM);
        // Re-reads the window attributes; the height is left at the window's default.
        lp = window.getAttributes();
        // Uses the deprecated Display.getWidth; a 1080-pixel display gives (int)(1080 * 0.95) =
        // 1026.
        lp.width = (int) (defaultDisplay.getWidth() * 0.95); // 宽度为屏幕宽度的0.95
        // With BOTTOM gravity, y lifts the window 20 pixels up from the bottom edge of the screen.
        lp.y = 20; // 加入点间隔，其实就是window原点为屏幕下端中央，用此来调整一个偏移
        window.setAttributes(lp);
    }

    public interface OnPhotoDialogClickListener {
        void onCameraClick();

        void onAlbumClick();
    }
}
