/*
 * Builds the cell values for a trading-rules table. Each keys array holds row labels and each
 * value array holds the matching cells, so the entry at index i fills the row labelled keys[i].
 * Fixed arrays carry preset cells for a few symbols. The three get methods assemble cells from the
 * SymbolManager record and TradeUtil lot and tradability data: getDefaultSymbol lines up with
 * keys, getForexSymbol with Forexkeys and getSecretCurrenceSymbol with SecretCurrencekeys. When a
 * symbol cannot be traded, the trading-dependent cells show "/" instead of numbers.
 */
package com.stone.secure.constant;

import com.stone.secure.bean.socket.GroupEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.net.Api;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.TextUtils;

public class RulesConst {

    /**
     * Default layout of 16 rows; the last is a footnote row whose value cell the builders fill
     * with "".
     */
    public static String[] keys = new String[]{
            "交易品种", "合约单位", "货币单位", "报价小数位", "点差", "单笔交易手数", "手数差值", "最小挂单距离", "初始保证金",
            "假期保证金", "锁仓保证金", "库存费(买/卖)", "三天利息日", "交易时间\nGMT+8", "结算时间", "注:本公司保留对以上数据可因市场情况而调整的权利"
    };

    /**
     * The single currency row of keys becomes two rows here, a base-currency row and a second
     * label decoded at class load through TextUtils.Base64BaseToDefaultApi, giving 17 rows to
     * match the two name parts getForexSymbol emits.
     */
    public static String[] Forexkeys = new String[]{
                "交易品种", "合约单位", "基准货币", TextUtils.Base64BaseToDefaultApi("5pS255uK6LSn5biB"),
                "报价小数位", "点差", "单笔交易手数", "手数差值", "最小挂单距离", "初始保证金",
                "假期保证金", "锁仓保证金", "库存费(买/卖)", "三天利息日", "交易时间\nGMT+8", "结算时间", "注:本公司保留对以上数据可因市场情况而调整的权利"
        };

    /**
     * Adds a leverage row after quote decimals and a commission-rate row after the swap row, and
     * drops the holiday-margin row, again 17 rows.
     */
    public static String[] SecretCurrencekeys = new String[]{
            "交易品种", "合约单位", "货币单位", "报价小数位", "杠杆倍数", "点差", "单笔交易手数", "手数差值", "最小挂单距离", "初始保证金",
            "锁仓保证金", "库存费(买/卖)", "手续费率", "三天利息日", "交易时间\nGMT+8", "结算时间", "注:本公司保留对以上数据可因市场情况而调整的权利"
    };

    /**
     * Preset cells in keys order; the name cell is decoded through Api.Base64BaseToDefaultApi at
     * class load, the minimum pending distance cell is empty, and margins read initial 1000,
     * holiday 2000 and locked 500 dollars per lot.
     */
    public static String[] gold = new String[]{
            Api.Base64BaseToDefaultApi("5Lym5pWm6YeR"), "100", "USD", "2", "浮动",
            "0.01手~20.00手", "0.01手", "", "1000.00美元/手", "2000.00美元/手",  "500.00美元/手",
            "-1.50% / -0.75%", "周一", "夏令:\n周一：06:00-24:00\n周二：00:00-05:00, 06:00-24:00\n周三：00:00-05:00, 06:00-24:00\n周四：00:00-05:00, 06:00-24:00\n周五：00:00-05:00, 06:00-24:00\n周六：00:00-04:45\n\n冬令:\n周一：07:00-24:00\n周二：00:00-06:00,07:00-24:00\n周三：00:00-06:00,07:00-24:00\n周四：00:00-06:00,07:00-24:00\n周五：00:00-06:00,07:00-24:00\n周六：00:00-05:45",
            "夏令：5点为结算时间\n冬令：6点为结算时间", ""
    };

    /**
     * Same layout as gold, with contract unit 5000 and three quote decimals.
     */
    public static String[] silver = new String[]{
            "伦敦银", "5000", "USD", "3", "浮动",
            "0.01手~20.00手", "0.01手", "", "1000.00美元/手", "2000.00美元/手",  "500.00美元/手",
            "-1.50% / -0.75%", "周一",  "夏令:\n周一：06:00-24:00\n周二：00:00-05:00, 06:00-24:00\n周三：00:00-05:00, 06:00-24:00\n周四：00:00-05:00, 06:00-24:00\n周五：00:00-05:00, 06:00-24:00\n周六：00:00-04:45\n\n冬令:\n周一：07:00-24:00\n周二：00:00-06:00,07:00-24:00\n周三：00:00-06:00,07:00-24:00\n周四：00:00-06:00,07:00-24:00\n周五：00:00-06:00,07:00-24:00\n周六：00:00-05:45",
            "夏令：5点为结算时间\n冬令：6点为结算时间", ""
    };

    /**
     * Lot range and step start at 1.00 lots instead of 0.01, and the swap pair is -3% / -0.25%.
     */
    public static String[] pa = new String[]{
            "钯金", "100", "USD", "2", "浮动",
            "1.00手~10.00手", "1.00手", "", "1000.00美元/手", "2000.00美元/手",  "500.00美元/手",
            "-3% / -0.25%",  "周一", "夏令:\n周一:07:00-24:00\n周二:00:00-05:00, 06:00-24:00\n周三:00:00-05:00, 06:00-24:00\n周四:00:00-05:00, 06:00-24:00\n周五:00:00-05:00, 06:00-24:00\n周六:00:00-04:00\n\n冬令:\n周一:07:00-24:00\n周二:00:00-06:00, 07:00-24:00\n周三:00:00-06:00, 07:00-24:00\n周四:00:00-06:00, 07:00-24:00\n周五:00:00-06:00, 07:00-24:00\n周六:00:00-05:00",
            "夏令：5点为结算时间\n冬令：6点为结算时间", ""
    };

    /**
     * Same as pa apart from the name and a contract unit of 50.
     */
    public static String[] pl = new String[]{
            "铂金", "50", "USD", "2", "浮动",
            "1.00手~10.00手", "1.00手", "", "1000.00美元/手", "2000.00美元/手",  "500.00美元/手",
            "-3% / -0.25%", "周一", "夏令:\n周一:07:00-24:00\n周二:00:00-05:00, 06:00-24:00\n周三:00:00-05:00, 06:00-24:00\n周四:00:00-05:00, 06:00-24:00\n周五:00:00-05:00, 06:00-24:00\n周六:00:00-04:00\n\n冬令:\n周一:07:00-24:00\n周二:00:00-06:00, 07:00-24:00\n周三:00:00-06:00, 07:00-24:00\n周四:00:00-06:00, 07:00-24:00\n周五:00:00-06:00, 07:00-24:00\n周六:00:00-05:00",
            "夏令：5点为结算时间\n冬令：6点为结算时间", ""
    };

    /**
     * Only name, contract unit, unit code, decimals, spread and a "0.00" cell carry values; the
     * rest are empty.
     */
    public static String[] index = new String[]{
            "美元指数", "100000", "Dol", "3", "浮动",
            "", "", "", "", "0.00", "",
            "", "", "", ""
    };

    /**
     * Same shape as index, with unit code CL and two decimals.
     */
    public static String[] oil = new String[]{
            "美国原油", "100000", "CL", "2", "浮动",
            "", "", "", "", "0.00", "",
            "", "", "", ""
    };


    /**
     * Falls back to an empty DataBean when SymbolManager has no record, so the fields below read
     * that object's defaults.
     */
    public static String[] getDefaultSymbol(String symbolName) {
        SymbolEntity.DataBean symbolBean = new SymbolEntity.DataBean();
        SymbolEntity.DataBean bean = SymbolManager.instance().getSymbol(symbolName);
        if (bean != null) {
            symbolBean = bean;
        }
        // Looked up once and gates every trading-dependent cell below.
        boolean canTrade = TradeUtil.canTrade(symbolName);
        // Example: InitialMargin 100000 becomes 1000, shown as 1000 dollars per lot, and the
        // locked-margin cell shows half, 500.
        double initialMargin = getMTInitialMargin(symbolBean.InitialMargin);
        // Contract size is truncated to int, the spread is always the text for floating, holiday
        // margin is the word for double rather than a number, and trading time is always "/".
        return new String[]{
                SymbolUtil.symbolDisName(symbolBean.Name),
                (int) symbolBean.ContractSize + "",
                symbolBean.Currency, symbolBean.Digits + "",
                "浮动",
                canTrade ? TradeUtil.getMinHand(symbolName) + "手~" + TradeUtil.getMaxHand(symbolName) + "手" : "/",
                canTrade ? TradeUtil.getMinHand(symbolName) + "手" : "/",
                symbolBean.StopsLevel + "",
                canTrade ? NumUtil.format(initialMargin) + "美元/手" : "/",
                canTrade ? "双倍" : "/",
                canTrade ? NumUtil.format(initialMargin / 2) + "美元/手" : "/",
                canTrade ? symbolBean.SwapLong + "% / " + symbolBean.SwapShort + "%" : "/",
                canTrade ? TradeUtil.getSwapRollover3DaysTime(symbolBean.SwapRollover3Days) : "/",
                "/",
                "夏令：5点为结算时间\n冬令：6点为结算时间",
                ""
        };
    }


    /**
     * Same lookup, fallback and margin handling as getDefaultSymbol, with output shaped for
     * Forexkeys.
     */
    public static String[] getForexSymbol(String symbolName) {
        SymbolEntity.DataBean symbolBean = new SymbolEntity.DataBean();
        SymbolEntity.DataBean bean = SymbolManager.instance().getSymbol(symbolName);
        if (bean != null) {
            symbolBean = bean;
        }
        boolean canTrade = TradeUtil.canTrade(symbolName);
        double initialMargin =  getMTInitialMargin(symbolBean.InitialMargin);
        // The name is cut after its third character into two currency cells, e.g. "EURUSD" gives
        // "EUR" and "USD"; a name shorter than three characters makes substring throw.
        return new String[]{
                SymbolUtil.symbolDisName(symbolBean.Name),
                (int) symbolBean.ContractSize + "",
                 symbolBean.Name.substring(0,3),symbolBean.Name.substring(3),
                symbolBean.Digits + "",
                "浮动",
                canTrade ? TradeUtil.getMinHand(symbolName) + "手~" + TradeUtil.getMaxHand(symbolName) + "手" : "/",
                canTrade ? TradeUtil.getMinHand(symbolName) + "手" : "/",
                symbolBean.StopsLevel + "",canTrade ? NumUtil.format(initialMargin) + "美元/手" : "/",
                canTrade ? "双倍" : "/",
                canTrade ? NumUtil.format(initialMargin / 2) + "美元/手" : "/",
                canTrade ? symbolBean.SwapLong + "% / " + symbolBean.SwapShort + "%" : "/",
                canTrade ? TradeUtil.getSwapRollover3DaysTime(symbolBean.SwapRollover3Days) : "/",
                "/",
                "夏令：5点为结算时间\n冬令：6点为结算时间",
                ""
        };
    }


    /**
     * Margin cells here come from the record's Percentage, not from InitialMargin.
     */
    public static String[] getSecretCurrenceSymbol(String symbolName) {
        SymbolEntity.DataBean symbolBean = new SymbolEntity.DataBean();
        SymbolEntity.DataBean bean = SymbolManager.instance().getSymbol(symbolName);
        if (bean != null) {
            symbolBean = bean;
        }
        boolean canTrade = TradeUtil.canTrade(symbolName);
        getMTInitialMargin(symbolBean.InitialMargin);
        String unit = "";
        String[] split = null;
        // The part before a slash in the mapped display name becomes a unit suffix, e.g. "ABC/USD"
        // gives " ABC/手" and contract size 1 shows as "1 ABC/手"; without a slash the suffix stays
        // empty.
        if (TradeUtil.getNameMap().get(symbolName).contains("/")) {
             split = TradeUtil.getNameMap().get(symbolName).split("/");
        }

        if (split != null) {
            unit = " "+split[0] + "/手";}
            // Group data loaded by TradeManager supplies the commission cell.
            GroupEntity groupEntity = TradeManager.instance().getGroupEntity();

        // Percentage drives three cells: leverage via TradeUtil.getPT, initial margin as a
        // whole-number percentage and locked margin as half, e.g. 10 gives "10%" and 5. Commission
        // is "/" when not tradable, the CommissionBase of the group security at SecurityGroupIndex
        // plus "%" when group data is loaded, and otherwise "0%".
        return new String[]{
                TradeUtil.getNameMap() == null ? SymbolUtil.symbolDisName(symbolBean.Name) : TradeUtil.getNameMap().get(symbolName),
                (int) symbolBean.ContractSize + unit,
                symbolBean.Currency, symbolBean.Digits + "",
                TradeUtil.getPT(symbolBean.Percentage),
                "浮动",
                canTrade ? TradeUtil.getMinHand(symbolName) + "手~" + TradeUtil.getMaxHand(symbolName) + "手" : "/",
                canTrade ? TradeUtil.getMinHand(symbolName) + "手" : "/",
                symbolBean.StopsLevel + "",
                canTrade ? NumUtil.formatInt(symbolBean.Percentage) + "%" : "/",
                canTrade ? NumUtil.format(symbolBean.Percentage / 2.0) + "%" : "/",
                canTrade ? symbolBean.SwapLong + "% / " + symbolBean.SwapShort + "%" : "/",
                canTrade ? groupEntity != null && groupEntity.Data != null && groupEntity.Data.GroupSecurities != null ? groupEntity.Data.GroupSecurities.get(symbolBean.SecurityGroupIndex).CommissionBase + "%" : "0%" : "/",
                canTrade ? TradeUtil.getSwapRollover3DaysTime(symbolBean.SwapRollover3Days) : "/",
                "/",
                "夏令：5点为结算时间\n冬令：6点为结算时间",
                ""
        };
    }

    /**
     * Scales a raw margin down by 100, e.g. 2000 becomes 20; both margin cells of the default and
     * forex builders use it.
     */
    public static double getMTInitialMargin(double pro) {
        return pro / 100;
    }


}
