package com.stone.secure.bean.socket;

import com.stone.secure.net.socket.SocketTransactionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One closed (holiday) period of a symbol, from ServerBean's holiday list. from and to come
 * through checkDateFormatWithT, so they are "T" plus unix seconds or "yyyy-MM-ddTHH:mm:ss"; both
 * count in server time.
 */
public class WorkTimePeriod {

    /**
     * true when the symbol is always open; the period then never closes it.
     */
    private boolean enabled;

    /**
     * Both ends in milliseconds (UTC), or -1 when that end could not be read.
     */
    private long fromMillis;
    private long toMillis;

    public WorkTimePeriod(String from, String to, boolean enabled) {
        this.enabled = enabled;
        // Read here, while the server time zone of the ServerBean that holds them is current.
        TimeZone zone = SocketTransactionManager.getInstance().getTimeZone();
        fromMillis = readMillis(from, zone);
        toMillis = readMillis(to, zone);
    }

    /**
     * Whether the time, in milliseconds as System.currentTimeMillis(), lies in this period, both
     * ends included. An end that could not be read never closes the symbol.
     */
    public boolean inHoliday(long time) {
        if (enabled || fromMillis < 0 || toMillis < 0) {
            return false;
        }
        return time >= fromMillis && time <= toMillis;
    }

    /**
     * "T1631580000" is 1631580000 s counted in server time, so the zone offset is taken off;
     * "2021-09-14T08:00:00" is read in the server zone.
     */
    private static long readMillis(String value, TimeZone zone) {
        if (value == null) {
            return -1;
        }
        String s = value.startsWith("T") ? value.substring(1) : value;
        if (s.isEmpty()) {
            return -1;
        }
        if (s.matches("\\d+")) {
            long local = Long.parseLong(s) * 1000;
            return local - zone.getOffset(local);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(zone);
        try {
            return format.parse(s).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
