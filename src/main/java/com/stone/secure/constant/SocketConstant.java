/*
 * Integer codes shared by the socket layer: message type identifiers for quotes, trades, login,
 * charts, history, pings and subscriptions, plus chart period lengths in minutes.
 */
package com.stone.secure.constant;

public interface SocketConstant {

    int Quote = 0;
    int TradeInfo = 1;
    int TradeHistory = 2;
    int Transaction = 3;
    int TransResult = 4;
    int Symbol = 5;
    int Group = 6;
    int Login = 7;
    int LoginResult = 8;
    int ChartRequest = 9;
    int ChartResult = 10;
    int AccountInfo = 11;
    int HistoryRequest = 12;
    int HistoryResult = 13;
    int PingRequest = 14;
    int TimeZone = 15;

    int StopQuoteRequest = 17;
    int ResumeQuoteRequest = 18;
    int Subscribe = 21;
    int UserMargin = 24;

    int lastCount = 320;

    /**
     * Periods are in minutes: D1 is 24 × 60 = 1440, W1 is 7 × 1440 = 10080 and MN1 counts 30 days,
     * 30 × 1440 = 43200.
     */
    int Period_M1 = 1;
    int Period_M5 = 5;
    int Period_M15 = 15;
    int Period_M30 = 30;
    int Period_H1 = 60;
    int Period_H2 = 120;
    int Period_H4 = 240;
    int Period_D1 = 1440;
    int Period_W1 = 10080;
    int Period_MN1 = 43200;
}
