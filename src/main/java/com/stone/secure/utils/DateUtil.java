package com.stone.secure.utils;

import com.stone.secure.net.socket.SocketTransactionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times in the server's time zone (SocketTransactionManager), whatever the device's.
 * Dates are "yyyy-MM-dd", date times "yyyy-MM-dd HH:mm:ss"; server times come as
 * "yyyy-MM-ddTHH:mm:ss" (maybe with ".sss").
 */
public class DateUtil {

    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(SocketTransactionManager.getInstance().getTimeZone());
        return format.format(date);
    }

    private static Date parse(String str, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(SocketTransactionManager.getInstance().getTimeZone());
        return format.parse(str);
    }

    /**
     * 服务器时间 "2017-01-10T15:40:00.000" 转成 "2017-01-10 15:40:00" 再解析
     */
    private static Date parseServerTime(String time) throws ParseException {
        String s = time.replace("T", " ");
        if (s.contains(".")) {
            s = s.substring(0, s.indexOf("."));
        }
        return parse(s, FORMAT_DATE_TIME);
    }

    private static Calendar todayStart() {
        Calendar calendar = Calendar.getInstance(SocketTransactionManager.getInstance().getTimeZone());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // 毫秒 -> yyyy-MM-dd HH:mm:ss
    public static String getLongTimeString(long time) {
        return format(new Date(time), FORMAT_DATE_TIME);
    }

    // 当前时间 yyyy-MM-dd HH:mm:ss
    public static String getNowDateTime() {
        return format(new Date(), FORMAT_DATE_TIME);
    }

    // 当前日期 yyyy-MM-dd
    public static String getNowDate() {
        return format(new Date(), FORMAT_DATE);
    }

    // 当前日期 yyyy-MM-dd，也是日志文件名
    public static String getNowTime2() {
        return format(new Date(), FORMAT_DATE);
    }

    /**
     * Server time to "yyyy/MM/dd HH:mm:ss". Text that can't be read is returned as it is.
     */
    public static String getDateTime(String time) {
        if (time == null) return "";
        try {
            return format(parseServerTime(time), "yyyy/MM/dd HH:mm:ss");
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Server time to "yyyy-MM-dd HH:mm:ss". Text that can't be read is returned as it is.
     */
    public static String getDateTimeWithCrossbar(String time) {
        if (time == null) return "";
        try {
            return format(parseServerTime(time), FORMAT_DATE_TIME);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * "yyyy-MM-dd" to milliseconds at the start of that day; 0 when it can't be read.
     */
    public static long getDateTimeLong(String date) {
        try {
            return parse(date, FORMAT_DATE).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it can't be read.
     */
    public static long dateToStamp(String dateTime) {
        try {
            return parse(dateTime, FORMAT_DATE_TIME).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it can't be read.
     */
    public static long getTimeLong(String dateTime) {
        return dateToStamp(dateTime);
    }

    /**
     * 资讯时间：1分钟内"刚刚"，1小时内"x分钟前"，当天"x小时前"，更早为 MM-dd HH:mm。
     * Text that can't be read is returned as it is.
     */
    public static String getUpdateTime(String time) {
        if (time == null) return "";
        Date date;
        try {
            date = parseServerTime(time);
        } catch (ParseException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff >= 0 && date.getTime() >= todayStart().getTimeInMillis()) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return format(date, "MM-dd HH:mm");
    }

    // 今天 00:00:00
    public static String getTodayStartDateTime() {
        return format(todayStart().getTime(), FORMAT_DATE_TIME);
    }

    public static String getTodayStartTimeSecond() {
        return format(todayStart().getTime(), FORMAT_DATE_TIME);
    }

    public static String getTodayStartTime() {
        return format(todayStart().getTime(), FORMAT_DATE_TIME);
    }

    // 今天 23:59:59
    public static String getTodayEndTime() {
        return format(new Date(), FORMAT_DATE) + " 23:59:59";
    }

    // 最近一周/一月/三月的起始日期
    public static String getWeekStartDate() {
        Calendar calendar = todayStart();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return format(calendar.getTime(), FORMAT_DATE);
    }

    public static String getMonthStartDate() {
        Calendar calendar = todayStart();
        calendar.add(Calendar.MONTH, -1);
        return format(calendar.getTime(), FORMAT_DATE);
    }

    public static String get3MonthStartDate() {
        Calendar calendar = todayStart();
        calendar.add(Calendar.MONTH, -3);
        return format(calendar.getTime(), FORMAT_DATE);
    }

    public static String getWeekStartDateTime() {
        Calendar calendar = todayStart();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return format(calendar.getTime(), FORMAT_DATE_TIME);
    }

    public static String getMonthStartDateTime() {
        Calendar calendar = todayStart();
        calendar.add(Calendar.MONTH, -1);
        return format(calendar.getTime(), FORMAT_DATE_TIME);
    }

    public static String get3MonthStartDateTime() {
        Calendar calendar = todayStart();
        calendar.add(Calendar.MONTH, -3);
        return format(calendar.getTime(), FORMAT_DATE_TIME);
    }

    /**
     * 本月最后一天 23:59:59
     */
    public static String getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance(SocketTransactionManager.getInstance().getTimeZone());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), FORMAT_DATE) + " 23:59:59";
    }

    /**
     * Seconds to "x天x小时x分x秒"; e.g. 93784 gives "1天2小时3分4秒".
     */
    public static String timeConversion(long seconds) {
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return day + "天" + hour + "小时" + minute + "分" + second + "秒";
    }

    /**
     * The time part of a date time: "2021-09-14 08:30:00" gives "08:30:00". Text in another form
     * is returned as it is.
     */
    public static String getDate(String dateTime) {
        if (dateTime == null) return "";
        try {
            return format(parse(dateTime, FORMAT_DATE_TIME), "HH:mm:ss");
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * Milliseconds to "HH&mm&ss", hours not capped at 24; 3723000 gives "01&02&03".
     */
    public static String formatDuring(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return String.format(Locale.US, "%02d&%02d&%02d", hours, minutes, secs);
    }
}
