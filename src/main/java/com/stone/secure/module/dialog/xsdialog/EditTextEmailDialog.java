/*
 * Base dialog whose content is a single email field; when the sure button is pressed, the base
 * callback runs first and then the trimmed input goes to the OnEdittextDialogCallback.
 */
package com.stone.secure.module.dialog.xsdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.stone.secure.R;
import com.stone.secure.module.dialog.xsdialog.callback.OnEdittextDialogCallback;

/**
 * 邮箱输入
 */
public class EditTextEmailDialog extends XsjyBaseDialog {
    /**
     * Assigned in initDialog, which the base constructor calls; because the field has no
     * initializer, the value is not wiped after super() returns.
     */
    private EditText edittext;
    private OnEdittextDialogCallback callback;
    public EditTextEmailDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_edittext_email_dialog, null);
        edittext = mView.findViewById(R.id.edittext);
        setCustomContentView(mView);
    }
    /**
     * An overload separate from the base setCallback, so a base callback and an input callback can
     * both be registered.
     */
    public EditTextEmailDialog setCallback(OnEdittextDialogCallback callback) {
        this.callback = callback;
        return this;
    }
    @Override
    protected void onSure() {
        super.onSure();
        // Without a callback the text is dropped; this class never dismisses itself here.
        if(callback != null){
            callback.onInputText(edittext.getText().toString().trim());
        }
    }
}
