/*
 * Describes one order record (ticket, login, symbol, volume, prices and times, swaps, commission,
 * taxes and profit) built through a fluent Builder. Callers get a Builder from newBuilder, chain
 * one call per field, then call build, which copies each Builder value into a new entity. Fields
 * never set keep Java defaults: null for strings, 0 for Digits, Volume and Command, and 0.0 for
 * Profit. The entity's fields are public and not final, so a built record can still be changed
 * directly.
 */
package com.stone.secure.bean;

/**
 * 用户仓单记录
 */
public class DayProfitAndLossItemEntity {
    public String OrderId;
    public String Login;
    public String Symbol;
    public int Digits;
    public int Volume;
    public String OpenTime;
    public String OpenPrice;
    public String CloseTime;
    public String OrderSwaps;
    public String ClosePrice;
    /**
     * Profit is the only double; OrderSwaps, Commission, Taxes and the prices are strings and need
     * parsing before any arithmetic with it.
     */
    public double Profit;
    public String Comment;
    public int Command;
    public String StopLoss;
    public String TakeProfit;
    public String Commission;
    public String Taxes;

    /**
     * Private, so Builder.build is the only way to create an entity; values are copied, so later
     * changes to the Builder leave entities already built untouched.
     */
    private DayProfitAndLossItemEntity(Builder builder) {
        OrderId = builder.OrderId;
        Login = builder.Login;
        Symbol = builder.Symbol;
        Digits = builder.Digits;
        Volume = builder.Volume;
        OpenTime = builder.OpenTime;
        OpenPrice = builder.OpenPrice;
        CloseTime = builder.CloseTime;
        OrderSwaps = builder.OrderSwaps;
        ClosePrice = builder.ClosePrice;
        Profit = builder.Profit;
        Comment = builder.Comment;
        Command = builder.Command;
        StopLoss = builder.StopLoss;
        TakeProfit = builder.TakeProfit;
        Commission = builder.Commission;
        Taxes = builder.Taxes;
    }

    /**
     * Returns a fresh Builder on each call, so separate records never share builder state.
     */
    public static Builder newBuilder() {
        return new Builder();
    }


    /**
     * Each method is named after its field and returns this, e.g.
     * newBuilder().OrderId("1").Volume(2).build() yields OrderId "1", Volume 2 and every other
     * field null or 0.
     */
    public static final class Builder {
        private String OrderId;
        private String Login;
        private String Symbol;
        private int Digits;
        private int Volume;
        private String OpenTime;
        private String OpenPrice;
        private String CloseTime;
        private String OrderSwaps;
        private String ClosePrice;
        private double Profit;
        private String Comment;
        private int Command;
        private String StopLoss;
        private String TakeProfit;
        private String Commission;
        private String Taxes;

        /**
         * Private, so newBuilder is the only way to obtain a Builder.
         */
        private Builder() {
        }


        public Builder OrderId(String OrderId) {
            this.OrderId = OrderId;
            return this;
        }

        public Builder Login(String Login) {
            this.Login = Login;
            return this;
        }

        public Builder Symbol(String Symbol) {
            this.Symbol = Symbol;
            return this;
        }

        public Builder Digits(int Digits) {
            this.Digits = Digits;
            return this;
        }

        public Builder Volume(int Volume) {
            this.Volume = Volume;
            return this;
        }

        public Builder OpenTime(String OpenTime) {
            this.OpenTime = OpenTime;
            return this;
        }

        public Builder OpenPrice(String OpenPrice) {
            this.OpenPrice = OpenPrice;
            return this;
        }

        public Builder CloseTime(String CloseTime) {
            this.CloseTime = CloseTime;
            return this;
        }

        public Builder OrderSwaps(String OrderSwaps) {
            this.OrderSwaps = OrderSwaps;
            return this;
        }

        public Builder ClosePrice(String ClosePrice) {
            this.ClosePrice = ClosePrice;
            return this;
        }

        public Builder Profit(double Profit) {
            this.Profit = Profit;
            return this;
        }

        public Builder Comment(String Comment) {
            this.Comment = Comment;
            return this;
        }

        public Builder Command(int Command) {
            this.Command = Command;
            return this;
        }

        public Builder StopLoss(String StopLoss) {
            this.StopLoss = StopLoss;
            return this;
        }

        public Builder TakeProfit(String TakeProfit) {
            this.TakeProfit = TakeProfit;
            return this;
        }

        public Builder Commission(String Commission) {
            this.Commission = Commission;
            return this;
        }

        public Builder Taxes(String Taxes) {
            this.Taxes = Taxes;
            return this;
        }

        /**
         * May be called more than once; each call makes a new, independent entity from the current
         * values, so one Builder can produce several records that differ in a field or two.
         */
        public DayProfitAndLossItemEntity build() {
            return new DayProfitAndLossItemEntity(this);
        }
    }
}
