/*
 * Shows one modal progress dialog at a time for the whole process. The dialog is held in a single
 * static field. show always dismisses any earlier dialog before building a new one, and dismiss
 * removes it.
 */
package com.stone.secure.net.rxnet.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class RxProgressDialogUtil {
    private static ProgressDialog progressDialog;

    public static void show(Context context, String message) {
        dismiss();
        setUpDialog(context, message);
        try {
            // Showing can throw when the Context's window is no longer valid. The error is printed
            // and swallowed, so the caller continues.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both touch-outside and back-button cancel are disabled, so the dialog only goes away when
     * dismiss() is called.
     */
    private static void setUpDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    public static void dismiss() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The reference is cleared even when dismiss threw, so the next show builds a fresh
        // dialog.
        progressDialog = null;
    }
}
