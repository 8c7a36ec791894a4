/*
 * Tests whether the current time of day lies in one open-to-close window. inWork cuts both stored
 * strings to their time part with checkT, converts them to seconds with getSecondsInDay, reads the
 * clock in SocketTransactionManager's time zone and compares, treating an open later than the
 * close as a window that spans midnight.
 */
package com.stone.secure.bean.socket;

import android.text.TextUtils;

import com.stone.secure.net.socket.SocketTransactionManager;

import java.util.Calendar;

public class OpenTimePeriod {

    // 开盘时间
    private String o;
    // 收盘时间
    private String c;

    public OpenTimePeriod(String openTime,String closeTime){
        this.o=openTime;
        this.c=closeTime;
    }


    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getC() {
        // A close ending in 00:00:00 becomes 23:59:59, so with open 08:00:00 (28800) the close
        // counts as 86399 rather than 0.
        if (c!=null&&c.endsWith("00:00:00")){
            return "1970-01-01T23:59:59";
        }
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getClosePrice() {
        return c;
    }


    public boolean inWork() {
        //不在任何交易时间段内
        if (c == null || o == null) {
            return false;
        }
        int open = 0;//开盘时间秒数
        int close = 0;//收盘时间秒数
        int currentTem = 0;
        try {
            if (!TextUtils.isEmpty(getC()) && !TextUtils.isEmpty(getO())) {
                open = getSecondsInDay(checkT(getO()));
                close = getSecondsInDay(checkT(getC()));
                Calendar calendar = Calendar.getInstance(SocketTransactionManager.getInstance().getTimeZone());
                currentTem = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //当前时间是否在交易时间秒数内
        if (open > close) {
            return (currentTem >= open || currentTem <= close);
        } else {
            return (currentTem >= open && currentTem <= close);
        }
    }

    private int getSecondsInDay(String timeHMS) {
        int seconds = 0;
        try {
            String[] temp = timeHMS.split(":");
            // Needs three numeric colon-separated parts, or the catch leaves 0; "08:30:15" gives
            // 28800 + 1800 + 15 = 30615.
            seconds = Integer.parseInt(temp[0]) * 60 * 60 + Integer.parseInt(temp[1]) * 60 + Integer.parseInt(temp[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * Keeps only the part after T, so "1970-01-01T23:59:59" becomes "23:59:59"; a string without T
     * comes back unchanged.
     */
    private String checkT(String dt) {
        if (dt.contains("T")) {
            String[] tem = dt.split("T");
            if (tem.length > 1) {
                return tem[1];
            }
        }
        return dt;
    }

}
