package com.stone.secure.module.order;

import android.widget.TextView;

import java.text.NumberFormat;

public class OrderUtil {

    /**
     * value must be numeric text. parseDouble throws NullPointerException on null and
     * NumberFormatException on empty text.
     */
    public static String formatStr(NumberFormat format, String value) {
        double d = Double.parseDouble(value);
        return format.format(d);
    }

    public static String formatStr(NumberFormat format, double value) {
        return format.format(value);
    }

    /**
     * Rounds by formatting and parsing back, so the format must emit plain digits with '.' and no
     * grouping. An output like "1,234.5" throws here.
     */
    public static double formatNum(NumberFormat format, String value) {
        double d = Double.parseDouble(value);
        return Double.parseDouble(format.format(d));
    }

    public static double formatNum(NumberFormat format, double value) {
        return Double.parseDouble(format.format(value));
    }


    public static String getText(TextView textView){
        return textView.getText().toString().trim();
    }
}
