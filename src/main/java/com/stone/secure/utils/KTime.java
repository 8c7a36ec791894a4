/*
 * Converts time strings to epoch milliseconds and formats instants as text. Parsing and the
 * "Socket" formatters use SocketTransactionManager.getTimeZone(). The "Http" formatters and day
 * use getKchartTimeZone(), so the same instant can print differently depending on which method is
 * called. Each method builds its own SimpleDateFormat, so calls share no formatter state.
 */
package com.stone.secure.utils;

import com.stone.secure.net.socket.SocketTransactionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class KTime {
    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss" in the socket time zone. Returns 0 when the text does not
     * match the pattern.
     */
    public static long timeMillis(String date) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sd.setTimeZone(SocketTransactionManager.getInstance().getTimeZone());
        long timeMillis;

        try {
            Date parse = sd.parse(date);
            timeMillis = parse.getTime();
        } catch (ParseException e) {
            timeMillis = 0;
        }

        return timeMillis;
    }

    public static String minuteSocket(long timeMillis) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        sd.setTimeZone(SocketTransactionManager.getInstance().getTimeZone());
        return sd.format(new Date(timeMillis));
    }

    public static String minuteHttp(long timeMillis) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        sd.setTimeZone(SocketTransactionManager.getInstance().getKchartTimeZone());
        return sd.format(new Date(timeMillis));
    }

    public static String dateSocket(long timeMillis) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd");
        sd.setTimeZone(SocketTransactionManager.getInstance().getTimeZone());
        return sd.format(new Date(timeMillis));
    }

    public static String dateHttp(long timeMillis) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd");
        sd.setTimeZone(SocketTransactionManager.getInstance().getKchartTimeZone());
        return sd.format(new Date(timeMillis));
    }

    public static String day(long timeMillis) {
        SimpleDateFormat sd = new SimpleDateFormat("MM-dd HH:mm");
        sd.setTimeZone(SocketTransactionManager.getInstance().getKchartTimeZone());
        return sd.format(new Date(timeMillis));
    }

    /**
     * Formats the instant in UTC to second precision and parses it back in UTC. The result is the
     * input with its milliseconds dropped: 1500 becomes 1000. If the parse fails, the input is
     * returned unchanged.
     */
    public static long toUTC(long timeMillis) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        String format = sd.format(new Date(timeMillis));
        try {
            Date date = sd.parse(format);
            timeMillis = date.getTime();
        } catch (ParseException e) {
        }
        return timeMillis;
    }
}
