// Stand-in for SmartRefreshLayout 1.0.x (not served here): dp to px with the system density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * Rounded to the nearest px, e.g. 10 dp at density 3 gives 30.
     */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
