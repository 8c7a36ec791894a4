/*
 * Turns trade-history records into items for a daily profit-and-loss list, one item per record in
 * input order. Prices use a per-symbol DecimalFormat from TradeUtil, and times use DateUtil.
 * Swaps, commission and taxes go through NumUtil, while ids, login, volume, profit, command and
 * comment are copied over, with OrderId turned into a string.
 */
package com.stone.secure.module.trade.converter;

import com.stone.secure.bean.DayProfitAndLossItemEntity;
import com.stone.secure.bean.socket.TradeHistoryEntity;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.NumUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DayProfitAndLossItemEntityConverter {

    /**
     * Returns a new list of the same size and order as the input. An empty input gives an empty
     * list, and a null input throws NullPointerException in the for-each.
     */
    public static List<DayProfitAndLossItemEntity> DayProfitAndLossItemEntities(List<TradeHistoryEntity.DataBean> entities){
        List<DayProfitAndLossItemEntity> itemEntities = new ArrayList<>();

        for (TradeHistoryEntity.DataBean entity : entities){
            itemEntities.add(getGridItemEntity(entity));
        }

        return itemEntities;
    }

    private static DayProfitAndLossItemEntity getGridItemEntity(TradeHistoryEntity.DataBean bean){
        // One formatter per record because the symbol decides the decimals; it is shared by open,
        // close, stop-loss and take-profit so those four prices show the same precision.
        DecimalFormat decimalFormat = TradeUtil.getDecimalFormat(bean.Symbol);

        return DayProfitAndLossItemEntity.newBuilder()
                .OrderId(bean.OrderId + "")
                .Login(bean.Login)
                .Symbol(bean.Symbol)
                .Digits(bean.Digits)
                .Volume(bean.Volume)
                .OpenTime(DateUtil.getDateTimeWithCrossbar(bean.OpenTime))
                .OpenPrice(decimalFormat.format(bean.OpenPrice))
                .CloseTime(DateUtil.getDateTimeWithCrossbar(bean.CloseTime))
                .OrderSwaps(NumUtil.format(bean.OrderSwaps))
                .ClosePrice(decimalFormat.format(bean.ClosePrice))
                .Profit(bean.Profit)
                .Command(bean.Command)
                .Comment(bean.Comment)
                .StopLoss(decimalFormat.format(bean.StopLoss))
                .TakeProfit(decimalFormat.format(bean.TakeProfit))
                .Commission(NumUtil.format(bean.Commission))
                .Taxes(NumUtil.format(bean.Taxes))
                .build();
    }
}
