/*
 * Shows an image captcha in a dialog whose window is 85% of the screen width and asks the user to
 * type the code. The image is fetched from the captcha address once when the dialog is built and
 * again on each tap of the image. Confirming passes the trimmed input to the listener set through
 * setListener and closes the dialog, while cancel only closes it.
 */
package com.stone.secure.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.stone.secure.R;
import com.stone.secure.net.Api;
import com.stone.secure.utils.SampleImageLoader;
import com.stone.secure.utils.StringUtil;

/**
 * 图片验证码
 */
public class PictureCodeDialog extends Dialog {

    private LinearLayout ll_confrim; //确定
    private LinearLayout ll_cancel; // 取消
    private ImageView mCodeImage; //图片验证码图像
    private EditText mEdittext;
    /**
     * Optional; when it is null, confirm still closes the dialog but the typed code is passed
     * nowhere.
     */
    private OnConfrimClickListener listener;

    public PictureCodeDialog(Context context) {
        super(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_email_validation, null);
        mCodeImage = view.findViewById(R.id.iv_obtain_code);
        mEdittext = view.findViewById(R.id.et_code_input);
        ll_confrim = view.findViewById(R.id.ll_confrim);

        ll_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces is checked as an empty
                // string; on empty input a hint is shown and the dialog stays open.
                if (StringUtil.isEmpty(mEdittext.getText().toString().trim())) {
                    Toast.makeText(context,R.string.tip_verification_Code,Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.onConfrimClick(mEdittext.getText().toString().trim());
                }
                dismiss();
            }
        });
        ll_cancel = view.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureCodeDialog.this.dismiss();
            }
        });

        mCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new loader is made for each tap, so every tap requests a fresh image into the
                // same view.
                SampleImageLoader sampleImageLoader = new SampleImageLoader();
                sampleImageLoader.getPicture(Api.getGetPictureCode(), mCodeImage);
            }
        });
        setContentView(view);
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width becomes 85% of the display width, truncated to whole pixels: a 1080 px wide
        // display gives 918 px.
        p.width = (int) (d.getWidth() * 0.85); // 宽度设置为屏幕的0.85
        dialogWindow.setAttributes(p);
        // Loads the first image while the dialog is being built, before any tap.
        new SampleImageLoader().getPicture(Api.getGetPictureCode(), mCodeImage);
    }

    public void setListener(OnConfrimClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfrimClickListener {
        void onConfrimClick(String code);
    }

}
