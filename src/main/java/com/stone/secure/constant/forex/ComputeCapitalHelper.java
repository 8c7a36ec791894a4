/*
 * Estimates the extra margin a new order on one symbol would need, after netting it against open
 * positions on the other side. It totals the existing buy and sell lots from the trade list and
 * adds the new volume to its own side. Margin is charged only on the part above the larger side,
 * priced through PLAndMarginComputeTransformUtil.computeMarginFormula.
 */
package com.stone.secure.constant.forex;

import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.utils.StringUtil;

import java.util.List;

/**
 * 计算资金的类
 */
public class ComputeCapitalHelper {

    /**
     * 计算保证金
     *
     * @param name   品种名称
     * @param isBuy  交易方向 true:BUY , false：Sell
     * @param volume 订单手数
     * @param price  如果是挂单，用传递过来的价格，如果不是挂单，存在 -1
     * @return 保证金
     */
    public double computeBail(String name, boolean isBuy, String volume, double price) {
        float sell = 0;
        float buy = 0;
        float HandNum;
        // A volume of zero or below needs no margin.
        if (StringUtil.getDouble(volume) <= 0) {
            return 0.0f;
        }
        List<TradeInfoEntity.DataBean> list = TradeManager.instance().getAllTradeInfo(true);
        for (TradeInfoEntity.DataBean item : list) {
            if (name.equals(item.Symbol) && !TradeUtil.isTicketOrder(item.Comment)) {
                // Dividing by 100 turns a stored volume of 150 into 1.5 lots.
                HandNum = (float) (item.Volume / 100.0);
                // 0: BUY
                if (item.Command == 0) {
                    buy = (buy + HandNum);
                }
                // 1: SELL
                if (item.Command == 1) {
                    sell = (sell + HandNum);
                }
            }
        }
        double result = 0.0f;
        SymbolEntity.DataBean symbol = SymbolManager.instance().getSymbol(name);

        QuoteEntity.DataBean data = SymbolManager.instance().getQuote(name);
        if (data == null) {
            return 0.0;
        }
        float newVolume = StringUtil.getFloat(volume);
        float currentVolume;
        if (isBuy) {
            currentVolume = newVolume + buy;
        } else {
            currentVolume = newVolume + sell;
        }
        // Only the amount beyond the larger existing side is charged. With buy 1 and sell 2, a new
        // buy of 1.5 gives 2.5, so the surplus is 0.5. With buy 3 and sell 1, a new sell of 1
        // gives 2, which is not above 3, so the result stays 0.
        if ((isBuy && currentVolume > sell) || (!isBuy && currentVolume > buy)) {
            float surplusVolume = currentVolume - Math.max(buy, sell);
            // A negative price means a market order, priced at Ask for buys and Bid for sells;
            // otherwise the given pending price is used.
            if (price < 0) {
                result = PLAndMarginComputeTransformUtil.computeMarginFormula(symbol, surplusVolume, isBuy ? data.Ask : data.Bid);
            } else {
                result = PLAndMarginComputeTransformUtil.computeMarginFormula(symbol, surplusVolume, price);
            }
        }
        return result;
    }

}
