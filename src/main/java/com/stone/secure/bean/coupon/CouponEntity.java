/*
 * Models one user coupon record, filled from JSON through Gson @SerializedName keys, with a nested
 * Coupon object that describes the coupon definition. Coupon in turn holds a WithdrawalConfig, a
 * ValidityPeriod and a UseTime. Each is a static nested class, so it can be created without an
 * enclosing instance. Several Java names differ from their JSON keys, so renaming a field keeps
 * the mapping only if the annotation string stays the same. Times are held as unparsed strings,
 * money as int and profits as double, and each class's toString spells out its fields for logging.
 */
package com.stone.secure.bean.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * desc 我的点券实体
 */
public class CouponEntity implements Serializable {

    /**
     * Id : @!OIKK!@b470418a-40e8-4a8d-a83a-8542bf4c1800
     * RowId : 359
     * Name : 注册送抵用点券
     * Money : 138
     * StartTime : 2018-08-08 08:00:00
     * EndTime : 2018-08-16 00:00:00
     * Description : 仅限注册送用途
     * UserCouponStatua : 1
     * Type : 1
     * Profit : 0.0
     * UseTime : 2018-07-31T10:34:58.003
     * CloseOrderTime : 2018-08-31T10:34:59.033
     * ExtractMode : 0
     * Status : 2
     * GetChannel : 畅享视频
     * StopProfit : 0.0
     * StopLoss : 0.0
     * SymbolType : 3
     * CouponProfitExtractDesc : 无需审核
     * Symbols : USO,ZC,ZW,ZS
     * IsNew : true
     */
    @SerializedName("Id")
    public String id;
    /**
     * RowId is exposed as couponOrderId. orderId below is a separate string field filled from the
     * OrderId key.
     */
    @SerializedName("RowId")
    public int couponOrderId;
    @SerializedName("Name")
    public String name;
    /**
     * Money is an int, so Gson fails on a fractional value such as 138.5 instead of rounding it.
     */
    @SerializedName("Money")
    public int money;
    @SerializedName("StartTime")
    public String startTime;
    @SerializedName("EndTime")
    public String endTime;
    @SerializedName("Description")
    public String description;
    @SerializedName("UserCouponStatua")
    public int useCouponStatus;
    @SerializedName("Type")
    public int type;
    @SerializedName("Profit")
    public double profit;
    /**
     * This UseTime key fills userTime, a plain string. Coupon below maps its own UseTime key to a
     * UseTime object, so the same key name carries different shapes at the two levels.
     */
    @SerializedName("UseTime")
    public String userTime;
    @SerializedName("CloseOrderTime")
    public String closeTime;
    /**
     * ExtractMode is read into a String although the sample shows a number, so comparisons against
     * it are string comparisons.
     */
    @SerializedName("ExtractMode")
    public String withdrawalWay;
    @SerializedName("Status")
    public int withdrawalStatus;//0=不能提取 1=未提取 2=提取中 3=已提取 4=被取消
    @SerializedName("GetChannel")
    public String getChannel;
    @SerializedName("StopProfit")
    public double stopProfit;
    @SerializedName("StopLoss")
    public double stopLoss;
    @SerializedName("ExtractProft")
    public double extractProft;//最大可提取收益
    @SerializedName("SymbolType")
    public int symbolType;
    @SerializedName("CouponProfitExtractDesc")
    public String couponProfitExtractDesc;
    @SerializedName("Symbols")
    public String symbols;//使用时判断品种是否支持，逗号分割，品种相同只拼第一个
    @SerializedName("IsNew")
    public boolean isNew;//是否为新的点券收益
    @SerializedName("GYRemarks")
    public String gYRemarks;
    @SerializedName("IsNewProfit")
    public boolean isNewProfit;
    /**
     * Holds the IsRead flag. The Java name isRe1d is what callers and toString use.
     */
    @SerializedName("IsRead")
    public boolean isRe1d;

    @SerializedName("OrderId")
    public String orderId;

    /**
     * The nested coupon definition. It is null when the JSON has no Coupon key, so callers must
     * check before reading its fields.
     */
    @SerializedName("Coupon")
    public Coupon coupon;


    @Override
    public String toString() {
        // Concatenates the fields into one line. A null coupon prints as null; otherwise
        // Coupon.toString runs and in turn prints its own nested objects.
        return "CouponEntity{" +
                "id='" + id + '\'' +
                ", couponOrderId=" + couponOrderId +
                ", name='" + name + '\'' +
                ", money=" + money +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", description='" + description + '\'' +
                ", useCouponStatus=" + useCouponStatus +
                ", type=" + type +
                ", profit=" + profit +
                ", userTime='" + userTime + '\'' +
                ", closeTime='" + closeTime + '\'' +
                ", withdrawalWay='" + withdrawalWay + '\'' +
                ", withdrawalStatus=" + withdrawalStatus +
                ", getChannel='" + getChannel + '\'' +
                ", stopProfit=" + stopProfit +
                ", stopLoss=" + stopLoss +
                ", couponProfitExtractDesc='" + couponProfitExtractDesc + '\'' +
                ", symbols='" + symbols + '\'' +
                ", gYRemarks='" + gYRemarks + '\'' +
                ", isNew=" + isNew +
                ", isNewProfit=" + isNewProfit +
                ", isRe1d=" + isRe1d +
                ", orderId='" + orderId + '\'' +
                ", coupon=" + coupon +
                '}';
    }

    /**
     * Its Id, Name, Money, Type, Status, StopProfit and StopLoss keys repeat names from the outer
     * record but fill separate fields, so the two levels can hold different values.
     */
    public static class Coupon {
        /**
         * Id : c3cb3f4b-d131-43d3-8c6f-f1a4f68cb048
         * Name : 现货
         * Money : 10
         * Type : 5
         * DataStatus : 2
         * GetWay : 0
         * Status : 2
         * StopProfit : 0.0
         * StopLoss : 0.0
         * Description : null
         * Remark : 现货测试已经结束了哦
         * WithdrawalConfig : {"ProfitExtractionType":1,"Days":0,"SecuritiesPosition":0,"TradingHandNumber":0,"IsOpenAudit":false,"Desc":""}
         * UpdateTime : 2018-09-03 17:34:40
         * CreateTime : 2018-09-03 14:41:12
         * ValidityPeriod : {"Type":0,"ExpireData":0,"StartTime":"2018-09-03 14:47:45","EndTime":"2018-09-04 14:47:46"}
         * UseTime : {"Type":1,"StartTime":"2018-09-07","EndTime":"2018-09-12"}
         */
        @SerializedName("Id")
        public String id;
        @SerializedName("Name")
        public String name;
        @SerializedName("Money")
        public int money;
        @SerializedName("Type")
        public int type;
        @SerializedName("DataStatus")
        public int dataStatus;
        @SerializedName("GetWay")
        public int getWay;
        @SerializedName("Status")
        public int status;
        @SerializedName("StopProfit")
        public double stopProfit;
        @SerializedName("StopLoss")
        public double stopLoss;
        @SerializedName("Description")
        public String description;
        @SerializedName("Remark")
        public String remark;
        /**
         * A nested JSON object, read into the WithdrawalConfig class below.
         */
        @SerializedName("WithdrawalConfig")
        public WithdrawalConfig withdrawalConfig;
        @SerializedName("UpdateTime")
        public String updateTime;
        @SerializedName("CreateTime")
        public String createTime;
        /**
         * The Symbols key here fills a field named symbol, in the singular, unlike the outer
         * symbols field fed by the same key.
         */
        @SerializedName("Symbols")
        public String symbol;
        /**
         * ValidityPeriod and UseTime are nested JSON objects, and each is null when its key is
         * absent.
         */
        @SerializedName("ValidityPeriod")
        public ValidityPeriod validityPeriod;
        @SerializedName("UseTime")
        public UseTime useTime;

        /**
         * Delegates to the nested objects' toString for withdrawalConfig, validityPeriod and
         * useTime, and prints null for any that is absent.
         */
        @Override
        public String toString() {
            return "Coupon{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", money=" + money +
                    ", type=" + type +
                    ", dataStatus=" + dataStatus +
                    ", getWay=" + getWay +
                    ", status=" + status +
                    ", stopProfit=" + stopProfit +
                    ", stopLoss=" + stopLoss +
                    ", description='" + description + '\'' +
                    ", remark='" + remark + '\'' +
                    ", withdrawalConfig='" + withdrawalConfig + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", validityPeriod=" + validityPeriod +
                    ", useTime=" + useTime +
                    '}';
        }
    }

    /**
     * Withdrawal rules attached to a coupon. Its numeric fields are int and default to 0 when a
     * key is missing, and isOpenAudit defaults to false.
     */
    public static class WithdrawalConfig {
        /**
         * ProfitExtractionType : 1
         * Days : 0
         * SecuritiesPosition : 0
         * TradingHandNumber : 0
         * IsOpenAudit : false
         * Desc :
         */
        @SerializedName("ProfitExtractionType")
        public int profitExtractionType;
        @SerializedName("Days")
        public int days;
        @SerializedName("SecuritiesPosition")
        public int securitiesPosition;
        @SerializedName("TradingHandNumber")
        public int tradingHandNumber;
        @SerializedName("IsOpenAudit")
        public boolean isOpenAudit;
        @SerializedName("Desc")
        public String desc;

        @Override
        public String toString() {
            return "WithdrawalConfig{" +
                    "profitExtractionType=" + profitExtractionType +
                    ", days=" + days +
                    ", securitiesPosition=" + securitiesPosition +
                    ", tradingHandNumber=" + tradingHandNumber +
                    ", isOpenAudit=" + isOpenAudit +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

    /**
     * The validity window. startTime and endTime are raw strings, and nothing here parses or
     * compares them.
     */
    public static class ValidityPeriod {
        /**
         * Type : 0
         * ExpireData : 0
         * StartTime : 2018-09-03 14:47:45
         * EndTime : 2018-09-04 14:47:46
         */
        @SerializedName("Type")
        public int type;
        @SerializedName("ExpireData")
        public int expireData;
        @SerializedName("StartTime")
        public String startTime;
        @SerializedName("EndTime")
        public String endTime;

        @Override
        public String toString() {
            return "ValidityPeriod{" +
                    "type=" + type +
                    ", expireData=" + expireData +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }
    }

    /**
     * The usage window, with its own type code. Its sample shows date-only strings, unlike
     * ValidityPeriod's date-time strings, so parsing needs a separate format for each class.
     */
    public static class UseTime {
        /**
         * Type : 1
         * StartTime : 2018-09-07
         * EndTime : 2018-09-12
         */
        @SerializedName("Type")
        public int type;
        @SerializedName("StartTime")
        public String startTime;
        @SerializedName("EndTime")
        public String endTime;

        @Override
        public String toString() {
            return "UseTime{" +
                    "type=" + type +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }
    }
}
