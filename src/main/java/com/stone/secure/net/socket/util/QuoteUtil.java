package com.stone.secure.net.socket.util;

import com.stone.secure.net.rxnet.result.KchartRequestBase64Result;
import com.stone.secure.net.rxnet.result.KchartRequestResult;

/**
 * Builds quote request payloads.
 */
public class QuoteUtil {

    /**
     * Packs a K-line request (symbol, period, count, start and end in seconds) into the Base64
     * string that chart requests send as "b".
     */
    public static String encodeKLineEntity(String symbol, int period, int latestCount, int startTime, int endTime) {
        KchartRequestResult request = new KchartRequestResult();
        request.setSymbol(symbol);
        request.setPeriod(period);
        request.setLatestCount(latestCount);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        KchartRequestBase64Result base64Result = new KchartRequestBase64Result();
        base64Result.setB(request);
        return base64Result.getB();
    }
}
