/*
 * A runnable main that builds a K-line chart request for symbol GOLD with period 5, latest count
 * 10, and start and end times parsed from date strings. It wraps that request in a
 * KchartRequestBase64Result. It then calls QuoteUtil.encodeKLineEntity with the same symbol,
 * period and count plus two numeric time values.
 */
package com.stone.secure.module.interactive;

import com.stone.secure.kchart.util.KDateUtil;
import com.stone.secure.net.rxnet.result.KchartRequestBase64Result;
import com.stone.secure.net.rxnet.result.KchartRequestResult;
import com.stone.secure.net.socket.util.QuoteUtil;

public class test {
    public static void main(String[] args) {
        addition_isCorrect();
        QuoteUtil.encodeKLineEntity("GOLD",5, 10, 1561566809, 1561656809);
    }
    public static void addition_isCorrect()
    {
        KchartRequestResult kchartRequestResult = new KchartRequestResult();
        kchartRequestResult.setSymbol("GOLD");
        kchartRequestResult.setPeriod(5);
        kchartRequestResult.setLatestCount(10);
        kchartRequestResult.setStartTime(KDateUtil.getTime("2019-06-26 16:33:29"));
        kchartRequestResult.setEndTime(KDateUtil.getTime("2019-06-27 17:33:29"));
        KchartRequestBase64Result requestBase64Result = new KchartRequestBase64Result();
        requestBase64Result.setB(kchartRequestResult);


    }
}
