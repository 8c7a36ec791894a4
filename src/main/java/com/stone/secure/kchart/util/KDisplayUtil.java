package com.stone.secure.kchart.util;

import android.content.Context;

public class KDisplayUtil {

    /**
     * Rounds to the nearest pixel with the context's density, e.g. 30dp at density 2.75 gives 83.
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
