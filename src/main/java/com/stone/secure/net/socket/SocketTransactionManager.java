/*
 * Holds the latest ServerBean pushed over the socket and derives from it the server time zone and
 * a holiday table keyed by symbol, where the key All holds periods that apply to every symbol.
 * Until setServerBean has run, and whenever the offset falls outside -12..12, GMT+8 is used. The
 * two date helpers convert between the T-separated form stored in holiday periods and a
 * space-separated form.
 */
package com.stone.secure.net.socket;

import com.stone.secure.bean.socket.ServerBean;
import com.stone.secure.bean.socket.WorkTimePeriod;
import com.stone.secure.utils.AppSettingUtil;
import com.stone.secure.utils.SysUtil;

import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketTransactionManager {

    public static final String KEY = "All";

    /**
     * Created on the first getInstance call.
     */
    private static SocketTransactionManager timeZoneManager;

    private ServerBean serverBean;
    //休市时间（公告时间）
    private Map<String, CopyOnWriteArrayList<WorkTimePeriod>> holidayMap = new ConcurrentHashMap<>();

    public static SocketTransactionManager getInstance() {
        if (timeZoneManager == null) {
            timeZoneManager = new SocketTransactionManager();
        }
        return timeZoneManager;
    }

    private SocketTransactionManager() {
    }

    public ServerBean getServerBean() {
        return serverBean;
    }

    /**
     * handleWorkDay only appends, so each call clears the map before adding the periods again.
     * The bean and its Data.Holidays must be non-null.
     */
    public void setServerBean(ServerBean serverBean) {
        this.serverBean = serverBean;
        holidayMap.clear();
        handleWorkDay();
    }

    //服务器时区
    public TimeZone getTimeZone() {
        // A new TimeZone is built from the offset string on each call, so a new server bean takes
        // effect on the next call.
        return TimeZone.getTimeZone(getZoneString());
    }

    //服务器时区
    public synchronized TimeZone getKchartTimeZone() {
        return TimeZone.getTimeZone(getZoneString());
    }

    /**
     * Checks the All list first, then the symbol's own list; any period whose inHoliday(time) is
     * true makes the result false, and an empty table means trading is allowed.
     */
    public boolean isInTradeTime(String symbol, long time) {
        //是否存在休市时间表
        if (holidayMap == null || SysUtil.isEmpty(holidayMap)) {
            return true;
        } else {
            CopyOnWriteArrayList<WorkTimePeriod> holiday = holidayMap.get(KEY);
            if (holiday != null && !SysUtil.isEmpty(holiday)) {
                for (WorkTimePeriod time1 : holiday) {
                    if (time1 == null) {
                        continue;
                    }
                    if (time1.inHoliday(time)) {
                        return false;
                    }
                }
            }

            holiday = holidayMap.get(symbol);
            if (holiday != null && !SysUtil.isEmpty(holiday)) {
                for (WorkTimePeriod time2 : holiday) {
                    if (time2 == null) {
                        continue;
                    }
                    if (time2.inHoliday(time)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads the app setting, not the server bean: a winter tag of "0" means summer time, while any
     * other value or null does not.
     */
    public boolean isSummerTime() {
        return "0".equals(AppSettingUtil.getInstance().get().getIsWinterTag());
    }

    /**
     * Dates are normalised with checkDateFormatWithT and written back into the bean's items, so
     * the stored bean holds the converted strings too; periods with the same Symbol, including
     * All, share one list in server order.
     */
    private void handleWorkDay() {
        for (ServerBean.HolidaysBean item : serverBean.Data.Holidays) {
            item.WorkFrom = checkDateFormatWithT(item.WorkFrom);
            item.WorkTo = checkDateFormatWithT(item.WorkTo);
            if (!holidayMap.containsKey(item.Symbol)) {
                CopyOnWriteArrayList<WorkTimePeriod> periods = new CopyOnWriteArrayList<>();
                periods.add(new WorkTimePeriod(item.WorkFrom, item.WorkTo, item.Enabled));
                holidayMap.put(item.Symbol, periods);
            } else {
                holidayMap.get(item.Symbol).add(new WorkTimePeriod(item.WorkFrom, item.WorkTo, item.Enabled));
            }
        }
    }

    private String getZoneString() {
        if (serverBean == null) {
            return "GMT+8";
        }
        // Example: ServerTimeZone 2 with summer time on gives 3 and "GMT+3"; -5 without summer
        // time gives "GMT-5", because the negative number already carries its sign.
        int res = serverBean.Data.ServerTimeZone + (serverBean.Data.IsOpenSummerTime ? 1 : 0);
        if (res > 12 || res < -12) {
            return "GMT+8";
        }
        return res >= 0 ? "GMT+" + res : "GMT" + res;
    }

    /**
     * Same calculation as getZoneString, returning the hour offset with 8 as the fallback, so the
     * two stay consistent.
     */
    public int getZoneNum() {
        if (serverBean == null) {
            return 8;
        }
        int res = serverBean.Data.ServerTimeZone + (serverBean.Data.IsOpenSummerTime ? 1 : 0);
        if (res > 12 || res < -12) {
            return 8;
        }
        return res;
    }

    /**
     * Returns "" for null or empty input. Example: "yyyy-MM-dd HH:mm:ss.000" becomes
     * "yyyy-MM-ddTHH:mm:ss" and a time-only "09:30:00" becomes "T09:30:00"; every space is
     * replaced, and input that already holds a T only loses ".000".
     */
    public String checkDateFormatWithT(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        if (!s.contains("T")) {
            if (s.contains(" ")) {
                s = s.replace(" ", "T");
            } else {
                s = "T" + s;
            }
        }
        if (s.contains(".000")) {
            s = s.replace(".000", "");
        }
        return s;
    }

    /**
     * 将T替换成" "并去掉".000"，方便 SimpleDateFormat 解析
     */
    public String checkDateFormatReplaceSss(String s) {
        // Reverses checkDateFormatWithT for full date-times; a time-only "T09:30:00" becomes "
        // 09:30:00" with a leading space.
        if (s == null || s.isEmpty()) {
            return "";
        }
        if (s.contains("T")) {
            s = s.replace("T", " ");
        }
        if (s.contains(".000")) {
            s = s.replace(".000", "");
        }
        return s;
    }
}
