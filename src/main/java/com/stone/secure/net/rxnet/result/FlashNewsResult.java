/*
 * Groups flash-news entities into one FlashNewsResult per calendar day. getSortSources sorts the
 * entities with TimeComparator and collects each distinct "yyyy-MM-dd" day string. It sorts those
 * days with TimeStrComparator in the same direction. For each day it builds a child whose year,
 * month and day come from getText and whose datas come from getSortChilds. Every step parses
 * entity times with timeStamp2Date, so each entity time must be in "yyyy-MM-dd HH:mm:ss" form.
 */
package com.stone.secure.net.rxnet.result;

import android.text.TextUtils;

import com.stone.secure.utils.winutil.LogUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlashNewsResult implements Serializable {

    /**
     * Day key in "yyyy-MM-dd" form, as produced by dateFormat with its default pattern.
     */
    private String time;
    /**
     * Year, month and day are the three dash-separated parts of time; they are empty when time has
     * fewer than three parts.
     */
    private String day;
    private String month;
    private String year;

    /**
     * Entities whose time falls on this day, ordered by the same condition used for the days.
     */
    private List<FlashNewsEntity> datas;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<FlashNewsEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<FlashNewsEntity> datas) {
        this.datas = datas;
    }

    /**
     * 将源数据集合按时间排序
     *
     * @param list      源数据集合
     * @param condition 排序条件--》{@link TimeComparator}
     * @return result
     */
    public static synchronized List<FlashNewsResult> getSortSources(List<FlashNewsEntity> list, int condition) {
        // Null or empty input returns this empty list rather than null.
        List<FlashNewsResult> result_list = new ArrayList<>();
        if (list == null || list.size() == 0) return result_list;
        // Collections.sort works in place, so the caller's list is reordered as well.
        Collections.sort(list, new TimeComparator(condition));
        List<String> timeList = new ArrayList<>();
        for (FlashNewsEntity entity : list) {
            // Both "2017-08-12 09:30:00" and "2017-08-12 15:00:00" reduce to "2017-08-12", so the
            // contains check keeps one entry per day.
            String time = dateFormat(timeStamp2Date(entity.getTime(), ""), "");
            if (!timeList.contains(time)) {
                timeList.add(time);
            }
        }
        // Days are sorted separately because the set of day strings is built independently of the
        // entity order.
        Collections.sort(timeList, new TimeStrComparator(condition));
        for (String timeStr : timeList) {
            FlashNewsResult child = new FlashNewsResult();
            child.setTime(timeStr);
            // For "2017-08-12" this gives year "2017", month "08" and day "12".
            child.setYear(getText(timeStr, 0));
            child.setMonth(getText(timeStr, 1));
            child.setDay(getText(timeStr, 2));
            // getSortChilds rescans the whole list for each day, so the work grows with the number
            // of days times the number of entities.
            child.setDatas(getSortChilds(timeStr, list, condition));
            result_list.add(child);
        }
        return result_list;
    }

    /**
     * Returns the flag-th dash-separated part of str. It returns "" when str is empty, has no
     * dash, or splits into fewer than three parts. Each call also logs the first three parts.
     */
    private static String getText(String str, int flag) {
        if (TextUtils.isEmpty(str)) return "";
        if (!str.contains("-")) return "";
        String[] strings = str.split("-");
        if (strings.length == 0) return "";
        if (strings.length < 3) return "";
        LogUtil.e("FlashNewsResult >>> str = " + strings[0] + "-" + strings[1] + "-" + strings[2]);
        // flag is clamped into range, so with three parts flag -1 reads index 0 and flag 5 reads
        // index 2.
        if (flag < 0) flag = 0;
        if (flag >= strings.length) flag = strings.length - 1;
        return strings[flag];
    }

    /**
     * @param time      时间 eg.2017-08-12
     * @param list      资讯数据源
     * @param condition 排序条件--》{@link TimeComparator}
     * @return 该日期下按时间排序的资讯
     */
    private static synchronized List<FlashNewsEntity> getSortChilds(String time, List<FlashNewsEntity> list, int condition) {
        // An empty day key returns the input list itself, unfiltered and unsorted.
        if (TextUtils.isEmpty(time)) return list;
        List<FlashNewsEntity> result_list = new ArrayList<>();
        for (FlashNewsEntity entity : list) {
            String tempStr = dateFormat(timeStamp2Date(entity.getTime(), ""), "");
            if (TextUtils.equals(tempStr, time)) {
                result_list.add(entity);
            }
        }
        // The filtered list is sorted again so each day's entries follow the requested direction
        // on their own.
        Collections.sort(result_list, new TimeComparator(condition));
        return result_list;
    }


    /**
     * 时间比较类
     */
    public static class TimeComparator implements Comparator<FlashNewsEntity> {
        private int mCondition;
        public static final int CONDITION_DESC = 0;
        public static final int CONDITION_ASC = 1;

        public TimeComparator(int condition) {
            this.mCondition = condition;
        }


        @Override
        public int compare(FlashNewsEntity lhs, FlashNewsEntity rhs) {
            // Starts at -1, becomes 0 only for equal instants, and is overridden by the early
            // return of 1. Any condition other than 0 or 1 skips both branches and so yields only
            // 0 or -1.
            int result = -1;
            Date lsDate = timeStamp2Date(lhs.getTime(), "");
            Date rsDate = timeStamp2Date(rhs.getTime(), "");
            // With CONDITION_DESC, lhs 09:00 and rhs 10:00 make lsDate.before(rsDate) true, so the
            // method returns 1 and 10:00 sorts first.
            if (mCondition == CONDITION_DESC) {
                //倒叙
                if (lsDate.before(rsDate)) return 1;

            } else if (mCondition == CONDITION_ASC) {
                //正叙
                if (lsDate.after(rsDate)) return 1;
            }
            if (lsDate.getTime() == rsDate.getTime()) {
                result = 0;
            }
            return result;
        }
    }


    /**
     * Parses timeStamp with pattern, which defaults to "yyyy-MM-dd HH:mm:ss" when empty. It uses
     * Locale.CHINA and returns null after printing the stack trace on a ParseException. A new
     * SimpleDateFormat is made per call, so no formatter instance is shared between callers.
     */
    public static Date timeStamp2Date(String timeStamp, String pattern) {
        if (TextUtils.isEmpty(pattern)) pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats date with pattern, which defaults to "yyyy-MM-dd", so a parsed "2017-08-12 09:30:00"
     * becomes "2017-08-12".
     */
    public static String dateFormat(Date date, String pattern) {
        if (TextUtils.isEmpty(pattern)) pattern = "yyyy-MM-dd";
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.CHINA);
        return df.format(date);
    }

    /**
     * 日期字符串比较类
     */
    public static class TimeStrComparator implements Comparator<String> {
        private int mCondition;
        public static final int CONDITION_DESC = 0;
        public static final int CONDITION_ASC = 1;

        public TimeStrComparator(int condition) {
            this.mCondition = condition;
        }

        @Override
        public int compare(String lhs, String rhs) {
            int result = -1;
            Date lsDate = timeStamp2Date(lhs, "yyyy-MM-dd");
            Date rsDate = timeStamp2Date(rhs, "yyyy-MM-dd");

            if (mCondition == CONDITION_DESC) {
                if (lsDate.before(rsDate)) return 1;
            } else if (mCondition == CONDITION_ASC) {
                if (lsDate.after(rsDate)) return 1;
            }

            if (lsDate.getTime() == rsDate.getTime()) {
                result = 0;
            }
            return result;
        }
    }


    /**
     * One news item. Only its time is read by the grouping code above; the other fields are just
     * carried along.
     */
    public static class FlashNewsEntity implements Serializable {
        private boolean isPreFrist;
        private String id;
        private String title;
        private String url;
        private String time;
        private String context;
        private boolean isread;

        public boolean isPreFrist() {
            return isPreFrist;
        }

        public void setPreFrist(boolean preFrist) {
            isPreFrist = preFrist;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public boolean isread() {
            return isread;
        }

        public void setIsread(boolean isread) {
            this.isread = isread;
        }
    }
}
