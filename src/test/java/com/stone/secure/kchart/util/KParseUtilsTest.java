/*
 * Checks the indicator calculations in KParseUtils against values worked out by hand. candles
 * builds bars whose open and close equal the given close, with a high one above it and a low one
 * below it. at reads one point of a line. Most assertions use the five bars built from closes 10,
 * 11, 12, 11, 13. Two tests use longer inputs: flat prices, which must give each indicator's
 * neutral value, and an 80-bar sine wave, which bounds the bull-bear index.
 */
package com.stone.secure.kchart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.entity.KLineObj;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The indicator lines the K-line chart and the wind vane draw, on closes 10, 11, 12, 11, 13 (high +1, low -1). */
public class KParseUtilsTest {

    /**
     * Tolerance for comparing double results computed in floating point.
     */
    private static final double E = 1e-9;
    private static final int[] COLORS = {1, 2, 3, 4, 5, 6};

    /**
     * For example, a close of 12 gives open 12, high 13, low 11, so every bar has a range of 2.
     */
    static List<KCandleObj> candles(double... closes) {
        List<KCandleObj> list = new ArrayList<>();
        for (double c : closes) {
            KCandleObj k = new KCandleObj();
            k.setOpen(c);
            k.setClose(c);
            k.setHigh(c + 1);
            k.setLow(c - 1);
            list.add(k);
        }
        return list;
    }

    static double at(KLineObj<KCandleObj> line, int i) {
        return line.getLineData().get(i).getNormValue();
    }

    private final List<KCandleObj> data = candles(10, 11, 12, 11, 13);

    @Test
    public void movingAveragesStartOnceThePeriodIsFull() {
        // MA3 at index 2 is (10+11+12)/3 = 11, and at index 4 it is (12+11+13)/3 = 12. Index 1 has
        // only two closes, so it is NaN.
        KLineObj<KCandleObj> ma3 = KParseUtils.getMAData(data, COLORS, 3, 1, 1, 1, 1).get(0);
        assertEquals("MA3", ma3.getTitle());
        assertTrue(Double.isNaN(at(ma3, 1)));
        assertEquals(11, at(ma3, 2), E);
        assertEquals(12, at(ma3, 4), E);
        // (MA1 13 + MA2 12 + MA3 12 + MA4 11.75) / 4
        assertEquals(12.1875, at(KParseUtils.getBBIData(data, 0, 1, 2, 3, 4).get(0), 4), E);
        List<KLineObj<KCandleObj>> boll = KParseUtils.getBollData(data, 3, 2);
        assertEquals(12, at(boll.get(0), 4), E);
        // The mean of 12, 11, 13 is 12. The squared gaps sum to 2, divided by n-1 = 2 that gives
        // 1, so the bands are 12 ± 2·1.
        assertEquals(14, at(boll.get(1), 4), E); // sample deviation of 12, 11, 13 is 1
        assertEquals(10, at(boll.get(2), 4), E);
    }

    @Test
    public void oscillators() {
        List<KLineObj<KCandleObj>> rsi = KParseUtils.getRsiLineDatas(data, 2, 2, 2);
        // With period 2, index 2 follows two rises (+1, +1), so the RSI is 100. Index 3 follows +1
        // and -1, so it is 50.
        assertEquals(100, at(rsi.get(0), 2), E);
        assertEquals(50, at(rsi.get(0), 3), E);
        assertEquals(1.25 / 1.5 * 100, at(rsi.get(0), 4), E);
        // TR takes the gap from the previous close: 11 -> 14 is 3
        List<KLineObj<KCandleObj>> atr = KParseUtils.getATRData(data, COLORS, 2);
        // At index 4 the true range is max(14-12, |14-11|, |12-11|) = 3. Index 3 gives max(12-10,
        // 0, |10-12|) = 2, and (2+3)/2 = 2.5 is the second line.
        assertEquals(3, at(atr.get(0), 4), E);
        assertEquals(2.5, at(atr.get(1), 4), E);
        // highest high 14, lowest low 10, close 13
        assertEquals(-25, at(KParseUtils.getWillimasData(data, 0, 3).get(0), 4), E);
        List<KLineObj<KCandleObj>> macd = KParseUtils.getMacdData(data, 2, 3, 2);
        assertEquals(0.3325617283950617, at(macd.get(0), 4), E);
        assertEquals(0.26183127572016457, at(macd.get(1), 4), E);
        KCandleObj bar = KParseUtils.getMacdStickDatas(data, 2, 3, 2).get(4);
        assertEquals(0.14146090534979427, bar.getHigh(), E);
        assertEquals(0, bar.getLow(), E);
    }

    @Test
    public void flatPricesGiveTheMiddleValues() {
        // Flat bars have zero range and no change, so each indicator falls back to its middle
        // value.
        List<KCandleObj> flat = candles(5, 5, 5, 5, 5, 5, 5, 5, 5, 5);
        for (KCandleObj c : flat) {
            c.setHigh(5);
            c.setLow(5);
        }
        assertEquals(50, at(KParseUtils.getKDData(flat, COLORS, 3, 3, 3).get(0), 9), E);
        assertEquals(-50, at(KParseUtils.getWillimasData(flat, 0, 3).get(0), 9), E);
        assertEquals(0, at(KParseUtils.getCCIData(flat, 0, 3).get(0), 9), E);
        assertEquals(0.5, KParseUtils.getDem(flat, 3), E);
        assertEquals(0, KParseUtils.getOsMA(flat, 12, 26, 9), E);
    }

    @Test
    public void bullBearIndexStaysBetween0And100() {
        double[] closes = new double[80];
        for (int i = 0; i < closes.length; i++) {
            closes[i] = 100 + 10 * Math.sin(i / 5.0) + i * 0.1;
        }
        List<List<Float>> lines = KParseUtils.getLineData(candles(closes));
        assertEquals(80, lines.get(1).size());
        // BBI needs 24 closes and the range of its distance another 24
        assertTrue(Float.isNaN(lines.get(1).get(45)));
        for (int i = 47; i < 80; i++) {
            float v = lines.get(1).get(i);
            assertTrue(v + " at " + i, v >= 0 && v <= 100);
        }
        // The first line is the close itself, compared as a float.
        assertEquals((float) closes[79], lines.get(0).get(79), 1e-4);
    }
}
