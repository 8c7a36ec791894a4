package com.stone.secure.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, Toast toast) {
        toast.show();
    }

    /**
     * 可在子线程调用，切到主线程显示
     */
    public static void showShortToastSafe(final Context context, final String msg) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(context, msg);
            }
        });
    }

    public static void showLongToastSafe(final Context context, final String msg) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showLongToast(context, msg);
            }
        });
    }
}
