/*
 * Static helpers for trading symbols. A whitelist of market groups is loaded from an asset or
 * passed in, and each load rebuilds the lookup bundles and the name map that other screens read.
 * Per-symbol settings come from SymbolManager, group settings from TradeManager and leverage from
 * UserManager. From these the methods answer lot limits, whether a symbol can be shown or traded,
 * decimal formats, margin, profit and default stop prices, sort symbol lists and pick colours from
 * HSApplication.coloring_scheme. One of the two setters must run before adjustWhiteList or the
 * bundle getters give useful results, because the bundles stay null until then.
 */
package com.stone.secure.module.helper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.bean.ChoiseSymbolBean;
import com.stone.secure.bean.MarketGroupBean;
import com.stone.secure.bean.WhiteChildBean;
import com.stone.secure.bean.WhiteParentBean;
import com.stone.secure.bean.socket.GroupEntity;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.bean.socket.SymbolEntity.DataBean;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.constant.SymbolConst;
import com.stone.secure.constant.forex.PLAndMarginComputeTransformUtil;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.CrossFinishListEvent;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.result.CommonResultV3;
import com.stone.secure.net.rxnet.utils.MyParameterizedType;
import com.stone.secure.tools.helper.UtilHepler;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.TextUtils;
import com.stone.secure.view.orderwidget.ProfitLossDataConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so the whitelist state and maps below are shared by every caller in the
 * process.
 */
public class TradeUtil {


    /**
     * Transaction kind codes, numbered consecutively from 0 to 4.
     */
    public static final int TRANS_TYPE_ADD = 0;

    public static final int TRANS_TYPE_DELETE = 1;

    public static final int TRANS_TYPE_UPDATE = 2;

    public static final int TRANS_TYPE_CHANGE_GRP = 3;

    public static final int TRANS_TYPE_UNKNOWN = 4;

    /**
     * Order command codes are compared with trade.Command; isPendingOrder treats 0, 1, 6 and 7 as
     * not pending, which leaves the limit and stop codes 2 to 5.
     */
    public static final int TYPE_CREDIT = 7;

    public static final int TYPE_SELL = 1;

    public static final int TYPE_BUY = 0;

    public static final int TYPE_BUY_LIMIT = 2;

    public static final int TYPE_SELL_LIMIT = 3;

    public static final int TYPE_BUY_STOP = 4;

    public static final int TYPE_SELL_STOP = 5;

    public static final int TYPE_BALANCE = 6;

    /**
     * LON_GOLD, LON_SILVER, PA and PL get a fixed margin of 1000 in getSymbolMargin and are four
     * of the six names accepted by canJumpOrder.
     */
    public static final String LON_GOLD = "GOLD";

    public static final String LON_SILVER = "SILVER";

    /**
     * Built once at class load by passing a fixed string through Api.Base64BaseToDefaultApi, then
     * compared with equals; getSymbolMargin gives it 8000.
     */
    public static final String RMB_GOLD = Api.Base64BaseToDefaultApi("5Lq65rCR5biB6buE6YeR");

    /**
     * Built the same way as RMB_GOLD; getSymbolMargin gives it 3000.
     */
    public static final String RMB_SILVER = Api.Base64BaseToDefaultApi("5Lq65rCR5biB55m96ZO2");

    public static final String PA = "PA";

    public static final String PL = "PL";

    public static final String DollarIndex = "DollarIndex";

    public static final String NAS100 = "NAS100";

    public static final String US30 = "US30";

    public static final String HK50 = "HK50";

    public static final String GER30 = "GER30";

    public static final String US500 = "US500";

    public static final String JPN225 = "JPN225";

    public static final String CHA50 = "CHA50";

    public static final String CHINA300 = "CHINA300";

    public static final String UKOIL = "UKOIL";

    public static final String XNGUSD = "XNGUSD";

    /**
     * XTIUSD and USOIL are handled as one pair: isXTIUSDorUSOIL, the TradeMode checks and both
     * index tables treat them alike.
     */
    public static final String XTIUSD = "XTIUSD";

    public static final String USOIL = "USOIL";

    public static final String AUDJPY = "AUDJPY";

    public static final String NZDJPY = "NZDJPY";

    public static final String AUDNZD = "AUDNZD";

    public static final String CADJPY = "CADJPY";

    public static final String USDHKD = "USDHKD";

    public static final String USDCNH = "USDCNH";

    public static final String EURUSD = "EURUSD";

    public static final String EURCHF = "EURCHF";

    public static final String GBPAUD = "GBPAUD";

    public static final String GBPCHF = "GBPCHF";

    public static final String USDCHF = "USDCHF";

    public static final String GBPJPY = "GBPJPY";

    public static final String NZDUSD = "NZDUSD";

    public static final String GBPUSD = "GBPUSD";

    public static final String EURGBP = "EURGBP";

    public static final String EURJPY = "EURJPY";

    public static final String AUDUSD = "AUDUSD";

    public static final String USDCAD = "USDCAD";

    public static final String EURAUD = "EURAUD";

    public static final String USDJPY = "USDJPY";

    /**
     * canTrade, isTradeModeOK and isTradeModeOKForChoose accept only TradeMode_FullAccess;
     * TradeMode_No and TradeMode_CloseOnly both fail them.
     */
    public static final int TradeMode_No = 0;

    public static final int TradeMode_CloseOnly = 1;

    public static final int TradeMode_FullAccess = 2;
    /**
     * Holds true under each whitelisted PdMT4Name. It stays null until a setter runs, and later
     * loads clear and refill the same instance.
     */
    public static Bundle whiteListBundle;  /*白名单*/
    /**
     * Names from groups whose pdType is 5, stored with the PdMT4Name as both key and value.
     */
    private static Bundle isSecretCurrency; /*小币种*/
    /**
     * Same group set as isSecretCurrency. The value is always a PdMT4Name, which
     * computeHanderNumByAmount uses to fetch quote and symbol data. The key is PdMT4Name in
     * setWhiteParentBean and PdMT4ChName in setDefaultWhiteParentBean.
     */
    private static Bundle ForCouponJudgeCurrency; /*用于现金券小币种判断仓位*/
    /**
     * Reads whitelist.txt from assets and passes its text through
     * TextUtils.Base64BaseToDefaultApi. It parses the result with Gson as a CommonResultV3
     * envelope and returns the envelope's data. An empty result yields null.
     */
    public static WhiteParentBean getDefaultData(Context context) {
        String json = TextUtils.Base64BaseToDefaultApi(UtilHepler.AssetsUtil.fileToString(context,"whitelist.txt"));
        if (json.equals("")) {
            return null;
        }
        // The parameterized type tells Gson that the envelope's generic data field is a
        // WhiteParentBean; without it Gson would fill that field with a generic map.
        MyParameterizedType type = new MyParameterizedType(CommonResultV3.class, new Class[]{WhiteParentBean.class});
        CommonResultV3<WhiteParentBean> resultV3 = new Gson().fromJson(json, type);
        return resultV3.getData();
    }



    protected static String TAG = TradeUtil.class.getSimpleName();

    /**
     * Starts as an empty bean and is replaced by either setter; setDefaultWhiteParentBean can
     * leave it null.
     */
    private static WhiteParentBean whiteParentBean = new WhiteParentBean();

    /**
     * Filtered copy produced by adjustWhiteList; ClearAfterWhiteParentBean sets it to null until
     * adjustWhiteList runs again.
     */
    private static WhiteParentBean afterWhiteBeans = new WhiteParentBean();

    /**
     * Maps PdMT4Name to PdMT4ChName. Each load swaps in a new map, so a reference taken earlier
     * from getNameMap keeps the old entries.
     */
    private static HashMap<String, String> nameMap = new HashMap<>();

    /**
     * The argument and its rpList must be non-null. The loop below dereferences them only after
     * the maps and bundles have been reset, so a null list leaves them empty.
     */
    public static void setWhiteParentBean(WhiteParentBean whiteParentBean) {
        TradeUtil.whiteParentBean = whiteParentBean;
        nameMap = new HashMap<>();
        /*白名单*/
        if (whiteListBundle != null) {
            // Clearing keeps the same Bundle instance, so references already handed out by the
            // getters see the new contents.
            whiteListBundle.clear();
        } else {
            whiteListBundle = new Bundle();
        }
        /*小币种*/
        if (isSecretCurrency != null) {
            isSecretCurrency.clear();
        } else {
            isSecretCurrency = new Bundle();
        }
        if (ForCouponJudgeCurrency != null) {
            ForCouponJudgeCurrency.clear();
        } else {
            ForCouponJudgeCurrency = new Bundle();
        }
        // A name listed in several groups is stored once in each bundle, and the last group's
        // PdMT4ChName wins in nameMap.
        for (MarketGroupBean marketGroupBean : TradeUtil.whiteParentBean.getRpList()) {
            // Groups with pdType 5 feed both currency bundles; the code does not say what other
            // pdType values mean.
            boolean isSecret = marketGroupBean.getPdType() == 5;
            for (WhiteChildBean whiteChildBean : marketGroupBean.getPdList()) {
                whiteListBundle.putBoolean(whiteChildBean.PdMT4Name, true);
                nameMap.put(whiteChildBean.PdMT4Name, whiteChildBean.PdMT4ChName);
                if (isSecret) {
                    isSecretCurrency.putString(whiteChildBean.PdMT4Name, whiteChildBean.PdMT4Name);
                    // Here the coupon bundle is keyed by PdMT4Name, the same as isSecretCurrency.
                    TradeUtil.ForCouponJudgeCurrency.putString(whiteChildBean.PdMT4Name , whiteChildBean.PdMT4Name);
                }
            }
        }
    }

    /*设置默认白名单*/
    public static void setDefaultWhiteParentBean(Context context) {
        // If the asset yields null, whiteParentBean becomes null and the method returns with a
        // fresh nameMap while the bundles keep their previous entries. adjustWhiteList reads
        // whiteParentBean.getRpList() without a null check.
        whiteParentBean = getDefaultData(context);
        nameMap = new HashMap<>();
        if (whiteParentBean == null) {
            return;
        }
        // Logs the whole bean as JSON under the tag "Subscribe" on every successful load.
        Log.d("Subscribe","## TradeUtil.whiteParentBean() size  = " + JsonUtil.toJson(whiteParentBean));
        /*白名单*/
        if (whiteListBundle != null) {
            whiteListBundle.clear();
        } else {
            whiteListBundle = new Bundle();
        }
        /*小币种*/
        if (isSecretCurrency != null) {
            isSecretCurrency.clear();
        } else {
            isSecretCurrency = new Bundle();
        }
        if (ForCouponJudgeCurrency != null) {
            ForCouponJudgeCurrency.clear();
        } else {
            ForCouponJudgeCurrency = new Bundle();
        }
        if (whiteParentBean != null) {
            for (MarketGroupBean marketGroupBean : whiteParentBean.getRpList()) {
                boolean isSecret = marketGroupBean.getPdType() == 5;
                for (WhiteChildBean whiteChildBean : marketGroupBean.getPdList()) {
                    whiteListBundle.putBoolean(whiteChildBean.PdMT4Name, true);
                    nameMap.put(whiteChildBean.PdMT4Name, whiteChildBean.PdMT4ChName);
                    if (isSecret) {
                        isSecretCurrency.putString(whiteChildBean.PdMT4Name, whiteChildBean.PdMT4Name);
                        // Unlike setWhiteParentBean, this key is PdMT4ChName and the value is
                        // PdMT4Name. A caller passing that display name to
                        // computeHanderNumByAmount still gets market data looked up by PdMT4Name.
                        ForCouponJudgeCurrency.putString(whiteChildBean.PdMT4ChName, whiteChildBean.PdMT4Name);
                    }
                }
            }
        }
    }

    public static WhiteParentBean getWhiteParentBean() {
        return whiteParentBean;
    }

    public static WhiteParentBean getAfterWhiteParentBean() {
        return afterWhiteBeans;
    }

    /**
     * After this call getAfterWhiteParentBean returns null until adjustWhiteList builds a new
     * bean.
     */
    public static void ClearAfterWhiteParentBean() {
        afterWhiteBeans = null;
    }
    public static Bundle getIsSecretCurrency() {
        return isSecretCurrency;
    }
    public static Bundle getForCouponJudgeCurrency() { return ForCouponJudgeCurrency;}
    public static HashMap<String, String> getNameMap() {
        return nameMap;
    }

    /**
     * Keeps, for each group in whiteParentBean, only the children whose PdMT4Name appears in
     * pxSymbols, in their original order, and drops groups left with no children. Example: groups
     * A{X,Y} and B{Z} filtered by [Y] give only A{Y}. Each child is compared against the whole of
     * pxSymbols.
     */
    public static void adjustWhiteList(List<String> pxSymbols) {
        // A new bean replaces the old one instead of being edited, so a bean returned earlier by
        // getAfterWhiteParentBean keeps its former list.
        afterWhiteBeans = new WhiteParentBean();
        ArrayList beans = new ArrayList<MarketGroupBean>();
        for (MarketGroupBean groupBean : whiteParentBean.getRpList()) {
            boolean sutiable = false;
            ArrayList<WhiteChildBean> pdList = new ArrayList<>();
            for (WhiteChildBean whiteChildBean : groupBean.getPdList()) {
                for (String pxName : pxSymbols) {
                    if (whiteChildBean.PdMT4Name.equals(pxName)) {
                        sutiable = true;
                        pdList.add(whiteChildBean);
                        // Stopping at the first match adds a child only once even if pxSymbols
                        // repeats its name.
                        break;
                    }
                }
            }
            if (sutiable){
                MarketGroupBean marketGroupBean = new MarketGroupBean();
                marketGroupBean.setPdType(groupBean.getPdType());
                marketGroupBean.setPdGroupName(groupBean.getPdGroupName());
                marketGroupBean.setPdList(pdList);
                beans.add(marketGroupBean);
            }
        }
        afterWhiteBeans.setRpList(beans);
        // The event is posted only after setRpList, so subscribers that call
        // getAfterWhiteParentBean see the finished list.
        EventBus.getDefault().post(new CrossFinishListEvent());
    }

    /**
     * Null, empty and whitespace-only strings all count as null here.
     */
    public static boolean isNull(String s) {
        if (s == null) {
            return true;
        }
        return s.trim().isEmpty();
    }

    /**
     * 某一个交易品种的最小最大手数
     */
    public static String getHandNumber(String symbol) {
        // Lot limits are stored in hundredths. MinLot 1 and MaxLot 5000 give "0.01-50.00". The
        // minimum uses String.valueOf, so MinLot 10 prints "0.1". The maximum uses "#.00" with
        // default-locale symbols, so MaxLot 50 prints ".50" and some locales print a comma.
        DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
        if (dataBean == null)
            return null;

        GroupEntity groupEntity = TradeManager.instance().getGroupEntity();

        if (groupEntity == null || groupEntity.Data == null || groupEntity.Data.GroupSecurities == null )
            return null;
        DecimalFormat df = new DecimalFormat("#.00");
        // The index is used without a bounds check here, so an index past the list size throws
        // rather than returning null.
        GroupEntity.GroupSecuritiesBean bean =  groupEntity.Data.GroupSecurities.get(dataBean.SecurityGroupIndex);
        return String.valueOf((double) bean.MinLot / 100)  + "-" + df.format((double) bean.MaxLot / 100);
    }

    public static String getSwapRollover3DaysTime(int i) {
        // Index 0 is Sunday through 6 for Saturday; any other value throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[i];
    }

    public static String getPT(double percentage) {
        // A percentage below 1 is taken as a fraction and scaled by 100, then 100 is divided by it
        // and rounded to a whole number. Example: 0.5 gives 50 and "2", 20 gives "5", 3 gives
        // 33.33 and "33".
        double marginForTen = 100 / (percentage < 1 ? percentage * 100 : percentage);
        DecimalFormat df = new DecimalFormat("#");
        return df.format(marginForTen);
    }

    /**
     * 某一个交易品种的最大手数
     */
    public static String getMaxHand(String symbol) {
        DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
        if (dataBean == null)
            return "0.00";
        GroupEntity groupEntity = TradeManager.instance().getGroupEntity();
        if (groupEntity == null || groupEntity.Data == null || groupEntity.Data.GroupSecurities == null)
            return "0.00";
        // US symbols give a '.' separator; "#.00" drops the leading zero, so MaxLot 50 gives ".50"
        // while 5000 gives "50.00". Missing data gives "0.00".
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        GroupEntity.GroupSecuritiesBean bean =  groupEntity.Data.GroupSecurities.get(dataBean.SecurityGroupIndex);
        return df.format((double)bean.MaxLot / 100);
    }

    /**
     * 某一个交易品种的最小手数
     */
    public static String getMinHand(String symbol) {
        DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
        if (dataBean == null)
            return "0.00";
        GroupEntity groupEntity = TradeManager.instance().getGroupEntity();
        if (groupEntity == null || groupEntity.Data == null || groupEntity.Data.GroupSecurities == null)
            return "0.00";
        DecimalFormat df = new DecimalFormat("#.00");
        GroupEntity.GroupSecuritiesBean bean =  groupEntity.Data.GroupSecurities.get(dataBean.SecurityGroupIndex);
        // Returns String.valueOf of MinLot/100, so MinLot 1 gives "0.01" and MinLot 100 gives
        // "1.0"; the formatter built above is not applied.
        return String.valueOf((double)bean.MinLot / 100);
    }

    /**
     * 某一个交易品种的步长
     */
    public static String getHandStep(String symbol) {

        DataBean dataBean = SymbolManager.instance().getSymbol(symbol);

        if (dataBean == null)
            return null;

        GroupEntity groupEntity = TradeManager.instance().getGroupEntity();

        if (groupEntity == null || groupEntity.Data == null || groupEntity.Data.GroupSecurities == null)
            return null;
        // The index must be valid. Step 1 gives "0.01".
        GroupEntity.GroupSecuritiesBean bean =  groupEntity.Data.GroupSecurities.get(dataBean.SecurityGroupIndex);

        // Step 10 gives "0.1" and Step 100 gives "1.0". Missing symbol or group data returns null
        // instead of a default.
        return String.valueOf((double)bean.Step / 100);
    }


    public static boolean hasData(String symbol) {
        // Both a symbol entry and a quote must be cached. Guests pass once both exist, while
        // logged-in users also need canShow to be true.
        boolean hasSymbol = SymbolManager.instance().getSymbol(symbol) == null ? false : true;
        boolean hasQuote = SymbolManager.instance().getQuote(symbol) == null ? false : true;
        if(!hasSymbol || !hasQuote) return false;
        if(!LoginState.instance().isGuest()) {
            return TradeUtil.canShow(symbol);
        }else {
            return true;
        }
    }

    /**
     * 不同品种保证金不同
     *
     * @param symbol 交易品种
     */
    public static int getSymbolMargin(String symbol) {
        // The six named symbols get fixed margins. Any other symbol uses InitialMargin truncated
        // to int, so 1500.75 becomes 1500. An uncached symbol throws inside the try and yields 0.
        int margin = 0;
        if (symbol.equals(TradeUtil.LON_GOLD) || symbol.equals(TradeUtil.LON_SILVER)|| symbol.equals(TradeUtil.PA)|| symbol.equals(TradeUtil.PL)) {
            margin = 1000;
        } else if (symbol.equals(RMB_GOLD)) {
            margin = 8000;
        } else if (symbol.equals(RMB_SILVER)) {
            margin = 3000;
        } else {
            try {
                margin = (int) SymbolManager.instance().getSymbol(symbol).InitialMargin;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return margin;
    }

    public static double getContractUnit(String symbol) {
        // Value of one price unit for one lot. Symbols for which SymbolConst.isNotDefaultSymbol is
        // true and whose ProfitCalMode is 2 use TickValue/TickSize, so TickValue 1 and TickSize
        // 0.01 give 100; all others use ContractSize. An uncached symbol gives 0.
        DataBean data = SymbolManager.instance().getSymbol(symbol);
        if (data == null) return 0L;
        if (SymbolConst.isNotDefaultSymbol(symbol)) {
            if (data.ProfitCalMode == 2) {
                return data.TickValue / data.TickSize;
            } else {
                return data.ContractSize;
            }
        } else {
            return data.ContractSize;
        }
    }

    public static boolean isXTIUSDorUSOIL(String name) {
        return name.equals(XTIUSD) || name.equals(USOIL) ;
    }

    public static boolean canJumpOrder(String symbol) {
        // True only for the four metals and the two RMB names; matching is exact and
        // case-sensitive.
        return symbol.equals(TradeUtil.LON_GOLD) || symbol.equals(TradeUtil.LON_SILVER)|| symbol.equals(TradeUtil.PA)|| symbol.equals(TradeUtil.PL) || symbol.equals(RMB_GOLD) || symbol.equals(RMB_SILVER);
    }

    public static boolean canTrade(String symbol) {
        // Passes only if the symbol is cached, group data exists, its SecurityGroupIndex is below
        // the group list size, the group's Trade flag is set and TradeMode is FullAccess.
        if (!beAbleToTrade(symbol))
            return false;
        DataBean data = SymbolManager.instance().getSymbol(symbol);
        if (data == null)
            return false;

        GroupEntity groupEntity = TradeManager.instance().getGroupEntity();
        if (groupEntity == null || groupEntity.Data == null || groupEntity.Data.GroupSecurities == null) {
            return false;
        } else {
            int length = groupEntity.Data.GroupSecurities.size();
            int index = data.SecurityGroupIndex;
            // Only the upper bound of the index is checked; an index at or beyond the size is
            // logged and treated as not tradable.
            if (index < length) {
                GroupEntity.GroupSecuritiesBean group = groupEntity.Data.GroupSecurities.get(data.SecurityGroupIndex);
                DataBean innerData = SymbolManager.instance().getSymbol(symbol);
                return innerData != null && group.Trade && innerData.TradeMode == TradeUtil.TradeMode_FullAccess;
            } else {
                HsLogUtil.i("canTrade", "SecurityGroupIndex OutOfBounds length=" + length + " index=" + index);
                return false;
            }
        }
    }

    public static void collecSymbolList(List<String> list) {
        // For logged-in users, a tradable symbol goes before a non-tradable one, and other pairs
        // are equal. Guests are ranked by isTradeModeOK first.
        // XTIUSD and USOIL only move ahead of other symbols that also fail that test. canTrade
        // runs on every comparison.
        Collections.sort(list, (s, t1) -> {
            if (LoginState.instance().isGuest()) {
                if (isTradeModeOK(s)) {
                    if (!isTradeModeOK(t1))
                        return -1;
                    if (canTrade(s) && !canTrade(t1))
                        return -1;
                    else
                        return (!canTrade(s) && canTrade(t1)) ? 1 : 0;
                } else {
                    if (isTradeModeOK(t1))
                        return 1;
                    if (isXTIUSDorUSOIL(s) && !isXTIUSDorUSOIL(t1))
                        return -1;
                    else
                        return (!isXTIUSDorUSOIL(s) && isXTIUSDorUSOIL(t1)) ? 1 : 0;
                }
            } else {
                if (canTrade(s)) {
                    if (canTrade(s) && !canTrade(t1))
                        return -1;
                    else
                        return 0;
                } else {
                    return canTrade(t1) ? 1 : 0;
                }
            }
        });

    }

    /**
     * Applies the same ordering as collecSymbolList, reading each bean's symbol field; the sort is
     * likewise stable for ties.
     */
    public static void collectionsSymbolList(List<ChoiseSymbolBean> list) {
        Collections.sort(list, (s, t1) -> {
            if (LoginState.instance().isGuest()) {

                if (isTradeModeOK(s.symbol)) {
                    if (!isTradeModeOK(t1.symbol))
                        return -1;
                    if (canTrade(s.symbol) && !canTrade(t1.symbol))
                        return -1;
                    else
                        return (!canTrade(s.symbol) && canTrade(t1.symbol)) ? 1 : 0;
                } else {
                    if (isTradeModeOK(t1.symbol))
                        return 1;
                    if (isXTIUSDorUSOIL(s.symbol) && !isXTIUSDorUSOIL(t1.symbol))
                        return -1;
                    else
                        return (!isXTIUSDorUSOIL(s.symbol) && isXTIUSDorUSOIL(t1.symbol)) ? 1 : 0;
                }

            } else {
                if (canTrade(s.symbol)) {
                    if (canTrade(s.symbol) && !canTrade(t1.symbol))
                        return -1;
                    else
                        return 0;
                } else {
                    return canTrade(t1.symbol) ? 1 : 0;
                }
            }
        });

    }

    public static boolean isTradeModeOK(String symbol) {
        // An uncached symbol counts as OK here, so unknown symbols rank with the tradable group in
        // the guest sort. XTIUSD and USOIL never pass, even with FullAccess.
        DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
        if (dataBean == null)
            return true;
        if (dataBean.TradeMode == TradeUtil.TradeMode_FullAccess)
            if (!(symbol.equals(USOIL) || symbol.equals(XTIUSD)))
                return true;
        return false;
    }

    public static boolean isTradeModeOKForChoose(String symbol) {
        // Same rule as isTradeModeOK except that an uncached symbol returns false.
        DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
        if (dataBean == null)
            return false;
        if (dataBean.TradeMode == TradeUtil.TradeMode_FullAccess)
            if (!(symbol.equals(USOIL) || symbol.equals(XTIUSD)))
                return true;
        return false;
    }

    public static boolean beAbleToTrade(String symbol) {
        return true;
    }

    /**
     * 品种该不该显示
     */
    public static boolean canShow(String symbol) {
        // Visibility comes from the Show flag of the symbol's security group. A missing symbol,
        // missing group data or an index at or beyond the list size all give false, and the last
        // case is logged.
        DataBean data = SymbolManager.instance().getSymbol(symbol);
        if (data == null) {
            return false;
        }
        GroupEntity groupEntity = TradeManager.instance().getGroupEntity();
        if (groupEntity == null || groupEntity.Data == null || groupEntity.Data.GroupSecurities == null) {
            return false;
        } else {
            int length = groupEntity.Data.GroupSecurities.size();
            int index = data.SecurityGroupIndex;
            if (index < length) {
                GroupEntity.GroupSecuritiesBean group = groupEntity.Data.GroupSecurities.get(data.SecurityGroupIndex);
                return group.Show;
            } else {
                HsLogUtil.i("canShow", "SecurityGroupIndex OutOfBounds length=" + length + " index=" + index);
                return false;
            }
        }
    }

    public static boolean canExpiry(String symbol){
        SymbolManager.instance();
        // The answer comes from the group-level EnableExpiry flag and is the same for every
        // symbol; missing group data gives false.
        GroupEntity groupEntity = TradeManager.instance().getGroupEntity();
        if (groupEntity == null || groupEntity.Data == null) {
            return false;
        }
        return groupEntity.Data.EnableExpiry;
    }
    /**
     * 交易品种位数
     */
    public static DecimalFormat getDecimalFormat(String symbolName) {
        // Digits come from the cached symbol. If that lookup throws, including on an uncached
        // symbol, the decimals of the quote's Bid are used; with no quote either, GOLD gets 2 and
        // anything else 3. Digits 5 give pattern "0.00000", so 1.2 prints "1.20000".
        int digits;
        try {
            digits = SymbolManager.instance().getSymbol(symbolName).Digits;
        }catch (Exception e){
            QuoteEntity.DataBean quoteEntity = SymbolManager.instance().getQuote(symbolName);
            if (quoteEntity == null) {
                if (symbolName.equals(LON_GOLD)) {
                    digits = 2;
                } else {
                    digits = 3;
                }
            } else {
                // Counts only the significant decimals of the Bid, so a Bid of 1.2300 counts as 2
                // digits.
                digits = TradeUtil.getNumberDecimalDigits(quoteEntity.Bid);
            }
        }
        // US symbols keep '.' as the separator, so callers can parse the text back.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        if (digits != 0) {
            char[] zeros = new char[digits];
            Arrays.fill(zeros, '0');
            return new DecimalFormat("0." + new String(zeros), symbols);
        }
        return new DecimalFormat("0", symbols);
    }

    /**
     * 返回一个double值的小数位数
     */
    public static int getNumberDecimalDigits(double number) {
        // BigDecimal.valueOf uses the shortest decimal text of the double, so 0.1 gives "0.1" and
        // 1.50 gives "1.5", each one digit. 100.0 splits into "100" and "0", the zero is stripped,
        // and the result is 0.
        String numberString = BigDecimal.valueOf(number).toString();
        String[] baseString = numberString.split("\\.");
        if (baseString.length == 2) {
            while (baseString[1].endsWith("0")) {
                baseString[1] = baseString[1].substring(0, baseString[1].length() - 1);
            }
            return baseString[1].length();
        } else {
            return 0;
        }
    }

    /**
     * Pattern width follows the value's own decimals, so 0.25 gives "0.00". This overload uses
     * default-locale symbols, unlike the symbol-name overload.
     */
    public static DecimalFormat getDecimalFormat(double value) {
        int digits = getNumberDecimalDigits(value);
        if (digits != 0) {
            char[] zeros = new char[digits];
            Arrays.fill(zeros, '0');
            return new DecimalFormat("0." + new String(zeros));
        }
        return new DecimalFormat("0");
    }

    /**
     * 交易品种最小单位 Point
     */
    public static int getStep(String symbolName) {
        // Symbols with 1 or 2 digits give 2, and everything else, including an uncached symbol
        // defaulting to 3, gives 3. Digits 5 give 3 and Digits 0 give 3.
        int digits = 3;
        try {
            digits = SymbolManager.instance().getSymbol(symbolName).Digits;
        } catch (Exception ignore) {
        }
        return (digits == 1 || digits == 2) ? 2 : 3;
    }

    public static int getStep2(String symbolName) {
        // Decimal count of the symbol's Point, so Point 0.001 gives 3 and Point 1.0 gives 0.
        return TradeUtil.getNumberDecimalDigits(getFormatPoint(symbolName));
    }

    public static String getFormatStep(String symbolName) {
        // Builds a pattern from getStep2: Point 0.001 gives "0.000" and Point 1 gives "0".
        int step2 = getStep2(symbolName);
        if (step2 != 0) {
            char[] zeros = new char[step2];
            Arrays.fill(zeros, '0');
            return "0." + new String(zeros);
        }
        return "0";
    }

    public static double getFormatPoint(String symbolName) {
        // Falls back to 0.01 when the symbol is not cached and the lookup throws.
        double point = 0.01;
        try {
            point = SymbolManager.instance().getSymbol(symbolName).Point;
        } catch (Exception ignore) {
        }
        return point;
    }

    /**
     * 获得交易品种小数的位数
     * @param symbolName
     * @return 位数
     */
    public static int getDigNum(String symbolName) {
        // The fallback here is 3 digits, while getDecimalDigits below falls back to 0 for the same
        // uncached symbol.
        int digits = 3;
        try {
            digits = SymbolManager.instance().getSymbol(symbolName).Digits;
        } catch (Exception ignore) {
        }
        return digits;
    }
    public static int getDecimalDigits(String symbol) {
        DataBean data = SymbolManager.instance().getSymbol(symbol);
        if (data == null) return 0;
        return data.Digits;
    }

    /**
     * 上涨
     */
    public static int upColor(Resources res) {
        // With the "red_rose_green" scheme a rise is red and a fall green; any other scheme value
        // swaps them. The colour, background, line and bg helpers below all follow this rule.
        if (HSApplication.coloring_scheme.equals("red_rose_green"))
            return res.getColor(R.color.red);
        else return res.getColor(R.color.green);
    }

    /**
     * 下跌
     */
    public static int downColor(Resources res) {
        if (HSApplication.coloring_scheme.equals("red_rose_green"))
            return res.getColor(R.color.green);
        else
            return res.getColor(R.color.red);
    }

    /**
     * 上涨背景
     */
    public static int upBackground() {
        if (HSApplication.coloring_scheme.equals("red_rose_green"))
            return R.drawable.bg_price_red;
        else
            return R.drawable.bg_price_green;
    }

    /**
     * 下跌背景
     */
    public static int downBackground() {
        if (HSApplication.coloring_scheme.equals("red_rose_green"))
            return R.drawable.bg_price_green;
        else
            return R.drawable.bg_price_red;
    }

    /**
     * 上涨line
     */
    public static int upColorLine() {
        // Line colours are literal ARGB ints chosen by the same scheme test, so they do not follow
        // theme resources.
        if (HSApplication.coloring_scheme.equals("red_rose_green"))
            return 0xFFE12626;
        else
            return 0xFF2BBA6D;
    }

    /**
     * 下跌line
     */
    public static int downColorLine() {
        if (HSApplication.coloring_scheme.equals("red_rose_green"))
            return 0xFF2BBA6D;
        else
            return 0xFFE12626;
    }

    /**
     * 上涨bg
     */
    public static int upColorBg() {
        // Background tints use the same two colour values as the line helpers with a different top
        // byte, chosen by the same scheme test.
        if (HSApplication.coloring_scheme.equals("red_rose_green"))
            return 0x20E12626;
        else
            return 0x202BBA6D;
    }

    /**
     * 下跌bg
     */
    public static int downColorBg() {
        if (HSApplication.coloring_scheme.equals("red_rose_green"))
            return 0x202BBA6D;
        else
            return 0x20E12626;
    }

    public static int NomalColor(Resources res) {
        // Neutral text colour, used whatever the colour scheme.
        return res.getColor(R.color.common_h1);
    }

    /**
     * 是否能交易，如果为false将置灰按钮
     */
    public static boolean canTradeNow()
    {
        // Uses the device's default time zone. Sunday is closed all day, Saturday is open only at
        // hours 0 to 5, Monday is closed at hours 0 to 5, and every other day is open. Example:
        // Saturday 05:59 gives true and 06:00 false.
        Calendar calendar = Calendar.getInstance();
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);     // 1-周日，7-周六
        int hourIndex = calendar.get(Calendar.HOUR_OF_DAY);
        if(dayIndex == 1){
            return false;
        } else if(dayIndex == 7){   // 周六
            if(hourIndex > 5){
                return false;
            }else{
                return true;
            }

        } else if(dayIndex == 2){        // 周一
            if(hourIndex < 6){
                return false;
            }else{
                return true;
            }

        }else{
            return true;
        }
    }

    /**
     * 保证金是不一样的
     * @param isBalance 是否为买入方向
     * @param volume 多余的手数
     * @return 占有保证金
     */
    public static double computeBail(String symbol, boolean isBalance, double volume) {

        try {

            // Sums the lots already open on this symbol per side; Volume is in hundredths, so 150
            // counts as 1.5 lots.
            List<TradeInfoEntity.DataBean> allTrade = TradeManager.instance().getAllTradeInfo(true);

            double buyNum = 0;
            double sellNum = 0;
            for (TradeInfoEntity.DataBean trade : allTrade) {
                if (symbol.equals(trade.Symbol)) {
                    double tradeVolume = trade.Volume / 100.0;
                    if (trade.Command == TYPE_BUY) {
                        buyNum += tradeVolume;      // 多
                    }
                    if (trade.Command == TYPE_SELL) {
                        sellNum += tradeVolume;     // 空
                    }
                }
            }

            LoginResultEntity loginInfo = UserManager.instance().getSocketInfo();
            DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
            double initialMargin = dataBean.InitialMargin;
            double hedgedMargin = dataBean.HedgedMargin;
            double leverage = loginInfo.Data.Leverage;
            double unHedgedEachCost = initialMargin / leverage;
            double hedgedEachCost = hedgedMargin / leverage;
            // Matched buy and sell lots pay the hedged rate on both sides, and the unmatched
            // remainder pays the unhedged rate. Example: InitialMargin 1000, HedgedMargin 500 and
            // leverage 100 give 10 and 5 per lot. Buy 2 and sell 1 cost 5*1*2 + 10*1 = 20.
            double originCost = hedgedEachCost * Math.min(buyNum, sellNum) * 2 + unHedgedEachCost * Math.abs(buyNum - sellNum);

            double changedBuyNum;
            double changedSellNum;
            // isBalance adds the new volume to the buy side; otherwise it goes to the sell side.
            if (isBalance) {
                changedBuyNum = volume + buyNum;
                changedSellNum = sellNum;
            } else {
                changedBuyNum = buyNum;
                changedSellNum = volume + sellNum;
            }
            double changedCost = hedgedEachCost * Math.min(changedBuyNum, changedSellNum) * 2 + unHedgedEachCost * Math.abs(changedBuyNum - changedSellNum);
            // Only an increase is returned. Continuing the example, adding 1 sell gives 2 against
            // 2, which costs 20, so the result is 0. Adding 1 buy gives 3 against 1, which costs
            // 30, so the result is 10.
            double result = changedCost - originCost;
            if (result > 0) {
                return result;
            } else {
                return 0;
            }
        } catch (Exception e) {
            // A missing symbol, login info or trade list ends up here and reports zero extra
            // margin.
            return 0;
        }

    }


    /**
     * 新增小币种保证金
     */
    public static double computeSecretCurrencyBail(String symbol,boolean isBuyBalance,double volume,double accuracy) {
        // Margin on each side is the sum of computeCurrencyMarginFormula over open trades at their
        // open prices, and the account pays the larger side. The result is how much the larger
        // side grows once the new volume is added at the given price.
        try {
            SymbolEntity.DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
            QuoteEntity.DataBean quoteEntity = SymbolManager.instance().getQuote(symbol);
            List<TradeInfoEntity.DataBean> allTrade = TradeManager.instance().getAllTradeInfo(true);
            double buyMargin = 0;
            double sellMargin = 0;
            for (TradeInfoEntity.DataBean trade : allTrade) {
                if (symbol.equals(trade.Symbol)) {
                    double tradeVolume = trade.Volume / 100.0F;
                    double bail = computeCurrencyMarginFormula(dataBean,tradeVolume,trade.OpenPrice);
                    if (trade.Command == TYPE_BUY) {
                        buyMargin += bail; // 买
                    }
                    if (trade.Command == TYPE_SELL) {
                        sellMargin += bail; // 卖
                    }
                }
            }

            /*当前保证金正负计算*/
            double decM = Math.max(buyMargin, sellMargin);
            // A negative price means the current quote is used: Ask for a buy and Bid for a sell.
            if (accuracy < 0) {
                accuracy = isBuyBalance ? quoteEntity.Ask : quoteEntity.Bid;
            }

            if (isBuyBalance) {
                /*买*/
                buyMargin += computeCurrencyMarginFormula(dataBean,volume,accuracy);
            } else {
                sellMargin += computeCurrencyMarginFormula(dataBean,volume,accuracy);
            }
            double inMar = Math.max(buyMargin, sellMargin);

            // Example: ContractSize 100000, Percentage 2 and one buy lot open at 1.1 give 2200.
            // Adding a 0.5-lot sell at 1.2 adds 1200 to the sell side, the larger side stays 2200
            // and the result is 0. The same 0.5-lot buy raises it to 3400, so the result is 1200.
            double result = inMar - decM;
            return result > 0 ? result : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 小币种计算公式
     * @return
     */
    private static double computeCurrencyMarginFormula (SymbolEntity.DataBean dataBean,double volume,double accuracy) {
        // Lots times ContractSize times price times Percentage/100, so 1 lot of 100000 at 1.1 with
        // Percentage 2 gives 2200.
        return volume * dataBean.ContractSize * accuracy * dataBean.Percentage / 100;
    }


    /**
     * 计算止损设置默认值
     */
    public static double getLossPrice(boolean isBuySide, String symbol){
        // The offset is StopsLevel points: buy side Bid minus offset, sell side Ask plus offset,
        // rounded to the symbol's digits. Example: Bid 1.23456, StopsLevel 30 and Point 0.00001
        // give 1.23426. A missing quote or symbol gives 0.
        DecimalFormat decimalFormat = getDecimalFormat(symbol);
        double price;
        QuoteEntity.DataBean quoteEntity = SymbolManager.instance().getQuote(symbol);
        SymbolEntity.DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
        if (quoteEntity == null || dataBean == null) {
            price = 0;
        } else {
            double num = dataBean.StopsLevel * dataBean.Point;
            if (isBuySide) {
                price = Double.parseDouble(decimalFormat.format(quoteEntity.Bid - num));
            } else {
                price = Double.parseDouble(decimalFormat.format(quoteEntity.Ask + num));
            }
        }
        return price;
    }

    /**
     * 计算止盈设置默认值
     */
    public static double getProfitPrice(boolean isBuySide, String symbol){
        // Mirror of getLossPrice: buy side Bid plus the StopsLevel offset, sell side Ask minus it,
        // rounded the same way; missing data gives 0.
        DecimalFormat decimalFormat = getDecimalFormat(symbol);
        double price;
        QuoteEntity.DataBean quoteEntity = SymbolManager.instance().getQuote(symbol);
        SymbolEntity.DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
        if (quoteEntity == null || dataBean == null) {
            price = 0;
        } else {
            double num = dataBean.StopsLevel * dataBean.Point;
            if (isBuySide) {
                price = Double.parseDouble(decimalFormat.format(quoteEntity.Bid + num));
            } else {
                price = Double.parseDouble(decimalFormat.format(quoteEntity.Ask - num));
            }
        }
        return price;
    }

    /**
     * 计算PL
     */
    public static String computeProfit(String openPrice, ProfitLossDataConfig config){

        try{
        QuoteEntity.DataBean quoteEntity = SymbolManager.instance().getQuote(config.getSymbol());
        SymbolEntity.DataBean dataBean = SymbolManager.instance().getSymbol(config.getSymbol());
        DecimalFormat decimal = getDecimalFormat(config.getSymbol());
        String price;
        // LimitType 0 uses the live quote, Ask for a buy and Bid for a sell; any other type uses
        // the price typed into the config.
        if (config.getLimitType() == 0) {
            price = decimal.format(
                    config.isBuy() ?
                            quoteEntity.Ask :
                            quoteEntity.Bid);
        } else {
            price = config.getPrice();
        }
        // The difference is openPrice minus price for a buy and price minus openPrice for a sell,
        // multiplied by the lots. Symbols that are not default use getProfitComputingUnit and
        // transformPL; the rest use ContractSize. Example: a default sell from 1.1000 to 1.1050, 1
        // lot and ContractSize 100000 gives "500.00000" at 5 digits.
        if(SymbolConst.isNotDefaultSymbol(config.getSymbol())) {
            if (config.isBuy()) {
                return decimal.format(PLAndMarginComputeTransformUtil.transformPL((Double.parseDouble(openPrice) - Double.parseDouble(price)) * Double.parseDouble(config.getHand()) * TradeUtil.getProfitComputingUnit(config.getSymbol()), config.getSymbol()));
            } else {
                return decimal.format(PLAndMarginComputeTransformUtil.transformPL((Double.parseDouble(price) - Double.parseDouble(openPrice)) * Double.parseDouble(config.getHand()) * TradeUtil.getProfitComputingUnit(config.getSymbol()), config.getSymbol()));
            }
        }else{
            if (config.isBuy()) {
                return decimal.format((Double.parseDouble(openPrice) - Double.parseDouble(price)) * Double.parseDouble(config.getHand()) * dataBean.ContractSize);
            } else {
                return decimal.format((Double.parseDouble(price) - Double.parseDouble(openPrice)) * Double.parseDouble(config.getHand()) * dataBean.ContractSize);
            }
        }

        } catch (Exception e) {
            // Any failure, such as an unparsable number or an uncached symbol, shows "0.00"
            // regardless of the symbol's digits.
            return "0.00";
        }
        }

    /**  追单
    *
    */
    public static String computeProfitOrder(String openPrice, String price, ProfitLossDataConfig config){

        try{
        String com;
        SymbolEntity.DataBean dataBean = SymbolManager.instance().getSymbol(config.getSymbol());
        DecimalFormat decimal = getDecimalFormat(config.getSymbol());
        if(SymbolConst.isNotDefaultSymbol(config.getSymbol())) {
            if (config.isBuy()) {
                com = decimal.format(PLAndMarginComputeTransformUtil.transformPL((Double.parseDouble(openPrice) - Double.parseDouble(price)) * Double.parseDouble(config.getHand()) * TradeUtil.getProfitComputingUnit(config.getSymbol()), config.getSymbol()));
            } else {
                com = decimal.format(PLAndMarginComputeTransformUtil.transformPL((Double.parseDouble(price) - Double.parseDouble(openPrice)) * Double.parseDouble(config.getHand()) * TradeUtil.getProfitComputingUnit(config.getSymbol()), config.getSymbol()));
            }
        }else{
            if (config.isBuy()) {
                com = decimal.format((Double.parseDouble(openPrice) - Double.parseDouble(price)) * Double.parseDouble(config.getHand()) * dataBean.ContractSize);
            } else {
                com = decimal.format((Double.parseDouble(price) - Double.parseDouble(openPrice)) * Double.parseDouble(config.getHand()) * dataBean.ContractSize);
            }
        }
        return com;

        } catch (Exception e) {
            return "0.00";
        }
    }
    /**
     * Same rule as getContractUnit except that ProfitCalMode 2 uses TickValue/TickSize for every
     * symbol, not only those that SymbolConst.isNotDefaultSymbol accepts.
     */
    public static double getProfitComputingUnit(String symbol) {
        DataBean data = SymbolManager.instance().getSymbol(symbol);
        if (data == null) return 0L;
        if (data.ProfitCalMode == 2) {
            return data.TickValue / data.TickSize;
        } else {
            return data.ContractSize;
        }
    }


    /**
     * 跟随买平 want意外开仓价 have计算平仓价 symbol品种 isBuy方向
     */
    public static String computeLossForPoint(String want, String have, String symbol, boolean isBuy) {
        // Buy subtracts have points from want and sell adds them, returning unrounded double text.
        // Example: want "1.2000", have "30" and Point 0.0001 give roughly 1.197 for a buy. A parse
        // error or an uncached symbol gives "".
        try {
            getDecimalFormat(symbol);
            DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
            if (isBuy) {
                return String.valueOf(Double.parseDouble(want) - dataBean.Point * Double.parseDouble(have));
            } else {
                return String.valueOf(Double.parseDouble(want) + dataBean.Point * Double.parseDouble(have));
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 反跟随平 want意外开仓价 have计算内的盈利点 symbol品种 isBuy方向
     */
    public static String computeProfitForPoint(String want, String have, String symbol, boolean isBuy) {
        // The opposite direction to computeLossForPoint: buy adds the points and sell subtracts
        // them. An uncached symbol uses Point 0, so want comes back unchanged as double text, and
        // a parse error gives "".
        try {
            DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
            if (isBuy) {
                return String.valueOf(Double.parseDouble(want) + Double.parseDouble(have) * (dataBean != null ? dataBean.Point : 0));
            } else {
                return String.valueOf(Double.parseDouble(want) - Double.parseDouble(have) * (dataBean != null ? dataBean.Point : 0));
            }
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * 塞选品种
     * @param name 品种名
     */
    public static int getSymbolIndex(String name){
        // Sort key for the main list: GOLD 0, SILVER 1, PA 2, PL 3, DollarIndex 4, both oil names
        // 5, and every other name 6.
        if(name.equals(LON_GOLD)){
            return 0;
        }else  if(name.equals(LON_SILVER)){
            return 1;
        }else  if(name.equals(PA)){
            return 2;
        }else  if(name.equals(PL)){
            return 3;
        }else  if(name.equals(DollarIndex)){
            return 4;
        }else  if(name.equals(XTIUSD)||name.equals(USOIL)){
            return 5;
        } else {
            return 6;
        }
    }

    /**
     * 一键加仓 里面品种的排序
     */
    public static int getSymbolIndexForAdd(String name){
        // Sort key from 0 to 36 for the add-position list. XTIUSD and USOIL share 4, and any
        // unlisted name, including the RMB symbols, gets 36.
        if(name.equals(LON_GOLD)){
            return 0;
        }else  if(name.equals(LON_SILVER)){
            return 1;
        }else  if(name.equals(PA)){
            return 2;
        }else  if(name.equals(PL)){
            return 3;
        }else  if(name.equals(XTIUSD)||name.equals(USOIL)){
            return 4;
        }else if(name.equals(UKOIL)){
            return 5;
        }else if (name.equals(XNGUSD)){
            return 6;
        }else if (name.equals(EURUSD)){
            return 7;
        }else if (name.equals(GBPUSD)){
            return 8;
        }else if (name.equals(USDJPY)){
            return 9;
        }else if (name.equals(AUDUSD)){
            return 10;
        }else if (name.equals(USDCAD)){
            return 11;
        }else if (name.equals(EURAUD)){
            return 12;
        }else if (name.equals(GBPJPY)){
            return 13;
        }else if (name.equals(NZDUSD)){
            return 14;
        }else if (name.equals(EURJPY)){
            return 15;
        }else if (name.equals(GBPCHF)){
            return 16;
        }else if (name.equals(USDCHF)){
            return 17;
        }else if (name.equals(GBPAUD)){
            return 18;
        }else if (name.equals(EURGBP)){
            return 19;
        }else if (name.equals(EURCHF)){
            return 20;
        }else if (name.equals(AUDJPY)){
            return 21;
        }else if (name.equals(NZDJPY)){
            return 22;
        }else if (name.equals(AUDNZD)){
            return 23;
        }else if (name.equals(CADJPY)){
            return 24;
        }else if (name.equals(USDCNH)){
            return 25;
        }else if (name.equals(USDHKD)){
            return 26;
        }else if (name.equals(NAS100)){
            return 27;
        }else if (name.equals(US30)){
            return 28;
        }else if (name.equals(HK50)){
            return 29;
        }else if (name.equals(GER30)){
            return 30;
        }else if (name.equals(US500)){
            return 31;
        }else if (name.equals(JPN225)){
            return 32;
        } else if(name.equals(DollarIndex)){
            return 33;
        }else
        if (name.equals(CHA50)){
            return 34;
        }else

        if (name.equals(CHINA300)){
            return 35;
        } else {
            return 36;
        }
    }

    /**
     * 判断是否是飞单
     * @param comment
     * @return
     */
    public static boolean isTicketOrder(String comment) {
        // Null or empty comments are rejected before matching.
        if(android.text.TextUtils.isEmpty(comment)){
            return false;
        }
        // Needs '@', digits, '>' and at least one more digit at the start, then anything. "@12>345
        // note" matches, while "@12>" and "x@12>3" do not.
        Pattern p = Pattern.compile("^@([0-9]+)>[0-9]+.*");
        return p.matcher(comment).matches();
    }

    /**
     * 计算盈利美元 支持白银 原油类型的
     * @param openPrice
     * @param profit
     * @param orderType
     * @param volume
     * @return
     */
    public static double getTicketStopLossOrStopProfit(double openPrice, int orderType, double profit, int volume,String symbol) {
        // Finds the price at which the order reaches the given profit: open price plus or minus
        // profit per lot divided by getContractUnit, with volume in hundredths. A zero volume or
        // an uncached symbol, which gives a unit of 0, makes the division infinite or NaN.
        double result;
        if (orderType == TradeUtil.TYPE_BUY) {
            result = openPrice + profit/(volume/100.0F)/getContractUnit(symbol);
            // Only positive targets are pushed further in the order's direction: 0.005 for SILVER,
            // 0.01 for the oil pair and 0.1 for everything else. Example: a buy at 1800 with
            // profit 100, 1 lot and unit 100 gives 1801, then 1801.1.
            if (profit > 0){
                if (android.text.TextUtils.equals(symbol, TradeUtil.LON_SILVER)){
                    result = result + 0.005;
                }else if(android.text.TextUtils.equals(symbol,TradeUtil.XTIUSD)||android.text.TextUtils.equals(symbol,TradeUtil.USOIL)){
                    result = result + 0.01;
                }else{
                    result = result + 0.1;
                }
            }
        } else {
            result = openPrice - profit/(volume/100.0F)/getContractUnit(symbol);
            if (profit > 0){
                if (android.text.TextUtils.equals(symbol, TradeUtil.LON_SILVER)){
                    result = result - 0.005;
                }else if(android.text.TextUtils.equals(symbol,TradeUtil.XTIUSD)||android.text.TextUtils.equals(symbol,TradeUtil.USOIL)){
                    result = result - 0.01;
                }else{
                    result = result - 0.1;
                }
            }
        }
        return result;
    }



    /**
     * 根据金额转换生成手数 卖出 买入逻辑不一样
     */
    public static double computeHanderNumByAmount(String symbol, float amount) {
        // Turns a cash amount into lots. Names in the coupon bundle use amount ×
        // getPTL(Percentage) / (Bid × ContractSize); everything else uses amount × leverage /
        // InitialMargin. A zero divisor returns 0.
        try {
            LoginResultEntity loginInfo = UserManager.instance().getSocketInfo();
            //用于现金券小币种判断仓位
            if(getForCouponJudgeCurrency() != null && getForCouponJudgeCurrency().containsKey(symbol)) {
                QuoteEntity.DataBean dataBean = SymbolManager.instance().getQuote(getForCouponJudgeCurrency().getString(symbol));
                SymbolEntity.DataBean symbolBean = SymbolManager.instance().getSymbol(getForCouponJudgeCurrency().getString(symbol));

                BigDecimal margin = BigDecimal.valueOf(TradeUtil.getPTL(symbolBean.Percentage));
                BigDecimal price = BigDecimal.valueOf(dataBean.Bid *  symbolBean.ContractSize);

                if (price.compareTo(BigDecimal.ZERO) == 0) {
                    return 0;
                }
                // The quotient keeps the scale of the product, with HALF_UP rounding. The float
                // amount is widened to double, so 1000f becomes "1000.0". Times 2 (getPTL of 50)
                // the product keeps 2 decimals.
                return BigDecimal.valueOf(amount).multiply(margin).divide(price, RoundingMode.HALF_UP).doubleValue();
            }

            BigDecimal margin = BigDecimal.valueOf(SymbolManager.instance().getSymbol(symbol).InitialMargin);
            BigDecimal leverage = BigDecimal.valueOf(loginInfo.Data.Leverage);
            if (margin.compareTo(BigDecimal.ZERO) == 0) {
                return 0;
            }
            // Example: amount 1000, leverage 100 and InitialMargin 3000 give 100000.00 / 3000.0,
            // which is 33.33. Any failure, such as missing login info or an uncached symbol,
            // prints the trace and returns 0.
            return BigDecimal.valueOf(amount).multiply(leverage).divide(margin, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 购入 手数计算
     * @param symbol
     * @param amount
     * @return
     */
    public static double computeHanderNumByAmountForBuy(String symbol, float amount) {
        // Same calculation as computeHanderNumByAmount except that coupon-bundle names are priced
        // at Ask instead of Bid.
        try {
            LoginResultEntity loginInfo = UserManager.instance().getSocketInfo();
            //用于现金券小币种判断仓位
            if(getForCouponJudgeCurrency() != null && getForCouponJudgeCurrency().containsKey(symbol)) {
                QuoteEntity.DataBean dataBean = SymbolManager.instance().getQuote(getForCouponJudgeCurrency().getString(symbol));
                SymbolEntity.DataBean symbolBean = SymbolManager.instance().getSymbol(getForCouponJudgeCurrency().getString(symbol));

                BigDecimal margin = BigDecimal.valueOf(TradeUtil.getPTL(symbolBean.Percentage));
                BigDecimal price = BigDecimal.valueOf(dataBean.Ask *  symbolBean.ContractSize);
                if (price.compareTo(BigDecimal.ZERO) == 0) {
                    return 0;
                }
                return BigDecimal.valueOf(amount).multiply(margin).divide(price, RoundingMode.HALF_UP).doubleValue();
            }

            BigDecimal margin = BigDecimal.valueOf(SymbolManager.instance().getSymbol(symbol).InitialMargin);
            BigDecimal leverage = BigDecimal.valueOf(loginInfo.Data.Leverage);
            if (margin.compareTo(BigDecimal.ZERO) == 0) {
                return 0;
            }
            return BigDecimal.valueOf(amount).multiply(leverage).divide(margin, RoundingMode.HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static boolean isNormalOrder(int type){
        // Only market buy (0) and sell (1) count as normal orders.
        if(type == TYPE_BUY || type == TYPE_SELL)
            return true;

        return false;
    }
    public static boolean isPendingOrder(int type) {
        // Codes 0, 1, 6 and 7 are not pending; any other value, including codes outside 0 to 7, is
        // reported as pending.
        if (type == 6 ||type == 7 || type ==0 || type ==1)
            return false;
        return true;
    }

    /**
     * 判断当前时间是否允许开市
     */

    public static boolean canTimeGoTrade(Context mContext) {
        // The context is not read and the answer is true.
        boolean canTrade ;
        canTrade = true;
        return canTrade;
    }

    public static double getPTL(double p) {
        // Same scaling as getPT but the quotient is returned unrounded: 3 gives 33.33…, 0.02
        // becomes 2 and gives 50, and 0 gives Infinity.
        p = p < 1 ? p * 100 : p;
        double newPTL = 100 / p;
        return newPTL;
    }

}
