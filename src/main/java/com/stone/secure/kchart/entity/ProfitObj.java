package com.stone.secure.kchart.entity;

/**
 * One price point of the order screens' small price chart.
 */
public class ProfitObj {

    private String time;
    private double price;

    public ProfitObj(String time, double price) {
        this.time = time;
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public double getPrice() {
        return price;
    }
}
