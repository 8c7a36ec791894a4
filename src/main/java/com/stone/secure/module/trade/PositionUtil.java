package com.stone.secure.module.trade;

import android.content.res.Resources;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.PriceCache;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.SocketSendEvent;
import com.stone.secure.kchart.entity.KLineObj;
import com.stone.secure.kchart.entity.ProfitObj;
import com.stone.secure.kchart.profit.ProfitView;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.net.socket.SocketManager;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.SpanUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * What the position screens (CloseOutActivity, EditOpenPositionOrderActivity) share: the quote
 * labels, the profit chart, sending the request and the match of the reply to their order.
 */
class PositionUtil {

    /**
     * Writes Bid to sell and Ask to buy; false, and nothing written, while the symbol has no quote.
     */
    static boolean bindPrice(String symbol, TextView sell, TextView buy) {
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(symbol);
        if (quote == null) return false;
        DecimalFormat mFormat = TradeUtil.getDecimalFormat(symbol);
        sell.setText(SpanUtil.getPriceSpan(mFormat.format(quote.Bid)));
        buy.setText(SpanUtil.getPriceSpan(mFormat.format(quote.Ask)));
        return true;
    }

    /**
     * 绑定伸缩弹框数据: one point per cached tick, Ask as the red buy line and Bid as the green
     * sell line. An empty cache is seeded with the current quote; without one nothing is drawn.
     * EditPendingOrderActivity.bindProfitView draws the same but seeds the cache even without a
     * quote.
     */
    static void bindProfitView(Resources res, String symbol, ProfitView profitview) {
        ArrayList<KLineObj<ProfitObj>> data = new ArrayList<>();
        KLineObj<ProfitObj> kLineObj1 = new KLineObj<>();
        kLineObj1.setLineColor(res.getColor(R.color.red));
        kLineObj1.setTitle("买入");
        List<ProfitObj> data1 = new ArrayList<>();
        kLineObj1.setLineData(data1);
        data.add(kLineObj1);
        KLineObj<ProfitObj> kLineObj2 = new KLineObj<>();
        kLineObj2.setLineColor(res.getColor(R.color.green));
        kLineObj2.setTitle("卖出");
        List<ProfitObj> data2 = new ArrayList<>();
        kLineObj2.setLineData(data2);
        data.add(kLineObj2);

        PriceCache cacheManager = PriceCache.instance();
        List<QuoteEntity.DataBean> list = cacheManager.getList(symbol);
        if (list == null || list.isEmpty()) {
            QuoteEntity.DataBean current = SymbolManager.instance().getQuote(symbol);
            if (current == null) return;
            cacheManager.open(symbol, current);
            list = cacheManager.getList(symbol);
        }
        for (int i = 0; i < list.size(); i++) {
            QuoteEntity.DataBean item = list.get(i);
            data1.add(new ProfitObj(item.TickTime, item.Ask));
            data2.add(new ProfitObj(item.TickTime, item.Bid));
        }
        profitview.setLineData(data);
    }

    /**
     * Sends the request on the trade socket; name is the action in the log ("发送" + name + "请求...")
     * and the counted event.
     */
    static void sendTrade(String tag, String category, String name, Object request) {
        String json = JsonUtil.toJson(request);
        HsLogUtil.write(tag, "发送" + name + "请求..." + json);
        SocketManager.getInstance().send(new SocketSendEvent(SocketSendEvent.TRADE, json));
        EventCountUtil.sendEvent(category, name);
    }

    /**
     * The entry of a type 1 reply that confirms the request on orderId: that order with the given
     * Operation (1 closed, 2 changed), old trades left out. null when there is none.
     */
    static TradeInfoEntity.DataBean findTrade(TradeInfoEntity rep, String orderId, int operation) {
        if (rep == null || rep.Data == null) return null;
        for (TradeInfoEntity.DataBean info : rep.Data) {
            if (info.OrderId.equals(orderId)
                    && info.Operation == operation
                    && !info.IsOldTrade) {//过滤旧单
                return info;
            }
        }
        return null;
    }
}
