/*
 * Groups three unrelated static helpers as nested classes: reading an asset file as text,
 * multiplying doubles through their decimal strings, and hiding the soft keyboard for an activity.
 */
package com.stone.secure.tools.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

public class UtilHepler {

    public static class AssetsUtil {

        /**
         * assets 下文件的UTF-8内容；读取失败返回 ""
         */
        public static String fileToString(Context context, String fileName) {
            // Declared outside the try so the finally block can close the stream even when opening
            // succeeded but reading failed.
            InputStream is = null;
            try {
                is = context.getAssets().open(fileName);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                // read returns -1 at the end of the stream; each chunk of up to 4096 bytes is
                // copied whole into out.
                while ((len = is.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // Bytes are decoded only after the whole file is read, so a multibyte character
                // split across two reads stays intact.
                return out.toString("UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                // A missing file also gives "", so callers cannot tell it apart from an empty
                // file.
                return "";
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    public static class DoubleUtil {

        /**
         * 精确乘法，0.1 * 100 得 10.0 而不是 10.000000000000002
         */
        public static Double mul(double d1, double d2) {
            // Double.toString gives the short decimal form, such as "0.1", so BigDecimal
            // multiplies 0.1 by 100 exactly and the product is rounded to a double only once.
            return new BigDecimal(Double.toString(d1)).multiply(new BigDecimal(Double.toString(d2))).doubleValue();
        }
    }

    public static class SoftKeyboardUtil {

        /**
         * 隐藏软键盘，进入页面时也不自动弹出
         */
        public static void disappearKeybaroad(Activity activity) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                // The hide call needs a window token from a view, so it only runs when some view
                // has focus.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
    }
}
