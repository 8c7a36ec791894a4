/*
 * Formats millisecond times as date strings and tells whether a time falls on today, all in the
 * device's default time zone and locale.
 */
package com.stone.secure.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTool {

    // 毫秒 -> yyyy-MM-dd
    public static String getDate(long time) {
        // A new formatter is built on each call, so no SimpleDateFormat, which is not thread-safe,
        // is ever shared between callers.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    // 毫秒 -> 当天开始 yyyy-MM-dd 00:00:00
    public static String getStatDateTime(long time) {
        return getDate(time) + " 00:00:00";
    }

    // 毫秒 -> yyyy-MM-dd HH:mm:ss
    public static String getDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 是否和现在同一天（本机时区）
     */
    public static boolean IsToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        // Year and day of year are compared together, because the day alone would also match the
        // same date in other years.
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
