/*
 * Turns a candle series into the rows of an indicator summary: one value row per named indicator,
 * two group title rows, a BBI row and an overall conclusion row placed first. getIndexValue
 * computes each indicator's latest value through KParseUtils, and getConclusion grades that value
 * as SEEMORE, NEUTRAL, BEBEARISH or another Conclusion. The group rows and the final row are built
 * by counting those grades. The candle list given to the constructor is read by every computation,
 * and getTime reads its last candle for the timestamp.
 */
package com.stone.secure.module.helper;

import android.graphics.Color;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.kchart.util.KParseUtils;
import com.stone.secure.module.trade.bean.Conclusion;
import com.stone.secure.module.trade.bean.ConclusionMultiItem;
import com.stone.secure.module.trade.bean.ConclusionResult;
import com.stone.secure.module.trade.bean.HSIndexMultiItem;
import com.stone.secure.module.trade.bean.HSResult;
import com.stone.secure.module.trade.bean.IndexTitleMultiItem;
import com.stone.secure.module.trade.bean.IndexTitleResult;
import com.stone.secure.module.trade.bean.IndexValueMultiItem;
import com.stone.secure.module.trade.bean.IndexValueResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WindVaneDataManger {
    /**
     * Held by reference, not copied, so changes the caller makes to the list show up in the next
     * build.
     */
    private List<KCandleObj> mData;

    /**
     * Number of value rows dealData builds; it must equal TECHNICALINDICATORS.length, which is 16,
     * or the loop either runs past the array or skips names.
     */
    public static final int RECYCLECOUNT = 16;
    public static final String XINGSHENINDEX = "多空指数BBI";
    /**
     * Order matters: dealData treats the first ten names as the oscillator group and the last six
     * as the moving-average group. Each string must match a case label in getIndexValue and
     * getConclusion exactly, and the numbers in parentheses are parsed as periods.
     */
    public static final String[] TECHNICALINDICATORS = {"%R (14)", "RSI (14)", "RSI (21)", "Stoch (9,3,3)",
                                                        "Stoch (5,3,3)", "OsMA (12,26,9)", "MACD (12,26,9)",
                                                        "MACD (24,52,18)", "CCI (14)", "DeM (14)", "MA5", "MA10",
                                                        "MA20", "MA50", "MA100", "MA200"};
    /**
     * Written by getIndexValue when the helper returns data, and overwritten by each later call of
     * the same kind, so after a build they hold the RSI (21), Stoch (5,3,3) and %R (14) results.
     */
    private double rsiValue;
    private double stochValue;
    private double willValue;

    public WindVaneDataManger(List<KCandleObj> mData) {
        this.mData = mData;
    }

    /**
     * Builds a fresh list on each call with 20 entries: conclusion, title, ten oscillator rows,
     * title, six MA rows and the BBI row.
     */
    public List<MultiItemEntity> getMultiItemEntityList() {
        List<MultiItemEntity> list = new ArrayList<>();

        dealData(list);

        return list;
    }

    /**
     * Fills list in place; each insert position below depends on the inserts made before it, so
     * reordering these steps needs the indices recomputed.
     */
    private void dealData(List<MultiItemEntity> list) {
        for (int i = 0; i < RECYCLECOUNT; i++) {
            IndexValueMultiItem item = new IndexValueMultiItem();
            IndexValueResult result = new IndexValueResult();
            result.setIndexName(TECHNICALINDICATORS[i]);
            // The value has to be set before the conclusion, because getConclusion reads it, and
            // for MA rows it also reads the yesMA that getIndexValue stores in result.
            result.setValue(getIndexValue(result.getIndexName(), result));
            result.setConclusion(getConclusion(result.getValue(), result.getIndexName(), result));
            item.setValueResult(result);
            list.add(item);
        }
        // The subList is taken before the title is inserted, so it covers the ten oscillator rows
        // at indices 0–9; dealTitleData reads that view completely before add changes the list.
        list.add(0, dealTitleData("技术指标", list.subList(0, 10)));
        // After the first insert the MA rows sit at 11–16 (originally 10–15), so subList(11, 17)
        // covers exactly the six MA rows and the title lands right before MA5.
        list.add(11, dealTitleData("均线指标", list.subList(11, 17)));
        HSIndexMultiItem item = new HSIndexMultiItem();
        HSResult result = new HSResult();
        // BBI runs outside the loop with a null result, so getConclusion skips its switch checks
        // for this name and applies the thresholds after the switch.
        double indexValue = getIndexValue(XINGSHENINDEX, null);
        result.setValue(indexValue);
        result.setConclusion(getConclusion(result.getValue(), XINGSHENINDEX, null));
        item.setResult(result);
        list.add(item);
        ConclusionMultiItem conclusionItem = new ConclusionMultiItem();
        ConclusionResult conclusionResult = new ConclusionResult();
        // Runs before the conclusion row exists; getFinalConclus ignores title rows, so it counts
        // the 16 value rows plus the BBI row.
        conclusionResult.setConclusion(getFinalConclus(list));
        // The timestamp comes from the last candle, not from the clock.
        conclusionResult.setTime(getTime("yyyy-MM-dd HH:mm"));
        conclusionItem.setResult(conclusionResult);
        // Added last, at index 0, so it comes first without shifting the indices used above.
        list.add(0, conclusionItem);
    }

    /**
     * Counts SEEMORE and BEBEARISH among the value rows and the BBI row, ignoring every other
     * grade and the title rows, then grades the whole list by the ratio of the two counts.
     */
    private Conclusion getFinalConclus(List<MultiItemEntity> list) {
        double maxConclusionNum = 0;
        double minConclusionNum = 0;
        for (MultiItemEntity entity : list) {
            if (entity instanceof IndexValueMultiItem) {
                IndexValueMultiItem item = (IndexValueMultiItem) entity;
                if (item.getValueResult().getConclusion() == Conclusion.SEEMORE) {
                    maxConclusionNum++;
                } else if (item.getValueResult().getConclusion() == Conclusion.BEBEARISH) {
                    minConclusionNum++;
                }
            } else if (entity instanceof HSIndexMultiItem) {
                HSIndexMultiItem item = (HSIndexMultiItem) entity;
                if (item.getResult().getConclusion() == Conclusion.SEEMORE) {
                    maxConclusionNum++;
                } else if (item.getResult().getConclusion() == Conclusion.BEBEARISH) {
                    minConclusionNum++;
                }
            }
        }
        // With neither count above zero the result is NEUTRAL; with only SEEMORE rows it is
        // EXTREMEMORE, which also keeps the division below from having a zero divisor.
        if (maxConclusionNum == 0 && minConclusionNum == 0) {
            return Conclusion.NEUTRAL;
        } else if (minConclusionNum == 0) {
            return Conclusion.EXTREMEMORE;
        } else {
            // Examples: 9 SEEMORE to 3 BEBEARISH gives 3.0, EXTREMEMORE; 6 to 4 gives 1.5,
            // SEEMORE; 5 to 5 gives NEUTRAL; 2 to 5 gives 0.4, BEBEARISH; 1 to 4 gives 0.25,
            // EXTREMELESS.
            double ratio = maxConclusionNum / minConclusionNum;
            if (ratio >= 3) {
                return Conclusion.EXTREMEMORE;
            } else if (ratio > 1 && ratio < 3) {
                return Conclusion.SEEMORE;
            } else if (ratio == 1) {
                return Conclusion.NEUTRAL;
            } else if (ratio < 1 && ratio > 1.0 / 3) {
                return Conclusion.BEBEARISH;
            } else if (ratio <= 1.0 / 3) {
                return Conclusion.EXTREMELESS;
            } else {
                return Conclusion.UNKNOWN;
            }
        }
    }

    /**
     * Builds a group header from the BEBEARISH, SEEMORE and remaining counts in entityList; every
     * entry must be an IndexValueMultiItem because getConclusionNum casts each one.
     */
    private IndexTitleMultiItem dealTitleData(String title,
                                              List<MultiItemEntity> entityList) {
        IndexTitleMultiItem item = new IndexTitleMultiItem();
        IndexTitleResult result = new IndexTitleResult();
        result.setTitle(title);
        result.setLess(getConclusionNum(Conclusion.BEBEARISH, entityList));
        result.setMore(getConclusionNum(Conclusion.SEEMORE, entityList));
        // The zhong count is every row that is neither SEEMORE nor BEBEARISH, so an UNKNOWN row is
        // counted here too.
        result.setZhong(getConclusionNum(Conclusion.NEUTRAL, entityList));
        item.setResult(result);
        return item;
    }

    /**
     * Returns the latest value of the named indicator over mData. It returns 0 when a helper list
     * is null or empty, when a Stoch row has no result, or for a name with no case.
     */
    private double getIndexValue(String indexName, IndexValueResult result) {
        switch (indexName) {
            case "MA5":
            case "MA10":
            case "MA20":
            case "MA50":
            case "MA100":
            case "MA200":
                // The period comes from the name: "MA20" loses "MA" and parses to 20.
                int maNum = Integer.parseInt(indexName.replaceAll("MA", ""));
                List<KCandleObj> maList = KParseUtils.initSma(mData, maNum);
                if (isEmpty(maList)) {
                    // isEmpty is true when the list has data. The next-to-last SMA is stored as
                    // yesMA for getConclusion to compare with the last one; with a single SMA
                    // point yesMA is not set here.
                    if (maList.size() >= 2 && result != null) {
                        result.setYesMA(maList.get(maList.size() - 2).getNormValue());
                    }
                    return maList.get(maList.size() - 1).getNormValue();
                }
                break;
            case "RSI (14)":
            case "RSI (21)":
                // "RSI (14)" becomes " (14)", then " 14", and 14 after trim.
                int rsiNum = Integer.parseInt(indexName.replaceAll("RSI", "")
                        .replaceAll("[\\(\\)]", "").trim());
                List<KCandleObj> rsiList = KParseUtils.getNewRsi(mData, rsiNum);
                if (isEmpty(rsiList)) {
                    this.rsiValue = rsiList.get(rsiList.size() - 1).getNormValue();
                    return this.rsiValue;
                }
                break;
            case "%R (14)":
                // The %R period is fixed at 14 here rather than parsed from the name.
                List<KCandleObj> willList = KParseUtils.countWillimasData(mData, Color.RED, 14).getLineData();
                if (isEmpty(willList)) {
                    this.willValue = willList.get(willList.size() - 1).getNormValue();
                    return this.willValue;
                }
                break;
            case "Stoch (9,3,3)":
            case "Stoch (5,3,3)":
                // "Stoch (9,3,3)" becomes "9,3,3" and splits into 9, 3 and 3, used as the data, K
                // and D cycles.
                String[] split = indexName.replaceAll("Stoch", "")
                        .replaceAll("[\\(\\)]", "")
                        .trim()
                        .split(",");
                int dataCycle = Integer.parseInt(split[0]);
                int kCycle = Integer.parseInt(split[1]);
                int dCycle = Integer.parseInt(split[2]);
                // setStoch is given the row's result, whose K and D getConclusion later compares;
                // with a null result this case breaks and returns 0.
                if (result != null) {
                    double falseD = KParseUtils.setStoch(mData, result, dataCycle, kCycle, dCycle);
                    this.stochValue = falseD;
                    return falseD;
                }
                break;
            case "OsMA (12,26,9)":
                split = indexName.replaceAll("OsMA", "")
                        .replaceAll("[\\(\\)]", "")
                        .trim()
                        .split(",");
                int faseEma = Integer.parseInt(split[0]);
                int trueEma = Integer.parseInt(split[1]);
                int avgEma = Integer.parseInt(split[2]);
                // No list is involved here; getOsMA returns the value directly.
                double falseOsMA = KParseUtils.getOsMA(mData, faseEma, trueEma, avgEma);
                return falseOsMA;
            case "MACD (12,26,9)":
            case "MACD (24,52,18)":
                split = indexName.replaceAll("MACD", "")
                        .replaceAll("[\\(\\)]", "")
                        .trim()
                        .split(",");
                faseEma = Integer.parseInt(split[0]);
                trueEma = Integer.parseInt(split[1]);
                avgEma = Integer.parseInt(split[2]);
                List<KCandleObj> macdList = KParseUtils.getMacdStickDatas(mData, faseEma, trueEma, avgEma);
                if (isEmpty(macdList)) {
                    // Takes the last MACD bar's high when it is positive and its low otherwise, so
                    // the sign of this value decides the MACD grade.
                    return macdList.get(macdList.size() - 1).getHigh() > 0 ?
                            macdList.get(macdList.size() - 1).getHigh() :
                            macdList.get(macdList.size() - 1).getLow();
                }
                break;
            case "CCI (14)":
                int cciCycle = Integer.parseInt(indexName.replaceAll("CCI", "")
                        .replaceAll("[\\(\\)]", "")
                        .trim());
                // The period parses to 14 from "CCI (14)", and the last line point is the value.
                List<KCandleObj> cciList = KParseUtils.countCCIData(mData, Color.BLUE, cciCycle).getLineData();
                if (isEmpty(cciList)) {
                    return cciList.get(cciList.size() - 1).getNormValue();
                }
                break;
            case "DeM (14)":
                int demNum = Integer.parseInt(indexName.replaceAll("DeM", "")
                        .replaceAll("[\\(\\)]", "")
                        .trim());
                // As with OsMA, the helper returns the value directly, with no list check.
                return KParseUtils.getDem(mData, demNum);
            case XINGSHENINDEX:
                // Reached from dealData's separate BBI step; the last BBI point is the value.
                List<KCandleObj> xingShenList = KParseUtils.getXingShenBBi(mData);
                if (isEmpty(xingShenList)) {
                    return xingShenList.get(xingShenList.size() - 1).getNormValue();
                }
        }
        // Every case that breaks ends here, so a row with no data shows 0 and is graded from 0.
        return 0;
    }

    /**
     * Despite its name, returns true only when the list is non-null and has at least one element;
     * every caller uses it as a has-data check.
     */
    private boolean isEmpty(List list) {//决定List是否有数据
        return list != null && list.size() > 0;
    }

    /**
     * Grades a value against fixed per-indicator thresholds; result supplies K and D for Stoch
     * names and yesMA for MA names, and must be non-null for MA names.
     */
    private Conclusion getConclusion(double value, String indexName,
                                     IndexValueResult result) {
        // Cases without a return fall through to the next indicator's checks
        switch (indexName) {
            case "RSI (14)":
            case "RSI (21)":
                // Examples: 30 gives BEBEARISH, 50 gives NEUTRAL, 70 gives SEEMORE.
                if (value >= 0 && value < 45) {
                    return Conclusion.BEBEARISH;
                } else if (value >= 45 && value < 55) {
                    return Conclusion.NEUTRAL;
                } else if (value >= 55 && value <= 100) {
                    return Conclusion.SEEMORE;
                }
            case "Stoch (9,3,3)":
            case "Stoch (5,3,3)":
                // K below D gives BEBEARISH, equal gives NEUTRAL, above gives SEEMORE; for example
                // K 60 and D 55 give SEEMORE.
                if (result != null) {
                    if (result.getK() < result.getD()) {
                        return Conclusion.BEBEARISH;
                    } else if (result.getK() == result.getD()) {
                        return Conclusion.NEUTRAL;
                    } else if (result.getK() > result.getD()) {
                        return Conclusion.SEEMORE;
                    }
                }
            case "OsMA (12,26,9)":
                // The neutral band is −0.3 to 0.3 inclusive: −0.5 gives BEBEARISH, 0.1 NEUTRAL,
                // 0.4 SEEMORE.
                if (value < -0.3) {
                    return Conclusion.BEBEARISH;
                } else if (value >= -0.3 && value <= 0.3) {
                    return Conclusion.NEUTRAL;
                } else if (value > 0.3) {
                    return Conclusion.SEEMORE;
                }
            case "MACD (12,26,9)":
            case "MACD (24,52,18)":
                // Only the sign counts, so the 0 that getIndexValue returns when there is no MACD
                // data grades as NEUTRAL.
                if (value < 0) {
                    return Conclusion.BEBEARISH;
                } else if (value == 0) {
                    return Conclusion.NEUTRAL;
                } else if (value > 0) {
                    return Conclusion.SEEMORE;
                }
            case "CCI (14)":
                // The band from −100 to 100 inclusive is NEUTRAL: 150 gives SEEMORE, −150 gives
                // BEBEARISH.
                if (value > 100) {
                    return Conclusion.SEEMORE;
                } else if (value <= 100 && value >= -100) {
                    return Conclusion.NEUTRAL;
                } else if (value < -100) {
                    return Conclusion.BEBEARISH;
                }
            case "DeM (14)":
                // The direction is reversed here: a high DeM such as 0.8 gives BEBEARISH, a low
                // one such as 0.2 gives SEEMORE, and 0.3–0.7 gives NEUTRAL.
                if (value > 0.7) {
                    return Conclusion.BEBEARISH;
                } else if (value >= 0.3 && value <= 0.7) {
                    return Conclusion.NEUTRAL;
                } else if (value < 0.3) {
                    return Conclusion.SEEMORE;
                }
            case "MA5":
            case "MA10":
            case "MA20":
            case "MA50":
            case "MA100":
            case "MA200":
                // Compares the latest SMA with the previous one: below it gives BEBEARISH, above
                // it gives SEEMORE.
                if (value < result.getYesMA()) {
                    return Conclusion.BEBEARISH;
                } else if (value == result.getYesMA()) {
                    return Conclusion.NEUTRAL;
                } else if (value > result.getYesMA()) {
                    return Conclusion.SEEMORE;
                }
                break;
            // BBI skips the switch checks and is graded by the thresholds after the switch.
            case XINGSHENINDEX:
                break;
            case "%R (14)":
                // Below −55 gives BEBEARISH, −55 to −45 gives NEUTRAL, and anything else gives
                // SEEMORE, so this case always returns.
                if (value < -55) {
                    return Conclusion.BEBEARISH;
                } else if (value >= -55 && value <= -45) {
                    return Conclusion.NEUTRAL;
                } else {
                    return Conclusion.SEEMORE;
                }
            default:
                return Conclusion.UNKNOWN;
        }
        // BBI thresholds
        if (value > 74.8) {
            // For example 80 gives BEBEARISH, 30 gives SEEMORE and 50 gives NEUTRAL; 74.8 and 35.2
            // themselves give NEUTRAL.
            return Conclusion.BEBEARISH;
        } else if (value < 35.2) {
            return Conclusion.SEEMORE;
        } else {
            return Conclusion.NEUTRAL;
        }
    }

    /**
     * Counts SEEMORE and BEBEARISH in one pass and returns the count requested; any other argument
     * gets the remainder, so 10 rows with 4 SEEMORE and 3 BEBEARISH give 3.
     */
    private int getConclusionNum(Conclusion conclusion,
                                 List<MultiItemEntity> entityList) {
        int maxCount = 0;
        int minCount = 0;
        for (MultiItemEntity entity : entityList) {
            // This cast is why dealData passes subLists that leave out the title rows.
            IndexValueMultiItem item = (IndexValueMultiItem) entity;
            switch (item.getValueResult().getConclusion()) {
                case SEEMORE:
                    maxCount++;
                    break;
                case BEBEARISH:
                    minCount++;
                    break;
            }
        }
        switch (conclusion) {
            case SEEMORE:
                return maxCount;
            case BEBEARISH:
                return minCount;
            default:
                return entityList.size() - (maxCount + minCount);
        }
    }

    /**
     * Formats the last candle's time in the default time zone and locale; with an empty candle
     * list the get call fails.
     */
    public String getTime(String formatStr) {
        long timeInMillis = mData.get(mData.size() - 1).getTimemillis();
        Date date = new Date(timeInMillis);
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(date);
    }
}
