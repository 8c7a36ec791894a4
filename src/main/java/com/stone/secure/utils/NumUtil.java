/*
 * Formats doubles as text with DecimalFormat. getRmbStr shortens large amounts with a K, W or M
 * suffix through formatCn.
 */
package com.stone.secure.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumUtil {
    /**
     * 保留两位小数
     */
    public static String format(String orign) {
        // Text that does not parse as a number, including null, prints as "0.00".
        double d = 0;
        try {
            d = Double.parseDouble(orign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the default locale's symbols, unlike format(double), so the decimal separator may
        // be a comma.
        return new DecimalFormat("0.00").format(d);
    }

    /**
     * 保留两位小数
     */
    public static String format(double orign) {
        // US symbols keep '.', so callers can parse the text back.
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(orign);
    }

    /**
     * 保留3位小数
     */
    public static String format3(double orign) {
        // "0.00#" keeps two or three decimals: 1.5 gives "1.50" and 1.2346 gives "1.235".
        return new DecimalFormat("0.00#").format(orign);
    }

    public static String formatPercent(double orign) {
        // The percent pattern multiplies by 100, so 0.1234 gives "12.34%".
        return new DecimalFormat("0.00%").format(orign);
    }

    /**
     * 取整
     *
     * @param orign
     * @return
     */
    public static String formatInt(double orign) {
        // "#" drops the fraction using DecimalFormat's default half-even rounding: 2.5 gives "2"
        // and 3.5 gives "4".
        return new DecimalFormat("#").format(orign);
    }

    public static String formatCn(double orign){
        return new DecimalFormat("0.00").format(orign);
    }

    /**
     * @param orign
     * @return 当大于1000的时候显示为 1.34K，大于10000显示 W，大于1000000显示 M
     */
    public static String getRmbStr(double orign) {
        // The comparisons are strict, so exactly 1000 stays "1000.00". 1,234,000 gives "1.23M" and
        // 25,000 gives "2.50W".
        if (orign > 1000000) {
            return NumUtil.formatCn(orign / 1000000d) + "M";
        } else if (orign > 10000) {
            return NumUtil.formatCn(orign / 10000d) + "W";
        } else if (orign > 1000) {
            return NumUtil.formatCn(orign / 1000d) +"K";
        } else {
            return NumUtil.formatCn(orign);
        }
    }
}
