/*
 * Wraps one page of history results from a JSON response: several double totals, paging numbers, a
 * success flag with a message, and the HistoryChildBean rows in Data. Gson binds each annotated
 * field by its @SerializedName key, and the accessors only read or replace stored values. url is
 * the one unannotated field, and the constructor starts it as an empty string.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HistoryParentBean {
    @SerializedName("tsl")
    private double tsl;//  订单手续费总和
    @SerializedName("tsp")
    private double tsp;//订单利润总和
    @SerializedName("tst")
    private double tst;//递延费总和
    @SerializedName("in")
    private double in;//当页订单利润总和
    @SerializedName("out")
    private double out;//当页递延费总和

    /**
     * The capitalized keys must match the response exactly, because Gson compares names
     * case-sensitively.
     */
    @SerializedName("PageIndex")
    private int PageIndex;
    @SerializedName("PageSize")
    private int PageSize;
    @SerializedName("PageCount")
    private int PageCount;
    @SerializedName("TotalCount")
    private int TotalCount;
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @SerializedName("Message")
    private String Message;
    /**
     * Data is null when the response omits the key. getData returns the stored list itself, so a
     * caller that adds rows changes this bean.
     */
    @SerializedName("Data")
    private ArrayList<HistoryChildBean> Data;

    private String url;// 拼接与刷新

    /**
     * Setting url here means getUrl returns a non-null value on a fresh instance. Gson calls a
     * no-arg constructor when one exists, so parsed instances start the same way unless the JSON
     * carries a url key.
     */
    public HistoryParentBean() {
        this.url = "";
    }

    public double getTsl() {
        return tsl;
    }

    public void setTsl(double tsl) {
        this.tsl = tsl;
    }

    public double getTsp() {
        return tsp;
    }

    public void setTsp(double tsp) {
        this.tsp = tsp;
    }

    public double getTst() {
        return tst;
    }

    public void setTst(double tst) {
        this.tst = tst;
    }

    public double getIn() {
        return in;
    }

    public void setIn(double in) {
        this.in = in;
    }

    public double getOut() {
        return out;
    }

    public void setOut(double out) {
        this.out = out;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<HistoryChildBean> getData() {
        return Data;
    }

    public void setData(ArrayList<HistoryChildBean> data) {
        Data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
