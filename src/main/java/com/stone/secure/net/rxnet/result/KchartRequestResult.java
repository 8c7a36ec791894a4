/*
 * Holds K-chart request parameters. Gson maps each one to a one-letter JSON key: s, p, l, t, e and
 * r. Only the first five are packed by KchartRequestBase64Result; RequestId travels only through
 * this bean.
 */
package com.stone.secure.net.rxnet.result;

import com.google.gson.annotations.SerializedName;

public class KchartRequestResult {

    /**
     * The SerializedName letters are what appears in JSON, so renaming a Java field leaves the
     * wire key unchanged.
     */
    @SerializedName("s")
    public String Symbol;// 商品代号
    @SerializedName("p")
    public int Period;// K线周期
    @SerializedName("l")
    public int LatestCount; // 数量
    /**
     * Start and end times are ints, so they must fit the int range.
     */
    @SerializedName("t")
    public int StartTime;// 开始时间
    @SerializedName("e")
    public int EndTime;//结束时间
    /**
     * RequestId is not used by KchartRequestBase64Result.setB.
     */
    @SerializedName("r")
    public String RequestId;


    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }

    public int getPeriod() {
        return Period;
    }

    public void setPeriod(int period) {
        Period = period;
    }

    public int getLatestCount() {
        return LatestCount;
    }

    public void setLatestCount(int latestCount) {
        LatestCount = latestCount;
    }

    public int getStartTime() {
        return StartTime;
    }

    public void setStartTime(int startTime) {
        StartTime = startTime;
    }

    public int getEndTime() {
        return EndTime;
    }

    public void setEndTime(int endTime) {
        EndTime = endTime;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
