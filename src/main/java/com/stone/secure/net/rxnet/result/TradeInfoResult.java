package com.stone.secure.net.rxnet.result;

import com.google.gson.annotations.SerializedName;

public class TradeInfoResult {

    /**
     * These accessors wrap the public fields below, so callers can use either. Both read and write
     * the same value.
     */
    public int getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(int value) {
        this.TransactionType = value;
    }

    public int getCommand() {
        return Command;
    }

    public void setCommand(int value) {
        this.Command = value;
    }


    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int value) {
        this.OrderId = value;
    }

    public int getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(int value) {
        this.OrderBy = value;
    }

    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String value) {
        this.Symbol = value;
    }

    /**
     * Volume is an int, so a fractional lot such as 0.5 cannot be stored.
     */
    public int getVolume() {
        return Volume;
    }

    public void setVolume(int value) {
        this.Volume = value;
    }


    public double getPrice() {
        return Price;
    }

    public void setPrice(double value) {
        this.Price = value;
    }

    public double getStopLoss() {
        return StopLoss;
    }

    public void setStopLoss(double value) {
        this.StopLoss = value;
    }

    public double getTakeProfit() {
        return TakeProfit;
    }

    public void setTakeProfit(double value) {
        this.TakeProfit = value;
    }

    public int getMaxDeviation() {
        return MaxDeviation;
    }

    public void setMaxDeviation(int value) {
        this.MaxDeviation = value;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String value) {
        this.Comment = value;
    }

    public int getExpiryType() {
        return ExpiryType;
    }

    public void setExpiryType(int value) {
        this.ExpiryType = value;
    }

    /**
     * UID is an int, so an id above 2,147,483,647 cannot be held.
     */
    public int getUID() {
        return UID;
    }

    public void setUID(int value) {
        this.UID = value;
    }

    /**
     * These are plain int constants with no enum check, so ExpiryType accepts any int.
     */
    public static class TransExpiryType {
        //Explicit (must be set explicitly
        public static int Explicit = 0;
        //ValidCurrentDay
        public static int CurrentDay = 1;
        public static int CurrentWeek = 2;
    }

    /**
     * Char literals widen to their code points: OPEN = 'K' = 75, CLOSE = 'L' = 76, DELETE = 'M' =
     * 77, MODIFY = 'P' = 80.
     */
    public static class TradeTypes {
        //开仓
        public static int OPEN = 'K';
        //平仓
        public static int CLOSE = 'L';
        //修改
        public static int MODIFY = 'P';
        //删除 - 只针对motf4 (待定单)
        public static int DELETE = 'M';
    }

    /**
     * Command codes run from 0 to 8 in declaration order. These nested classes only group names,
     * and nothing here validates a field against them.
     */
    public static class TradeCommands {
        /// <summary>
        /// buy
        /// </summary>
        public static int OP_BUY = 0;

        /// <summary>
        /// sell
        /// </summary>
        public static int OP_SELL = 1;

        /// <summary>
        /// Buy Limit
        /// </summary>
        public static int OP_BUY_LIMIT = 2;

        /// <summary>
        /// Sell Limit
        /// </summary>
        public static int OP_SELL_LIMIT = 3;

        /// <summary>
        /// Buy Stop
        /// </summary>
        public static int OP_BUY_STOP = 4;

        /// <summary>
        /// Sell Stop
        /// </summary>
        public static int OP_SELL_STOP = 5;

        /// <summary>
        /// Balance 余额，出入金
        /// </summary>
        public static int OP_BALANCE = 6;

        /// <summary>
        /// Credit 信用记录
        /// </summary>
        public static int OP_CREDIT = 7;

        /// <summary>
        /// All 未知，可能代表一种错误
        /// </summary>
        public static int All = 8;
    }

    @SerializedName("t")
    public int TransactionType;

    @SerializedName("c")
    public int Command;
    /// <summary>
    /// 订单号 DRC 表 (根据数据库要求修改）
    /// </summary>
    @SerializedName("i")
    public int OrderId;

    /// <summary>
    /// 订单号，订单识别码
    /// </summary>
    @SerializedName("b")
    public int OrderBy;

    /// <summary>
    /// 货币对
    /// </summary>
    @SerializedName("s")
    public String Symbol;

    /// <summary>
    /// 单位是手
    /// </summary>
    @SerializedName("v")
    public int Volume;

    /// <summary>
    /// 开仓价格 根据TP定单的方向是做多还是做空 （当类型为LO定单的时候，价格应该早被缓存
    /// </summary>
    @SerializedName("p")
    public double Price;

    /// <summary>
    /// 定单的止损 当方向是做多 开仓价格大于 止损价格 做空相反。当类型为LO定单的时候，止损价格应该早被缓存
    /// </summary>
    @SerializedName("l")
    public double StopLoss;

    /// <summary>
    /// 定单的盈利价格 当方向是做多 开仓价格大于 盈利价格 做空相反
    /// </summary>
    @SerializedName("k")
    public double TakeProfit;

    /// <summary>
    /// 最大偏差
    /// </summary>
    @SerializedName("d")
    public int MaxDeviation;

    /// <summary>
    /// 注释
    /// </summary>
    @SerializedName("n")
    public String Comment;

    /// <summary>
    /// 定单过期类型
    /// </summary>
    @SerializedName("y")
    public int ExpiryType;

    /// <summary>
    /// 用户ID
    /// </summary>
    @SerializedName("u")
    public int UID;


}
