/*
 * Formats a number as a whole figure with grouping, using the default locale's symbols.
 */
package com.stone.secure.tools;

import java.text.DecimalFormat;

public class FormatUtil {

    /**
     * 千分位分隔，整数显示：1234567 -> "1,234,567"
     */
    public static String formatTosepara(double data) {
        return new DecimalFormat("#,##0").format(data);
    }
}
