/*
 * Holds a symbol together with its close price and current price. The fields are package-private,
 * so classes in this package can read them without the getters.
 */
package com.stone.secure.net.rxnet.result;

public class WidgetPriceRequestListResult {

    String Symbol;
    double ClosePrice;
    double Price;

    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String Symbol) {
        this.Symbol = Symbol;
    }

    public double getClosePrice() {
        return ClosePrice;
    }

    public void setClosePrice(double ClosePrice) {
        this.ClosePrice = ClosePrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    /**
     * Builds a log-friendly text with the symbol in quotes and both prices in Java's default
     * double form, for example Symbol='ABC', ClosePrice=1.5, Price=1.6.
     */
    @Override
    public String toString() {
        return "WidgetPriceRequestListResult{" +
                "Symbol='" + Symbol + '\'' +
                ", ClosePrice=" + ClosePrice +
                ", Price=" + Price +
                '}';
    }
}
