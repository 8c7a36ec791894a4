/*
 * Holds one market-signal payload made of four independent parts: a Solution push message, a
 * Calender entry, an Info note, and a list of News groups, each of which carries a list of source
 * titles. The nested static classes only store values through getters and setters. Nothing is
 * derived or checked, so any part left unset stays null. With a reflective mapper such as Gson,
 * which NoticeSettingsResult in this package imports, each field binds to the key spelled exactly
 * like it, so renaming a field here changes what it binds to.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

/**
 * 市场信号数据
 *
 */
public class MarketSignalResult {

    private SolutionResult Solution;
    private CalenderResult Calender;
    private InfoResult Info;
    /**
     * Inside this class, the name NewsResult resolves to the nested MarketSignalResult.NewsResult
     * below, not to the top-level NewsResult of the same package. This list therefore holds groups
     * of source titles rather than full news items.
     */
    private List<NewsResult> News;

    public SolutionResult getSolution() {
        return Solution;
    }

    public void setSolution(SolutionResult solution) {
        Solution = solution;
    }

    public List<NewsResult> getNews() {
        return News;
    }

    public void setNews(List<NewsResult> news) {
        News = news;
    }

    public CalenderResult getCalender() {
        return Calender;
    }

    public void setCalender(CalenderResult calender) {
        Calender = calender;
    }

    public InfoResult getInfo() {
        return Info;
    }

    public void setInfo(InfoResult info) {
        Info = info;
    }

    /**
     * Push message attached to the signal. PushContent and PushContentWithoutTag are stored as
     * separate values, and the class never derives one from the other.
     */
    public static class SolutionResult {

        private String CreateTime;
        private String PushContent;
        private String PushContentWithoutTag;
        private String PushTitle;


        public String getPushContentWithoutTag() {
            return PushContentWithoutTag;
        }

        public void setPushContentWithoutTag(String pushContentWithoutTag) {
            PushContentWithoutTag = pushContentWithoutTag;
        }

        public String getPushTitle() {
            return PushTitle;
        }

        public void setPushTitle(String pushTitle) {
            PushTitle = pushTitle;
        }

        public String getPushContent() {
            return PushContent;
        }

        public void setPushContent(String pushContent) {
            PushContent = pushContent;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }

    /**
     * Calendar values such as Before_value, ForecastValue and PublicValue are kept as strings, so
     * comparing them numerically needs parsing by the caller.
     */
    public static class CalenderResult {

        private String Before_value;
        private String CalendarName;
        private String ForecastValue;
        /**
         * Importance is a primitive int, so it reads 0 when never set, while the String fields
         * around it read null.
         */
        private int Importance;
        private String PublicValue;
        private String Time;

        public String getBefore_value() {
            return Before_value;
        }

        public void setBefore_value(String before_value) {
            Before_value = before_value;
        }

        public String getForecastValue() {
            return ForecastValue;
        }

        public void setForecastValue(String forecastValue) {
            ForecastValue = forecastValue;
        }

        public String getPublicValue() {
            return PublicValue;
        }

        public void setPublicValue(String publicValue) {
            PublicValue = publicValue;
        }

        public int getImportance() {
            return Importance;
        }

        public void setImportance(int importance) {
            Importance = importance;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getCalendarName() {
            return CalendarName;
        }

        public void setCalendarName(String calendarName) {
            CalendarName = calendarName;
        }
    }

    /**
     * Short note whose add time is kept as an unparsed string next to its content.
     */
    public static class InfoResult {
        private String addtime;
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

    }

    /**
     * Shares its simple name with the top-level NewsResult but is a different type. It only wraps
     * a list of SourceResult entries.
     */
    public static class NewsResult {

        private List<SourceResult> source;

        public List<SourceResult> getSource() {
            return source;
        }

        public void setSource(List<SourceResult> source) {
            this.source = source;
        }
        /**
         * Holds a single title per source entry.
         */
        public static class SourceResult{
              private String Title;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }
        }

    }


}
