/*
 * Callback pair for a dialog's cancel and confirm actions, each given the dialog.
 */
package com.stone.secure.module.dialog.xsdialog.callback;

import android.app.Dialog;

public interface OnBaseDialogCallback {
    void onCancle(Dialog baseDialog);

    void onSure(Dialog baseDialog);
}
