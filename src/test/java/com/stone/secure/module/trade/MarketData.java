/*
 * Builds socket protocol messages as JSON text and passes each one to
 * SocketManager.recevicedMessage, so the app handles them as if the server had sent them. load
 * replays them in a fixed order: the login reply (t8), a t15 message, the account group (t6), the
 * symbols (t5), their quotes (t0) and then the open orders (t1). week, symbol and quote produce
 * the pieces that load joins together, and order produces the t1 entries that callers pass to
 * load.
 */
package com.stone.secure.module.trade;

import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.net.socket.SocketManager;

/**
 * Fixed market data for the rule tests, fed through the socket's own message handling
 * (SocketManager.recevicedMessage) after the live socket is closed: group USD, leverage 100,
 * GOLD 2000.00/2000.50, EURUSD 1.10000/1.10020, USDJPY 150.000/150.020, EURGBP 0.85000/0.85020,
 * GBPUSD 1.25000/1.25020, US30 39000.0/39003.0 (profit by tick: 1 per 0.1).
 */
public final class MarketData {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private MarketData() {
    }

    /**
     * Seven entries, one for each day index 0 to 6, each a one-element array; week("a","b") gives
     * [[{"o":"a","c":"b"}],[{"o":"a","c":"b"}],…] with seven items in all.
     */
    static String week(String open, String close) {
        StringBuilder b = new StringBuilder("[");
        for (int day = 0; day < 7; day++) {
            b.append(day == 0 ? "" : ",").append("[{\"o\":\"").append(open).append("\",\"c\":\"").append(close).append("\"}]");
        }
        return b.append("]").toString();
    }

    /**
     * Doubles are joined with Java's Double.toString: 2000.00 becomes 2000.0 and 0.00001 becomes
     * 1.0E-5, and both are still valid JSON numbers. "pt" and "u" are always 100 and 2, and every
     * symbol gets the same all-day week from week.
     */
    static String symbol(String name, String currency, int digits, double point, double contract, double initial,
                         double hedged, int stops, int group, int profitMode, double tickSize, double tickValue,
                         double bid, double ask) {
        return "{\"n\":\"" + name + "\",\"c\":\"" + currency + "\",\"d\":" + digits + ",\"p\":" + point + ",\"z\":" + contract
                + ",\"i\":" + initial + ",\"h\":" + hedged + ",\"j\":" + stops + ",\"pt\":100,\"pc\":" + profitMode
                + ",\"ts\":" + tickSize + ",\"tv\":" + tickValue + ",\"u\":2,\"g\":" + group + ",\"b\":" + bid + ",\"a\":" + ask
                + ",\"t\":" + week("00:00:00", "00:00:00") + "}";
    }

    /**
     * Every quote carries the same fixed TickTime.
     */
    static String quote(String name, double bid, double ask) {
        return "{\"Symbol\":\"" + name + "\",\"Bid\":" + bid + ",\"Ask\":" + ask + ",\"TickTime\":\"2026-01-05T10:00:00\"}";
    }

    /**
     * Closes the live socket and loads the fixed data, with these open orders (t1 entries).
     */
    public static void load(String... orders) {
        // The live socket is closed first, so that no message from the server arrives in between
        // the fixed ones.
        SocketManager socket = SocketManager.getInstance();
        socket.close();
        // what a new socket login starts with: the caches emptied
        LoginHelper.loginInt();
        // In the Java literal, real\\\\STD becomes real\\STD in the JSON text and real\STD once
        // parsed. This login reply comes before the group and symbols, as it would on a real
        // login.
        socket.recevicedMessage("{\"t\":8,\"r\":0,\"d\":{\"l\":81000001,\"t\":\"token\",\"c\":0,\"b\":10000,\"e\":10000,"
                + "\"m\":0,\"f\":10000,\"g\":\"real\\\\STD\",\"h\":100}}");
        socket.recevicedMessage("{\"t\":15,\"d\":{\"h\":23,\"m\":59,\"d\":false,\"z\":8,\"l\":[]}}");
        // The group lists four security groups; the last has its "s" and "t" flags set to false
        // where the other three have true.
        socket.recevicedMessage("{\"t\":6,\"d\":{\"n\":\"STD\",\"a\":true,\"t\":30,\"e\":true,\"c\":\"USD\",\"s\":["
                + "{\"n\":\"Forex\",\"s\":true,\"t\":true,\"i\":1,\"a\":5000,\"p\":1},"
                + "{\"n\":\"Metals\",\"s\":true,\"t\":true,\"i\":1,\"a\":5000,\"p\":1},"
                + "{\"n\":\"Indices\",\"s\":true,\"t\":true,\"i\":10,\"a\":1000,\"p\":10},"
                + "{\"n\":\"Hidden\",\"s\":false,\"t\":false,\"i\":1,\"a\":100,\"p\":1}]}}");
        // Seven symbols in all, UKOIL included, each with the same bid and ask as its quote below.
        socket.recevicedMessage("{\"t\":5,\"d\":["
                + symbol("GOLD", "USD", 2, 0.01, 100, 100000, 50000, 50, 1, 0, 0.01, 1, 2000.00, 2000.50) + ","
                + symbol("EURUSD", "USD", 5, 0.00001, 100000, 100000, 50000, 30, 0, 0, 0.00001, 1, 1.10000, 1.10020) + ","
                + symbol("USDJPY", "JPY", 3, 0.001, 100000, 100000, 50000, 30, 0, 0, 0.001, 100, 150.000, 150.020) + ","
                + symbol("EURGBP", "GBP", 5, 0.00001, 100000, 100000, 50000, 30, 0, 0, 0.00001, 1, 0.85000, 0.85020) + ","
                + symbol("GBPUSD", "USD", 5, 0.00001, 100000, 100000, 50000, 30, 0, 0, 0.00001, 1, 1.25000, 1.25020) + ","
                + symbol("US30", "USD", 1, 0.1, 10, 50000, 25000, 50, 2, 2, 0.1, 1, 39000.0, 39003.0) + ","
                + symbol("UKOIL", "USD", 2, 0.01, 1000, 100000, 50000, 50, 3, 0, 0.01, 10, 80.00, 80.05) + "]}");
        socket.recevicedMessage("{\"t\":0,\"d\":[" + quote("GOLD", 2000.00, 2000.50) + "," + quote("EURUSD", 1.10000, 1.10020) + ","
                + quote("USDJPY", 150.000, 150.020) + "," + quote("EURGBP", 0.85000, 0.85020) + ","
                + quote("GBPUSD", 1.25000, 1.25020) + "," + quote("US30", 39000.0, 39003.0) + "," + quote("UKOIL", 80.00, 80.05) + "]}");
        // The given orders are joined with commas; with no arguments the message carries "d":[]
        // and the account has no open orders.
        StringBuilder trades = new StringBuilder("{\"t\":1,\"d\":[");
        for (int i = 0; i < orders.length; i++) trades.append(i == 0 ? "" : ",").append(orders[i]);
        socket.recevicedMessage(trades.append("]}").toString());
    }

    /**
     * An open order as t1 carries it.
     */
    public static String order(String id, String symbol, int command, int volume, double openPrice) {
        // Each order gets the same fixed open time, an empty "n" and an "o" of 0; the volume is
        // written as the given int, unchanged.
        return "{\"i\":\"" + id + "\",\"s\":\"" + symbol + "\",\"c\":" + command + ",\"v\":" + volume + ",\"f\":" + openPrice
                + ",\"b\":\"2026-01-05T09:00:00\",\"n\":\"\",\"o\":0}";
    }
}
