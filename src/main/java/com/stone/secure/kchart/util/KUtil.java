/*
 * Static helpers for reading screen orientation, converting between dp, sp and pixels, and testing
 * strings, lists and maps for emptiness. Every unit conversion reads the system display metrics
 * from Resources.getSystem(), not the metrics of a given Context.
 */
package com.stone.secure.kchart.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * 工具类
 */
public class KUtil {

    /**
     * Configuration can also report an undefined orientation, so isLand and isPort may both be
     * false.
     */
    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPort(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for non-negative input, e.g. 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpTopx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Unlike dpTopx, the result is left unrounded as a float.
     */
    public static float dptopx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int pxTodp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so the result tracks text-size
     * settings.
     */
    public static int pxTosp(float pxValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int spTopx(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static boolean isEmpty(final String aString) {
        return TextUtils.isEmpty(aString);
    }

    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(final List<?> lst) {
        if (lst == null) {
            return true;
        }
        return lst.isEmpty();
    }

    public static boolean isEmpty(final Map<?, ?> map) {
        if (map == null) {
            return true;
        }
        return map.isEmpty();
    }


}
