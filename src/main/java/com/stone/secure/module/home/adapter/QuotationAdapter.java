/*
 * Renders quote cards for a list of symbols through BaseQuickAdapter, and picks a vertical item
 * layout when exactly three quotes are given at construction. For each quote, convert sets the
 * display name and hides the divider on the last row. Once a quote holds live data, convert also
 * prints signed change values, flashes the price against the previous bid cached for that symbol,
 * and colours the texts and the mini chart up or down against the previous close. The chart's
 * candles are fetched from SymbolManager by symbol name on every bind.
 */
package com.stone.secure.module.home.adapter;

import android.util.ArrayMap;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stone.secure.R;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.kchart.chart.minute.SimpleMinuteView;
import com.stone.secure.kchart.entity.KCandleObj;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.home.adapter.mulititem.QuotationResult;

import java.text.DecimalFormat;
import java.util.List;

public class QuotationAdapter extends BaseQuickAdapter<QuotationResult, HomeViewHolder> {

    public QuotationAdapter(List<QuotationResult> quotationResultList) {
        // The layout is fixed at construction: a list of size 3 selects item_quotation_vertical
        // and any other size selects item_quotation. Later changes to the list size do not switch
        // it.
        super(quotationResultList.size() == 3 ? R.layout.item_quotation_vertical : R.layout.item_quotation, quotationResultList);
    }

    /**
     * Last bid seen for each symbol name, used as the previous price for the up/down flash; a
     * symbol not yet in the map is compared against 0.
     */
    ArrayMap<String, Double> cacheBid = new ArrayMap<>();

    @Override
    protected void convert(HomeViewHolder helper, QuotationResult item) {
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.tv_lin).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_lin).setVisibility(View.VISIBLE);
        }
        // A display name of "DollarIndex" is replaced by the label "美元指数"; any other name is shown
        // as SymbolUtil returns it.
        helper.setText(R.id.tv_name,"DollarIndex".equals(SymbolUtil.symbolDisName(item.getName())) ? "美元指数" : SymbolUtil.symbolDisName(item.getName()));
        SimpleMinuteView minuteView = helper.getView(R.id.minuteView);
        DecimalFormat decimalFormat = TradeUtil.getDecimalFormat(item.getName());
        // Placeholder quotes, where isDefault is true, skip the prices, colours and bid cache.
        if (!item.isDefault()) {
            // A "+" is added only for positive values; negative numbers carry their own sign and
            // zero gets none. For example, a percent of 0.5 becomes "+", then 0.5 in the symbol's
            // format, then "%".
            helper.setText(R.id.tv_current_percentage, (item.getPercent() > 0 ? "+" : "") + decimalFormat.format(item.getPercent()) + "%")
                    .setText(R.id.tv_current_point,(item.getPoint() > 0 ? "+" : "")+decimalFormat.format(item.getPoint())+"");
            helper.setRealTimeUpOrDown(R.id.tv_current_price, cacheBid.containsKey(item.getName()) ? cacheBid.get(item.getName()) : 0, item.getBid(), item.getName());
            // When the bid equals the close, neither branch runs, so the texts and chart keep the
            // colours the recycled view had before.
            if (item.getClose() > item.getBid()) {
                helper.getRealTimeTextView(R.id.tv_current_percentage).setDown();
                helper.getRealTimeTextView(R.id.tv_current_point).setDown();
                minuteView.setColorLine(TradeUtil.downColorLine());
                minuteView.setColorBG(TradeUtil.downColorBg());
            } else if (item.getClose() < item.getBid()) {
                helper.getRealTimeTextView(R.id.tv_current_percentage).setUp();
                helper.getRealTimeTextView(R.id.tv_current_point).setUp();
                minuteView.setColorLine(TradeUtil.upColorLine());
                minuteView.setColorBG(TradeUtil.upColorBg());
            }
            // The cache is updated after the flash, so the next bind compares against this bid.
            cacheBid.put(item.getName(), item.getBid());
        }
        List<KCandleObj> kCandleObjList = SymbolManager.instance().getCandleObjList(item.getName());
        // The mini chart is hidden when the symbol has no candles, or a null list.
        if (kCandleObjList == null || kCandleObjList.size() == 0) {
            minuteView.setVisibility(View.GONE);
        } else {
            minuteView.setVisibility(View.VISIBLE);
            minuteView.setData(kCandleObjList);
        }
    }
}
