/*
 * Packs a K-chart request into bytes and stores their Base64 text in b, which getB returns.
 */
package com.stone.secure.net.rxnet.result;

import android.util.Base64;

import com.stone.secure.utils.ToByteUtil;

public class KchartRequestBase64Result {

    private String b;

    public String getB() {
        return b;
    }

    /**
     * Takes a request bean rather than a string. It converts the symbol and the four int fields
     * with ToByteUtil and joins them with byteMerger in the order symbol, period, latest count,
     * start time, end time. RequestId is not included. b stays null until this is called.
     */
    public void setB(KchartRequestResult bean) {
        byte[] t = ToByteUtil.stringToByte(bean.getSymbol());
        byte[] p = ToByteUtil.int2byte(bean.getPeriod());
        byte[] I = ToByteUtil.int2byte(bean.getLatestCount());
        byte[] t1 = ToByteUtil.int2byte(bean.getStartTime());
        byte[] e = ToByteUtil.int2byte(bean.getEndTime());

        byte[] bytes = ToByteUtil.byteMerger(t, p);
        byte[] bytes1 = ToByteUtil.byteMerger(I, t1);
        byte[] bytes2 = ToByteUtil.byteMerger(bytes, bytes1);
        byte[] bytes3 = ToByteUtil.byteMerger(bytes2, e);

        // NO_WRAP keeps the Base64 output on one line, with no line breaks.
        b = Base64.encodeToString(bytes3, Base64.NO_WRAP);

    }
}
