/*
 * Single-method callback for a dialog dismissal, taking no arguments.
 */
package com.stone.secure.module.dialog.xsdialog.callback;

public interface OnDialogDismissCallBack {
    void dismiss();
}
