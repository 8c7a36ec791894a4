package com.stone.secure.kchart.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class KDateUtil {

    /**
     * Seconds since 1970 for a "yyyy-MM-dd HH:mm:ss" time read in the device's time zone; a "T"
     * between date and time is accepted too. Text that does not parse gives 0.
     */
    public static int getTime(String time) {
        if (time == null) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            return (int) (format.parse(time.trim().replace("T", " ")).getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}
