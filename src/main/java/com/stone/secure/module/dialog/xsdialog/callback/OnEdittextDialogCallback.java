/*
 * Callback delivering the text a user entered in a dialog.
 */
package com.stone.secure.module.dialog.xsdialog.callback;

public interface OnEdittextDialogCallback {
    void onInputText(String inputText);
}
