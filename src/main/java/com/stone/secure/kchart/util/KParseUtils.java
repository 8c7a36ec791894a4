/*
 * Each public method reads the candles' open, high, low and close into double arrays, runs them
 * through the private series helpers (sum, ma, ema, sma, hhv, llv, ratio) and wraps the result
 * with line or points into new KCandleObj points that carry each candle's time. Every helper
 * returns an array as long as its input and passes NaN on, so a NaN head in one series carries
 * into everything built from it. The 风向标 methods reduce a series to its last value through last,
 * which turns NaN into 0. Each call recomputes from the whole list.
 */
package com.stone.secure.kchart.util;

import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.entity.KLineObj;
import com.stone.secure.module.trade.bean.IndexValueResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Index computations on a candle list. Every line has one point per candle, so a candle's index
 * is also its index in each line; a point is NaN until enough candles exist for its period.
 * Smoothing follows the usual chart conventions: MA(X,N) plain mean of the last N, EMA(X,N) with
 * weight 2/(N+1) starting from the first value, SMA(X,N,M) = (M*X + (N-M)*previous)/N.
 */
public class KParseUtils {

    /**
     * Colours for callers that pass none.
     */
    private static final int[] COLORS = {0xFF3800E8, 0xFFF7931E, 0xFFFF00FF, 0xFF299EF4, 0xFF47DD58};

    /*------------------------------------------ 主图 ------------------------------------------*/

    /**
     * MA lines of the close, titled "MA5", "MA10"...
     */
    public static List<KLineObj<KCandleObj>> getMAData(List<KCandleObj> list, int[] colors, int n1, int n2, int n3, int n4, int n5) {
        // colors needs five entries, one per period. Each title carries its own period, so n1 = 5
        // gives "MA5" with NaN for the first four candles.
        double[] close = close(list);
        int[] ns = {n1, n2, n3, n4, n5};
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        for (int i = 0; i < ns.length; i++) {
            lines.add(line("MA" + ns[i], colors[i], list, ma(close, ns[i])));
        }
        return lines;
    }

    /**
     * 简单移动平均: three MA lines of the close.
     */
    public static List<KLineObj<KCandleObj>> getSMAData(List<KCandleObj> list, int n1, int n2, int n3) {
        double[] close = close(list);
        int[] ns = {n1, n2, n3};
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        for (int i = 0; i < ns.length; i++) {
            // This works as getMAData does for three periods, but the colours come from COLORS in
            // order.
            lines.add(line("MA" + ns[i], COLORS[i], list, ma(close, ns[i])));
        }
        return lines;
    }

    /**
     * 指数移动平均 of the close, one line.
     */
    public static List<KLineObj<KCandleObj>> getEMAData(List<KCandleObj> list, int n) {
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        // ema seeds on the first close, so unlike an MA this line has a value from the first
        // candle on.
        lines.add(line("EMA" + n, COLORS[0], list, ema(close(list), n)));
        return lines;
    }

    /**
     * BBI = (MA(C,n1) + MA(C,n2) + MA(C,n3) + MA(C,n4)) / 4.
     */
    public static List<KLineObj<KCandleObj>> getBBIData(List<KCandleObj> list, int color, int n1, int n2, int n3, int n4) {
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        // Every MA must have a value, so the first point falls at index max(n1..n4) - 1. With 3,
        // 6, 12 and 24 the line starts on the 24th candle.
        lines.add(line("BBI", color, list, bbi(close(list), n1, n2, n3, n4)));
        return lines;
    }

    /**
     * BOLL: MID = MA(C,n), UPPER/LOWER = MID ± p * STD(C,n).
     */
    public static List<KLineObj<KCandleObj>> getBollData(List<KCandleObj> list, int n, int p) {
        double[] close = close(list);
        double[] mid = ma(close, n);
        double[] std = std(close, n);
        double[] upper = new double[close.length];
        double[] lower = new double[close.length];
        for (int i = 0; i < close.length; i++) {
            // std is NaN wherever MID is, so the bands start together with MID. Closes 1, 2, 3
            // with n = 3 give MID 2 and a sample deviation of sqrt(2 / 2) = 1, so p = 2 puts UPPER
            // at 4 and LOWER at 0.
            upper[i] = mid[i] + p * std[i];
            lower[i] = mid[i] - p * std[i];
        }
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(line("MID", COLORS[0], list, mid));
        lines.add(line("UPPER", COLORS[1], list, upper));
        lines.add(line("LOWER", COLORS[2], list, lower));
        return lines;
    }

    /**
     * MIKE on TYP = (H+L+C)/3 with HH = HHV(H,n), LL = LLV(L,n): resistances WR, MR, SR and
     * supports WS, MS, SS.
     */
    public static List<KLineObj<KCandleObj>> getMIKEData(List<KCandleObj> list, int[] colors, int n) {
        double[] high = high(list);
        double[] low = low(list);
        double[] close = close(list);
        double[] hh = hhv(high, n);
        double[] ll = llv(low, n);
        int size = list.size();
        // There is one row per output line, in title order, so colors needs six entries. With n =
        // 1 and H 12, L 8, C 10, TYP is 10, HH 12 and LL 8, which give WR 12, MR 14, SR 16, WS 8,
        // MS 6 and SS 4.
        double[][] v = new double[6][size];
        for (int i = 0; i < size; i++) {
            double typ = (high[i] + low[i] + close[i]) / 3;
            v[0][i] = typ + (typ - ll[i]);
            v[1][i] = typ + (hh[i] - ll[i]);
            v[2][i] = 2 * hh[i] - ll[i];
            v[3][i] = typ - (hh[i] - typ);
            v[4][i] = typ - (hh[i] - ll[i]);
            v[5][i] = 2 * ll[i] - hh[i];
        }
        String[] titles = {"WR", "MR", "SR", "WS", "MS", "SS"};
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            lines.add(line(titles[i], colors[i], list, v[i]));
        }
        return lines;
    }

    /**
     * 瀑布线: PBX(N) = (EMA(C,N) + MA(C,2N) + MA(C,4N)) / 3, one line per period.
     */
    public static List<KLineObj<KCandleObj>> getPBXData(List<KCandleObj> list, int[] colors, int n1, int n2, int n3, int n4) {
        double[] close = close(list);
        int[] ns = {n1, n2, n3, n4};
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        for (int i = 0; i < ns.length; i++) {
            double[] e = ema(close, ns[i]);
            double[] m2 = ma(close, ns[i] * 2);
            // MA(C,4N) has the longest window, so each PBX line stays NaN until 4N candles exist:
            // N = 4 starts on the 16th candle.
            double[] m4 = ma(close, ns[i] * 4);
            double[] v = new double[close.length];
            for (int j = 0; j < v.length; j++) {
                v[j] = (e[j] + m2[j] + m4[j]) / 3;
            }
            // Titles number the lines by position, PBX1 to PBX4, not by period.
            lines.add(line("PBX" + (i + 1), colors[i], list, v));
        }
        return lines;
    }

    /*------------------------------------------ 副图 ------------------------------------------*/

    /**
     * MACD lines DIF = EMA(C,s) - EMA(C,l) and DEA = EMA(DIF,m); the bars come from
     * getMacdStickDatas.
     */
    public static List<KLineObj<KCandleObj>> getMacdData(List<KCandleObj> list, int s, int l, int m) {
        // Both EMAs seed on the first close, so DIF is 0 on the first candle and has no leading
        // NaN.
        double[] dif = dif(close(list), s, l);
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(line("DIF", COLORS[3], list, dif));
        lines.add(line("DEA", COLORS[1], list, ema(dif, m)));
        return lines;
    }

    /**
     * MACD bars 2 * (DIF - DEA), one per candle: a positive bar in high, a negative one in low, the
     * other side 0; normValue holds the bar itself.
     */
    public static List<KCandleObj> getMacdStickDatas(List<KCandleObj> list, int s, int l, int m) {
        double[] dif = dif(close(list), s, l);
        double[] dea = ema(dif, m);
        List<KCandleObj> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // DIF 0.5 and DEA 0.3 give a bar of 0.4, so high is 0.4 and low is 0. On the first
            // candle DIF and DEA are both 0, which gives an empty bar.
            double bar = 2 * (dif[i] - dea[i]);
            // point copies only the time, so open and close stay 0 on a bar.
            KCandleObj obj = point(list.get(i), bar);
            obj.setHigh(bar > 0 ? bar : 0);
            obj.setLow(bar < 0 ? bar : 0);
            result.add(obj);
        }
        return result;
    }

    /**
     * KD: RSV over n candles, K = SMA(RSV,m1,1), D = SMA(K,m2,1), both starting from 50.
     */
    public static List<KLineObj<KCandleObj>> getKDData(List<KCandleObj> list, int[] colors, int n, int m1, int m2) {
        // RSV is NaN for the first n - 1 candles, and sma leaves those points NaN. The first real
        // RSV is blended with the seed 50: with m1 = 3 and RSV 80, K = (80 + 2 * 50) / 3 = 60.
        double[] k = sma(rsv(list, n), m1, 1, 50);
        // D blends the first K with 50 too: K 60 and m2 = 3 give D = (60 + 100) / 3 ≈ 53.3.
        double[] d = sma(k, m2, 1, 50);
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(line("K", colors[0], list, k));
        lines.add(line("D", colors[1], list, d));
        return lines;
    }

    /**
     * KDJ on a 9-candle RSV, K and D smoothed over m, J = 3K - 2D.
     */
    public static List<KLineObj<KCandleObj>> getKDJLinesDatas(List<KCandleObj> list, int[] colors, int m) {
        double[] k = sma(rsv(list, 9), m, 1, 50);
        double[] d = sma(k, m, 1, 50);
        double[] j = new double[k.length];
        for (int i = 0; i < j.length; i++) {
            // J runs ahead of K: K 60 and D 53.3 give J ≈ 73.3, and J can leave the 0-100 range.
            j[i] = 3 * k[i] - 2 * d[i];
        }
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(line("K", colors[0], list, k));
        lines.add(line("D", colors[1], list, d));
        lines.add(line("J", colors[2], list, j));
        return lines;
    }

    /**
     * Three RSI lines, titled "RSI6", "RSI12"...
     */
    public static List<KLineObj<KCandleObj>> getRsiLineDatas(List<KCandleObj> list, int n1, int n2, int n3) {
        double[] close = close(list);
        int[] ns = {n1, n2, n3};
        // The first, second and third periods take COLORS[3], COLORS[1] and COLORS[0].
        int[] colors = {COLORS[3], COLORS[1], COLORS[0]};
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        for (int i = 0; i < ns.length; i++) {
            lines.add(line("RSI" + ns[i], colors[i], list, rsi(close, ns[i])));
        }
        return lines;
    }

    /**
     * RSI(n) points, 0-100.
     */
    public static List<KCandleObj> getNewRsi(List<KCandleObj> list, int n) {
        return points(list, rsi(close(list), n));
    }

    /**
     * TR = max(H-L, |LC-H|, |LC-L|) and ATR = MA(TR,n).
     */
    public static List<KLineObj<KCandleObj>> getATRData(List<KCandleObj> list, int[] colors, int n) {
        int size = list.size();
        double[] tr = new double[size];
        for (int i = 0; i < size; i++) {
            KCandleObj c = list.get(i);
            // The first candle has no previous close, so its TR is just its own range.
            tr[i] = c.getHigh() - c.getLow();
            if (i > 0) {
                double lc = list.get(i - 1).getClose();
                tr[i] = Math.max(tr[i], Math.max(Math.abs(lc - c.getHigh()), Math.abs(lc - c.getLow())));
            }
        }
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(line("TR", colors[0], list, tr));
        // ATR is NaN for the first n - 1 candles.
        lines.add(line("ATR", colors[1], list, ma(tr, n)));
        return lines;
    }

    /**
     * BIAS(N) = (C - MA(C,N)) / MA(C,N) * 100 for three periods.
     */
    public static List<KLineObj<KCandleObj>> getBIASData(List<KCandleObj> list, int[] colors, int n1, int n2, int n3) {
        double[] close = close(list);
        int[] ns = {n1, n2, n3};
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        for (int i = 0; i < ns.length; i++) {
            double[] m = ma(close, ns[i]);
            double[] v = new double[close.length];
            for (int j = 0; j < v.length; j++) {
                // A close of 11 over an MA of 10 gives a BIAS of 10. The point stays NaN while the
                // MA has too few candles.
                v[j] = (close[j] - m[j]) / m[j] * 100;
            }
            lines.add(line("BIAS" + ns[i], colors[i], list, v));
        }
        return lines;
    }

    public static List<KLineObj<KCandleObj>> getCCIData(List<KCandleObj> list, int color, int n) {
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(countCCIData(list, color, n));
        return lines;
    }

    /**
     * CCI(n) = (TYP - MA(TYP,n)) / (0.015 * AVEDEV(TYP,n)), TYP = (H+L+C)/3; 0 when the candles
     * did not move.
     */
    public static KLineObj<KCandleObj> countCCIData(List<KCandleObj> list, int color, int n) {
        double[] v = new double[list.size()];
        MathHelper typ = MathHelper.setSize(n);
        for (int i = 0; i < v.length; i++) {
            KCandleObj c = list.get(i);
            double t = (c.getHigh() + c.getLow() + c.getClose()) / 3;
            typ.add(t);
            // Each candle's TYP is added before the check, and the point stays NaN until
            // getLength() reaches n.
            if (typ.getLength() < n) {
                v[i] = Double.NaN;
            } else {
                double av = typ.getAV();
                v[i] = av == 0 ? 0 : (t - typ.getSum() / n) / (0.015 * av);
            }
        }
        return line("CCI", color, list, v);
    }

    public static List<KLineObj<KCandleObj>> getWillimasData(List<KCandleObj> list, int color, int n) {
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(countWillimasData(list, color, n));
        return lines;
    }

    /**
     * Williams %R(n) = -100 * (HHV(H,n) - C) / (HHV(H,n) - LLV(L,n)), from -100 to 0; -50 when the
     * range is flat.
     */
    public static KLineObj<KCandleObj> countWillimasData(List<KCandleObj> list, int color, int n) {
        double[] v = new double[list.size()];
        MathHelper high = MathHelper.setSize(n);
        MathHelper low = MathHelper.setSize(n);
        for (int i = 0; i < v.length; i++) {
            KCandleObj c = list.get(i);
            high.add(c.getHigh());
            low.add(c.getLow());
            if (high.getLength() < n) {
                v[i] = Double.NaN;
            } else {
                double hh = high.getMax();
                double ll = low.getMin();
                // HH 12, LL 8 and a close of 11 give -25. A close at the high gives 0, and a close
                // at the low gives -100.
                v[i] = hh == ll ? -50 : -100 * (hh - c.getClose()) / (hh - ll);
            }
        }
        return line("W&R", color, list, v);
    }

    /**
     * AR = SUM(H-O,n) / SUM(O-L,n) * 100, BR = SUM(max(0,H-LC),n) / SUM(max(0,LC-L),n) * 100.
     */
    public static List<KLineObj<KCandleObj>> getARBRData(List<KCandleObj> list, int[] colors, int n) {
        int size = list.size();
        double[] ho = new double[size], ol = new double[size], hc = new double[size], cl = new double[size];
        for (int i = 0; i < size; i++) {
            KCandleObj c = list.get(i);
            ho[i] = c.getHigh() - c.getOpen();
            ol[i] = c.getOpen() - c.getLow();
            // The first candle has no previous close. Math.max with NaN returns NaN, so BR's sums
            // stay NaN one candle longer than AR's.
            double lc = i > 0 ? list.get(i - 1).getClose() : Double.NaN;
            hc[i] = Math.max(0, c.getHigh() - lc);
            cl[i] = Math.max(0, lc - c.getLow());
        }
        // ratio yields NaN where the denominator sum is 0, for example n candles that all open at
        // their low.
        double[] ar = ratio(sum(ho, n), sum(ol, n));
        double[] br = ratio(sum(hc, n), sum(cl, n));
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(line("AR", colors[0], list, ar));
        lines.add(line("BR", colors[1], list, br));
        return lines;
    }

    /**
     * LWR: RSV' = (HHV(H,n) - C) / (HHV(H,n) - LLV(L,n)) * 100, LWR1 = SMA(RSV',m1,1),
     * LWR2 = SMA(LWR1,m2,1).
     */
    public static List<KLineObj<KCandleObj>> getLWRData(List<KCandleObj> list, int[] colors, int n, int m1, int m2) {
        double[] rsv = rsv(list, n);
        for (int i = 0; i < rsv.length; i++) {
            // This flips RSV so that a close at the high gives 0 and a close at the low gives 100.
            // The flat-range 50 and the leading NaN carry through unchanged.
            rsv[i] = 100 - rsv[i];
        }
        // With a NaN seed the smoothing starts from the first real value instead of 50.
        double[] lwr1 = sma(rsv, m1, 1, Double.NaN);
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(line("LWR1", colors[0], list, lwr1));
        lines.add(line("LWR2", colors[1], list, sma(lwr1, m2, 1, Double.NaN)));
        return lines;
    }

    /**
     * 多空博弈 over the last 10 candles: 多方 = share of the rising bodies in all bodies, in percent,
     * 空方 = 100 - 多方.
     */
    public static List<KLineObj<KCandleObj>> getDKBYData(List<KCandleObj> list, int[] colors) {
        int size = list.size();
        double[] up = new double[size], body = new double[size];
        for (int i = 0; i < size; i++) {
            KCandleObj c = list.get(i);
            up[i] = Math.max(0, c.getClose() - c.getOpen());
            body[i] = Math.abs(c.getClose() - c.getOpen());
        }
        // Over 10 candles whose rising bodies sum to 6 and whose bodies sum to 10, 多方 is 60 and 空方
        // is 40. Ten zero bodies give NaN for both.
        double[] more = ratio(sum(up, 10), sum(body, 10));
        double[] less = new double[size];
        for (int i = 0; i < size; i++) {
            less[i] = 100 - more[i];
        }
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        lines.add(line("多方", colors[0], list, more));
        lines.add(line("空方", colors[1], list, less));
        return lines;
    }

    /**
     * Strength of the close within the range: QHL(N) = SUM(C-L,N) / SUM(H-L,N) * 100, for 5 and 10
     * candles.
     */
    public static List<KLineObj<KCandleObj>> getQHLSRata(List<KCandleObj> list, int[] colors) {
        int size = list.size();
        double[] cl = new double[size], hl = new double[size];
        for (int i = 0; i < size; i++) {
            KCandleObj c = list.get(i);
            cl[i] = c.getClose() - c.getLow();
            hl[i] = c.getHigh() - c.getLow();
        }
        List<KLineObj<KCandleObj>> lines = new ArrayList<>();
        // QHL5 starts on the 5th candle and QHL10 on the 10th. A window of flat candles gives NaN.
        lines.add(line("QHL5", colors[0], list, ratio(sum(cl, 5), sum(hl, 5))));
        lines.add(line("QHL10", colors[1], list, ratio(sum(cl, 10), sum(hl, 10))));
        return lines;
    }

    /*------------------------------------------ 风向标 ------------------------------------------*/

    /**
     * MA(C,n) points.
     */
    public static List<KCandleObj> initSma(List<KCandleObj> list, int n) {
        return points(list, ma(close(list), n));
    }

    /**
     * Stochastic oscillator of the last candle: %K over n candles slowed over kCycle,
     * %K = 100 * SUM(C - LLV(L,n), kCycle) / SUM(HHV(H,n) - LLV(L,n), kCycle), %D = MA(%K, dCycle).
     * Puts both into result and returns %D.
     */
    public static double setStoch(List<KCandleObj> list, IndexValueResult result, int n, int kCycle, int dCycle) {
        double[] high = high(list);
        double[] low = low(list);
        double[] close = close(list);
        double[] hh = hhv(high, n);
        double[] ll = llv(low, n);
        // Both stay NaN until HHV and LLV have n candles, and the sums then need kCycle of those
        // values, so %K first appears at index n + kCycle - 2.
        double[] cl = new double[close.length];
        double[] hl = new double[close.length];
        for (int i = 0; i < close.length; i++) {
            cl[i] = close[i] - ll[i];
            hl[i] = hh[i] - ll[i];
        }
        // Closes summing 3 above the low over ranges summing 4 give a %K of 75.
        double[] k = ratio(sum(cl, kCycle), sum(hl, kCycle));
        double[] d = ma(k, dCycle);
        // last turns NaN into 0, so too few candles store 0 for both values and return 0.
        result.setK(last(k));
        result.setD(last(d));
        return last(d);
    }

    /**
     * OsMA of the last candle: the MACD line less its signal line, DIF - DEA.
     */
    public static double getOsMA(List<KCandleObj> list, int fast, int slow, int signal) {
        double[] dif = dif(close(list), fast, slow);
        double[] dea = ema(dif, signal);
        // DIF and DEA have values from the first candle on, so only an empty list reads as 0 - 0 =
        // 0.
        return last(dif) - last(dea);
    }

    /**
     * DeMarker of the last candle, 0-1: MA(DeMax,n) / (MA(DeMax,n) + MA(DeMin,n)) with DeMax the
     * rise of the high and DeMin the fall of the low against the previous candle; 0.5 when
     * neither moved.
     */
    public static double getDem(List<KCandleObj> list, int n) {
        int size = list.size();
        // With fewer than two candles there is no previous high or low to compare against.
        if (size < 2) {
            return 0.5;
        }
        double[] deMax = new double[size], deMin = new double[size];
        // The first slot has no previous candle, so any MA window that touches it is NaN and the
        // first average lands at index n. With n or fewer candles, last gives 0 for both averages
        // and the result is 0.5.
        deMax[0] = Double.NaN;
        deMin[0] = Double.NaN;
        for (int i = 1; i < size; i++) {
            deMax[i] = Math.max(0, list.get(i).getHigh() - list.get(i - 1).getHigh());
            deMin[i] = Math.max(0, list.get(i - 1).getLow() - list.get(i).getLow());
        }
        double max = last(ma(deMax, n));
        double min = last(ma(deMin, n));
        // Averages of 0.3 and 0.1 give 0.3 / 0.4 = 0.75.
        return max + min == 0 ? 0.5 : max / (max + min);
    }

    /**
     * 多空指数 XSBBI, 0-100: where the distance of the close from BBI(3,6,12,24) stands within its
     * range over the last 24 candles, smoothed by SMA(,3,1). Above 74.8 reads as overbought,
     * below 35.2 as oversold.
     */
    public static List<KCandleObj> getXingShenBBi(List<KCandleObj> list) {
        return points(list, xsbbi(close(list)));
    }

    /**
     * Series for XSBBIChartView, one value per candle: [0] the close, [1] XSBBI.
     */
    public static List<List<Float>> getLineData(List<KCandleObj> list) {
        double[] close = close(list);
        // Both series keep one entry per candle, so index i of either matches candle i. A NaN head
        // survives the cast to float.
        double[] xsbbi = xsbbi(close);
        List<Float> closeLine = new ArrayList<>();
        List<Float> xsbbiLine = new ArrayList<>();
        for (int i = 0; i < close.length; i++) {
            closeLine.add((float) close[i]);
            xsbbiLine.add((float) xsbbi[i]);
        }
        List<List<Float>> lines = new ArrayList<>();
        lines.add(closeLine);
        lines.add(xsbbiLine);
        return lines;
    }

    /*------------------------------------------ 计算 ------------------------------------------*/

    private static double[] xsbbi(double[] close) {
        // BBI(3,6,12,24) has values from index 23, and the 24-candle HHV and LLV of the distance
        // need 24 such values. XSBBI is therefore NaN up to index 45 and starts at index 46, the
        // 47th candle.
        double[] bbi = bbi(close, 3, 6, 12, 24);
        double[] bias = new double[close.length];
        for (int i = 0; i < close.length; i++) {
            bias[i] = close[i] - bbi[i];
        }
        double[] hh = hhv(bias, 24);
        double[] ll = llv(bias, 24);
        double[] raw = new double[close.length];
        for (int i = 0; i < close.length; i++) {
            // A flat 24-candle range would divide by zero, so it reads as 50. The NaN head fails
            // the equality test and stays NaN.
            raw[i] = hh[i] == ll[i] ? 50 : (bias[i] - ll[i]) / (hh[i] - ll[i]) * 100;
        }
        // The first real value seeds the smoothing: raw 30 then 60 gives 30, then (60 + 2 * 30) /
        // 3 = 40.
        return sma(raw, 3, 1, Double.NaN);
    }

    private static double[] bbi(double[] close, int n1, int n2, int n3, int n4) {
        // Any NaN MA makes the average NaN, so BBI starts where its longest MA starts.
        double[] m1 = ma(close, n1), m2 = ma(close, n2), m3 = ma(close, n3), m4 = ma(close, n4);
        double[] v = new double[close.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = (m1[i] + m2[i] + m3[i] + m4[i]) / 4;
        }
        return v;
    }

    private static double[] dif(double[] close, int s, int l) {
        double[] es = ema(close, s);
        double[] el = ema(close, l);
        double[] v = new double[close.length];
        for (int i = 0; i < v.length; i++) {
            // Both EMAs have values from the first close, so DIF has none of the leading NaN of
            // the MA-based lines.
            v[i] = es[i] - el[i];
        }
        return v;
    }

    /**
     * RSI(n) = SMA(max(C-LC,0),n,1) / SMA(|C-LC|,n,1) * 100; 50 while the price has not moved.
     */
    private static double[] rsi(double[] close, int n) {
        double[] up = new double[close.length];
        double[] move = new double[close.length];
        for (int i = 0; i < close.length; i++) {
            // The first close has no predecessor, so up and move are NaN there, and sma skips them
            // before seeding on the first change. Closes 10, 11, 10 with n = 6 seed both averages
            // at 1 (RSI 100). The fall of 1 then gives up (0 + 5) / 6 and move (1 + 5) / 6 = 1, an
            // RSI of about 83.3.
            double d = i > 0 ? close[i] - close[i - 1] : Double.NaN;
            // A fall counts as a rise of 0, but a NaN has to stay NaN so that sma can tell a
            // missing value from a real 0.
            up[i] = d > 0 ? d : (Double.isNaN(d) ? d : 0);
            move[i] = Math.abs(d);
        }
        double[] a = sma(up, n, 1, Double.NaN);
        double[] b = sma(move, n, 1, Double.NaN);
        double[] v = new double[close.length];
        for (int i = 0; i < v.length; i++) {
            // b is 0 only while every change so far has been 0, and then the index reads 50. The
            // first candle, where b is NaN, gives NaN.
            v[i] = b[i] == 0 ? 50 : a[i] / b[i] * 100;
        }
        return v;
    }

    /**
     * (C - LLV(L,n)) / (HHV(H,n) - LLV(L,n)) * 100; 50 for a flat range.
     */
    private static double[] rsv(List<KCandleObj> list, int n) {
        double[] close = close(list);
        double[] hh = hhv(high(list), n);
        double[] ll = llv(low(list), n);
        double[] v = new double[close.length];
        for (int i = 0; i < v.length; i++) {
            // During the first n - 1 candles HH and LL are NaN, and NaN never equals NaN, so those
            // points are NaN rather than 50. HH 12, LL 8 and a close of 11 give 75.
            v[i] = hh[i] == ll[i] ? 50 : (close[i] - ll[i]) / (hh[i] - ll[i]) * 100;
        }
        return v;
    }

    private static double[] ma(double[] x, int n) {
        double[] s = sum(x, n);
        for (int i = 0; i < s.length; i++) {
            // NaN sums stay NaN after the division.
            s[i] = s[i] / n;
        }
        return s;
    }

    /**
     * Sum of the last n values; NaN while fewer than n, or when one of them is NaN.
     */
    private static double[] sum(double[] x, int n) {
        double[] v = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            // Each window is rebuilt from scratch with n additions per candle. An n of 0 or less
            // gives NaN everywhere.
            if (n <= 0 || i < n - 1) {
                v[i] = Double.NaN;
                continue;
            }
            double s = 0;
            for (int j = i - n + 1; j <= i; j++) {
                s += x[j];
            }
            v[i] = s;
        }
        return v;
    }

    /**
     * Sample standard deviation of the last n values.
     */
    private static double[] std(double[] x, int n) {
        double[] mean = ma(x, n);
        double[] v = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            // An n below 2 has no sample deviation, since the division by n - 1 would be by zero
            // or a negative number, so it gives 0 throughout. Otherwise the deviation is NaN
            // wherever the mean is.
            if (Double.isNaN(mean[i]) || n < 2) {
                v[i] = n < 2 ? 0 : Double.NaN;
                continue;
            }
            double s = 0;
            for (int j = i - n + 1; j <= i; j++) {
                s += (x[j] - mean[i]) * (x[j] - mean[i]);
            }
            v[i] = Math.sqrt(s / (n - 1));
        }
        return v;
    }

    private static double[] ema(double[] x, int n) {
        double[] v = new double[x.length];
        double prev = Double.NaN;
        for (int i = 0; i < x.length; i++) {
            // A NaN input repeats the last average, so a gap inside a series does not break the
            // line. A leading NaN stays NaN.
            if (Double.isNaN(x[i])) {
                v[i] = prev;
                continue;
            }
            // The new value has weight 2 / (n + 1): with n = 3, a previous 10 and a value of 12
            // give (24 + 20) / 4 = 11.
            prev = Double.isNaN(prev) ? x[i] : (2 * x[i] + (n - 1) * prev) / (n + 1);
            v[i] = prev;
        }
        return v;
    }

    /**
     * SMA(X,n,m) = (m*X + (n-m)*Y') / n. Starts from init, or from the first value when init is
     * NaN.
     */
    private static double[] sma(double[] x, int n, int m, double init) {
        double[] v = new double[x.length];
        double prev = init;
        boolean started = false;
        for (int i = 0; i < x.length; i++) {
            if (Double.isNaN(x[i])) {
                // Before the first real value the output is NaN. After it, a NaN input repeats the
                // last result.
                v[i] = started ? prev : Double.NaN;
                continue;
            }
            // A real init such as 50 counts as a previous value, so the first input is already
            // blended with it.
            if (!started && Double.isNaN(prev)) {
                prev = x[i];
            } else {
                // With n = 3 and m = 1, a previous 30 and a value of 60 give (60 + 60) / 3 = 40.
                prev = (m * x[i] + (n - m) * prev) / n;
            }
            started = true;
            v[i] = prev;
        }
        return v;
    }

    private static double[] hhv(double[] x, int n) {
        return extreme(x, n, true);
    }

    private static double[] llv(double[] x, int n) {
        return extreme(x, n, false);
    }

    private static double[] extreme(double[] x, int n, boolean max) {
        double[] v = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            if (n <= 0 || i < n - 1) {
                v[i] = Double.NaN;
                continue;
            }
            double e = x[i];
            // The loop stops at the first NaN in the window, so any gap in the last n values makes
            // the extreme NaN. A window of 5, 7, 6 gives HHV 7 and LLV 5.
            for (int j = i - n + 1; j <= i && !Double.isNaN(e); j++) {
                e = Double.isNaN(x[j]) ? Double.NaN : (max ? Math.max(e, x[j]) : Math.min(e, x[j]));
            }
            v[i] = e;
        }
        return v;
    }

    /**
     * a / b * 100, NaN where b is 0.
     */
    private static double[] ratio(double[] a, double[] b) {
        double[] v = new double[a.length];
        for (int i = 0; i < a.length; i++) {
            // A zero denominator gives NaN, so callers need no check of their own. NaN operands
            // pass through as NaN.
            v[i] = b[i] == 0 ? Double.NaN : a[i] / b[i] * 100;
        }
        return v;
    }

    /**
     * The last value, or 0 when there is none yet.
     */
    private static double last(double[] x) {
        if (x.length == 0 || Double.isNaN(x[x.length - 1])) {
            return 0;
        }
        return x[x.length - 1];
    }

    private static double[] close(List<KCandleObj> list) {
        double[] v = new double[list.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = list.get(i).getClose();
        }
        return v;
    }

    private static double[] high(List<KCandleObj> list) {
        double[] v = new double[list.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = list.get(i).getHigh();
        }
        return v;
    }

    private static double[] low(List<KCandleObj> list) {
        double[] v = new double[list.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = list.get(i).getLow();
        }
        return v;
    }

    private static KCandleObj point(KCandleObj candle, double value) {
        // Only the value and the candle's time are set. Open, high, low and close stay 0, and
        // getMacdStickDatas overwrites high and low afterwards.
        KCandleObj obj = new KCandleObj();
        obj.setNormValue(value);
        obj.setTime(candle.getTime());
        obj.setTimemillis(candle.getTimemillis());
        return obj;
    }

    private static List<KCandleObj> points(List<KCandleObj> list, double[] values) {
        List<KCandleObj> result = new ArrayList<>();
        // The loop runs over values, and every caller builds values from the same list, so each
        // point pairs with its own candle.
        for (int i = 0; i < values.length; i++) {
            result.add(point(list.get(i), values[i]));
        }
        return result;
    }

    private static KLineObj<KCandleObj> line(String title, int color, List<KCandleObj> list, double[] values) {
        KLineObj<KCandleObj> line = new KLineObj<>();
        line.setTitle(title);
        line.setLineColor(color);
        // Each line gets new point objects of its own, and the candles passed in are left
        // unchanged.
        line.setLineData(points(list, values));
        return line;
    }
}
