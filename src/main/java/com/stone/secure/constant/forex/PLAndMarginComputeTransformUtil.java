/*
 * Converts margin and profit amounts of a symbol into the trading group's currency, and holds the
 * margin, lot and close-price formulas. For each symbol it builds a recipe string of steps joined
 * by '&'. Each step is a symbol name ending in '/' (divide by that symbol's Bid) or '*' (multiply
 * by it); a bare name leaves the value unchanged. Margin recipes follow the base currency and P&L
 * recipes the quote currency, preferring a direct pair with the group currency and otherwise
 * routing through USD. init must fill the category strings before any recipe is built.
 */
package com.stone.secure.constant.forex;

import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.constant.SymbolConst;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * 此类用于货币到 USD的转换
 */
public class PLAndMarginComputeTransformUtil {

    // 指数
    public static String indicesSymbolsStr;
    // 贵金属
    public static String metalsSymbolsStr;
    // 外汇
    public static String forexSymbolsStr;
    // 能源
    public static String energySymbolsStr;

    /**
     * Per-symbol P&L recipe, read by getCurrencyPL.
     */
    private static HashMap<String, String> PLCurrencyMap = new HashMap<>();

    /**
     * Per-symbol margin recipe, stored on first request by getCurrencyMargin and reused
     * afterwards, even if the group currency changes later.
     */
    private static HashMap<String, String> MarginCurrencyMap = new HashMap<>();

    /**
     * Joins each SymbolConst category list into one string, so later checks can test a symbol with
     * contains. The recipe builders call contains on these strings, so this must run first.
     */
    public static void init() {
        for (int i = 0; i < SymbolConst.listIndices().size(); i++) {
            indicesSymbolsStr += SymbolConst.listIndices().get(i);
        }
        for (int i = 0; i < SymbolConst.listMetals().size(); i++) {
            metalsSymbolsStr += SymbolConst.listMetals().get(i);
        }
        for (int i = 0; i < SymbolConst.listForex().size(); i++) {
            forexSymbolsStr += SymbolConst.listForex().get(i);
        }
        for (int i = 0; i < SymbolConst.listEnergy().size(); i++) {
            energySymbolsStr += SymbolConst.listEnergy().get(i);
        }
    }

    /**
     * Builds the P&L recipe whenever the map has no entry; this method does not store the result.
     */
    private static String getCurrencyPL(String symbol) {
        if (PLCurrencyMap.get(symbol) == null) {
            return initPLCurrencySymbol(symbol);
        } else {
            return PLCurrencyMap.get(symbol);
        }
    }

    private static String getCurrencyMargin(String symbol) {
        if (MarginCurrencyMap.get(symbol) == null) {
            String result = initMarginCurrencySymbol(symbol);
            MarginCurrencyMap.put(symbol, result);
            return result;
        } else {
            return MarginCurrencyMap.get(symbol);
        }
    }

    /**
     * 初始化 计算 盈亏 的 货币
     */
    private static String initPLCurrencySymbol(String symbol) {
        // 组的基础货币
        String Currency = TradeManager.instance().getGroupEntity().Data.Currency;
        SymbolManager symbolManager = SymbolManager.instance();
        // 品种名称的 后缀
        String Suffixstr = SymbolUtil.getSymbolSuffix(symbol);
        // 去除后缀的 品种
        String sml = symbol.replace(Suffixstr, "");
        // Indices convert from the currency recorded on the symbol itself.
        if (indicesSymbolsStr.contains(sml)) {
            return exchangeIndices(symbol, Currency, Suffixstr);
        }
        // P&L is in the quote currency, the last three letters. With group currency USD, EURJPY
        // becomes USDJPY/ when that pair is listed, so a JPY amount is divided by the USDJPY Bid.
        // A pair starting with the group currency divides by its own Bid, and one ending with it
        // is left as is.
        if (forexSymbolsStr.contains(sml)) {
            if (sml.startsWith(Currency)) {
                // 当品种名称以该组币种开头需要除以该品种价格
                return symbol + "/";
            } else if (sml.endsWith(Currency)) {
                // 当品种名称以该组币种结尾不转换
                return symbol;
            } else if (!sml.contains(Currency)) {
                // 品种名称不以用户币种 开头和中间同时不包含用户币种的品种要转换为美元
                String exchangeStr1 = Currency + sml.substring(sml.length() - 3, sml.length()) + Suffixstr;
                String exchangeStr2 = sml.substring(sml.length() - 3, sml.length()) + Currency + Suffixstr;
                // Currency+X is quoted in X per group unit, so dividing by it converts X into the
                // group currency. X+Currency is quoted the other way round, so multiplying by it
                // converts. If neither pair is listed, the conversion goes through USD.
                if (symbolManager.hasSymbol(exchangeStr1)) {
                    return exchangeStr1 + "/";
                } else if (symbolManager.hasSymbol(exchangeStr2)) {
                    return exchangeStr2 + "*";
                }
                return exchangeWithUSD(symbol, Currency, Suffixstr, sml.substring(sml.length() - 3, sml.length()));
            }
        } else {
            // Symbols that are neither indices nor forex convert from USD through Currency+USD or
            // USD+Currency. If neither pair is listed they get the bare symbol, which compute
            // leaves unchanged.
            if (symbolManager.hasSymbol(Currency + "USD" + Suffixstr)) {
                return Currency + "USD" + Suffixstr + "/";
            } else if (symbolManager.hasSymbol("USD" + Currency + Suffixstr)) {
                return "USD" + Currency + Suffixstr + "*";
            }
        }
        // A bare name means no conversion is applied.
        return symbol;
    }

    /**
     * Mirrors the P&L builder but keys on the base currency, the first three letters, with the
     * directions swapped. A pair starting with the group currency needs no conversion, and one
     * ending with it is multiplied by its own Bid.
     */
    private static String initMarginCurrencySymbol(String symbol) {
        // 组的基础货币
        String Currency = TradeManager.instance().getGroupEntity().Data.Currency;
        SymbolManager symbolManager = SymbolManager.instance();
        // 品种名称的 后缀
        String Suffixstr = SymbolUtil.getSymbolSuffix(symbol);
        // 去除后缀的 品种
        String sml = symbol.replace(Suffixstr, "");
        if (indicesSymbolsStr.contains(sml)) {
            return exchangeIndices(symbol, Currency, Suffixstr);
        }
        if (forexSymbolsStr.contains(sml)) {
            if (sml.startsWith(Currency)) {
                // 当品种名称以该组币种开头不转换
                return symbol;
            } else if (sml.endsWith(Currency)) {
                // 当品种名称以该组币种结尾需要转换为顺序
                return symbol + "*";
            } else if (!sml.contains(Currency)) {
                // 品种名称不以用户币种 开头和中间同时不包含用户币种的品种要转换为美元
                String exchangeStr1 = Currency + sml.substring(0, 3) + Suffixstr;
                String exchangeStr2 = sml.substring(0, 3) + Currency + Suffixstr;
                if (symbolManager.hasSymbol(exchangeStr1)) {
                    return exchangeStr1 + "/";
                } else if (symbolManager.hasSymbol(exchangeStr2)) {
                    return exchangeStr2 + "*";
                }
                return exchangeWithUSD(symbol, Currency, Suffixstr, sml.substring(0, 3));
            }
        } else {
            if (symbolManager.hasSymbol(Currency + "USD" + Suffixstr)) {
                return Currency + "USD" + Suffixstr + "/";
            } else if (symbolManager.hasSymbol("USD" + Currency + Suffixstr)) {
                return "USD" + Currency + Suffixstr + "*";
            }
        }
        return symbol;
    }

    /**
     * Finds the price at which a position's result reaches Amount. Amount is converted from USD
     * into the symbol's currency, divided by the contract unit and by SwapOffClose, and then added
     * to or subtracted from BalancePrice.
     */
    public static double computeClosePriceByAmount(boolean isAdd, String symbol, double Amount, double BalancePrice, double SwapOffClose) {
        String currency;
        // For forex symbols the currency is everything after the first three characters; other
        // symbols use their Currency field.
        if (SymbolConst.isForexSymbol(symbol)) {
            currency = symbol.substring(3);
        } else {
            SymbolEntity.DataBean item = SymbolManager.instance().getSymbol(symbol);
            currency = item.Currency;
        }
        BigDecimal z = null;
        // Every divide rounds to 6 decimals, half-up, so z carries at most 6 decimal places.
        if (SymbolManager.instance().hasQuote(currency + "USD")) {
            double Bid = SymbolManager.instance().getQuote(currency + "USD").Bid;
            z = BigDecimal.valueOf(Amount).divide(BigDecimal.valueOf(TradeUtil.getContractUnit(symbol)), 6, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(SwapOffClose), 6, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(Bid), 6, RoundingMode.HALF_UP);
        } else if (SymbolManager.instance().hasQuote("USD" + currency)) {
            // Amount 100 with USDJPY Bid 150, contract unit 100000 and SwapOffClose 1 gives 100 ×
            // 150 / 100000 = 0.15.
            double Bid = SymbolManager.instance().getQuote("USD" + currency).Bid;
            z = BigDecimal.valueOf(Amount).multiply(BigDecimal.valueOf(Bid)).divide(BigDecimal.valueOf(TradeUtil.getContractUnit(symbol)), 6, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(SwapOffClose), 6, RoundingMode.HALF_UP);
        } else {
            // Without either USD pair, the amount is used without conversion.
            z = BigDecimal.valueOf(Amount).divide(BigDecimal.valueOf(TradeUtil.getContractUnit(symbol)), 6, RoundingMode.HALF_UP).divide(BigDecimal.valueOf(SwapOffClose), 6, RoundingMode.HALF_UP);
        }
        if (isAdd) {
            return BigDecimal.valueOf(BalancePrice).add(z).doubleValue();
        }
        return BigDecimal.valueOf(BalancePrice).subtract(z).doubleValue();
    }

    /**
     * 转换保证金
     *
     * @param value  计算值
     * @param symbol 品种
     */
    public static double transformMargin(double value, String symbol) {
        // Applies the '&'-separated steps left to right, each feeding its result to the next.
        String exchangeStr = getCurrencyMargin(symbol);
        String[] strs = exchangeStr.split("&");
        for (int i = 0; i < strs.length; i++) {
            value = compute(value, strs[i]);
        }
        return value;
    }

    /**
     * 计算保证金的货币
     *
     * @param symbol 品种信息
     * @param volume 开仓手数
     * @param open   开仓价格
     */
    public static double computeMarginFormula(SymbolEntity.DataBean symbol, float volume, double open) {

        double margir;

        // Symbols in the TradeUtil.getIsSecretCurrency map use notional × Percentage / 100. For
        // example, 0.5 lots × ContractSize 1 × price 20000 × 10 / 100 = 1000.
        if (TradeUtil.getIsSecretCurrency() != null && TradeUtil.getIsSecretCurrency().containsKey(symbol.Name)) {
            margir = volume * symbol.ContractSize * open * symbol.Percentage / 100.0;
        } else {
            // Other symbols ignore the price and scale InitialMargin by leverage. For example, 1
            // lot with InitialMargin 100000, leverage 100 and Percentage 100 gives 100000 / 100 /
            // 100 × 100 = 1000.
            LoginResultEntity loginResultEntity = UserManager.instance().getSocketInfo();
            double leverage;
            if (loginResultEntity != null) {
                leverage = loginResultEntity.Data.Leverage;
            } else {
                leverage = 0;
            }
            margir = (volume * symbol.InitialMargin / 100.0 / leverage * symbol.Percentage);
        }

        return margir;
    }

    /**
     * 计算最大手
     */
    public static double computeMarginHandNum(SymbolEntity.DataBean symbol, double Volume) {
        LoginResultEntity loginResultEntity = UserManager.instance().getSocketInfo();
        double leverage;
        if (loginResultEntity != null) {
            leverage = loginResultEntity.Data.Leverage;
        } else {
            leverage = 0;
        }
        // Inverts the leverage branch of computeMarginFormula, turning a margin amount back into
        // lots: 1000 × 100 × 100 / 100 / 100000 = 1 lot.
        return Volume * 100.0 * leverage / symbol.Percentage / symbol.InitialMargin;
    }


    /**
     * 转换 浮动盈亏
     */
    public static double transformPL(double value, String symbol) {
        // Uses the quote-currency recipe, applied step by step in the same way as transformMargin.
        String exchangeStr = getCurrencyPL(symbol);
        String[] strs = exchangeStr.split("&");
        for (int i = 0; i < strs.length; i++) {
            value = compute(value, strs[i]);
        }
        return value;
    }

    /**
     * 计算转换盈亏和保证金的 具体方法
     *
     * @param value     计算值
     * @param ExchangeStr 计算符号 1 "*" 或者 2 "/"
     * @return 值
     */
    private static double compute(double value, String ExchangeStr) {
        SymbolManager symbolManager = SymbolManager.instance();
        // The marker is removed before the symbol lookup. An unknown symbol leaves the value
        // unchanged, and a step with neither marker passes through as is.
        if (ExchangeStr.contains("/")) {
            SymbolEntity.DataBean item = symbolManager.getSymbol(ExchangeStr.replace("/", ""));
            if (item == null) {
                return value;
            }
            return value / item.Bid;
        } else if (ExchangeStr.contains("*")) {
            SymbolEntity.DataBean item = symbolManager.getSymbol(ExchangeStr.replace("*", ""));
            if (item == null) {
                return value;
            }
            value = value * item.Bid;
        }
        return value;
    }

    /**
     * 品种名称不以用户币种 开头和中间同时不包含用户币种的品种要转换为美元
     *
     * @param symbol     品种
     * @param Currency   用户币种
     * @param Suffixstr  品种后缀
     * @param sentCurrency 币种货币
     */
    private static String exchangeWithUSD(String symbol, String Currency, String Suffixstr, String sentCurrency) {
        SymbolManager symbolManager = SymbolManager.instance();
        // Starts equal to symbol, so the check below can tell whether a first leg was found.
        String exchangeStr1 = symbol;
        // 品种不包含用户币种取出中间的3个字符和美元组合 确认是否有该品种
        if (symbolManager.hasSymbol(sentCurrency + "USD" + Suffixstr)) {
            exchangeStr1 = sentCurrency + "USD" + Suffixstr + "*";
        } else if (symbolManager.hasSymbol("USD" + sentCurrency + Suffixstr)) {
            exchangeStr1 = "USD" + sentCurrency + Suffixstr + "/";
        }
        // 品种名称不以用户币种 开头和中间同时不包含用户币种的品种要转换为美元
        if (!exchangeStr1.equals(symbol)) {
            String exchangeStr2 = "";
            // 品种不包含用户币种取出第二种美元和用户币种组合 确认是否有该品种
            if (symbolManager.hasSymbol("USD" + Currency + Suffixstr)) {
                exchangeStr2 = "&USD" + Currency + Suffixstr + "*";
            } else if (symbolManager.hasSymbol(Currency + "USD" + Suffixstr)) {
                exchangeStr2 = "&" + Currency + "USD" + Suffixstr + "/";
            }
            if (exchangeStr2.contains("&")) {
                exchangeStr1 += exchangeStr2;
                return exchangeStr1;
            }
            // With a first leg but no second, the bare symbol is returned, so no conversion is
            // applied.
            return symbol;
        }
        return exchangeStr1;
    }

    /**
     * 指数的转换
     */
    private static String exchangeIndices(String symbol, String Currency, String Suffixstr) {
        SymbolManager symbolManager = SymbolManager.instance();
        // An unlisted index gets no conversion.
        SymbolEntity.DataBean item = symbolManager.getSymbol(symbol);
        if (item == null) {
            return symbol;
        }
        String sentcurrency = item.Currency;
        // Tries a direct pair between the group currency and the index's own currency before
        // falling back to USD.
        String exchangeStr1 = Currency + sentcurrency + Suffixstr;
        String exchangeStr2 = sentcurrency + Currency + Suffixstr;
        if (symbolManager.hasSymbol(exchangeStr1)) {
            return exchangeStr1 + "/";
        } else if (symbolManager.hasSymbol(exchangeStr2)) {
            return exchangeStr2 + "*";
        }
        return exchangeWithUSD(symbol, Currency, Suffixstr, sentcurrency);
    }

}
