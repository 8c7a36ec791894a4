/*
 * Describes one calendar entry: a publication flag, a numeric ID and importance, and text for
 * time, country, name, earlier, forecast and public values, influence and a country URL. Each
 * field has a getter and setter that store and return it unchanged, and CalendarListResult gathers
 * these entries in a list.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class CalendarInfoResult implements Serializable {

    /**
     * Accessed as isPublished and setPublished, without the Is prefix the field carries.
     */
    private boolean IsPublished;
    /**
     * ID and Importance are primitives, so an entry never given them reads 0, indistinguishable
     * from a real zero.
     */
    private int ID;
    private String Time;
    private String Country;
    private String CalendarName;
    /**
     * Values stay strings, so comparing them numerically needs parsing by the caller; the
     * underscore carries into getBefore_value and setBefore_value.
     */
    private String Before_value;
    private String ForecastValue;
    private String PublicValue;
    private int Importance;
    private String Influence;
    private String CountryUrl;


    public String getCountryUrl() {
        return CountryUrl;
    }

    public void setCountryUrl(String countryUrl) {
        CountryUrl = countryUrl;
    }


    public String getInfluence() {
        return Influence;
    }

    public void setInfluence(String influence) {
        Influence = influence;
    }

    public boolean isPublished() {
        return IsPublished;
    }

    public void setPublished(boolean published) {
        IsPublished = published;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getCalendarName() {
        return CalendarName;
    }

    public void setCalendarName(String calendarName) {
        CalendarName = calendarName;
    }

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
}
