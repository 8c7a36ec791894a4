/*
 * Binds market quote rows for a list of symbols, one item_choise layout per ChoiseSymbolBean. For
 * each row, convert sets the time and name, then icons and name colour from the login state and
 * TradeUtil checks. It then compares the incoming bid and ask with the prices still shown in the
 * reused row, to trigger up or down effects on the RealTimeTextView widgets. Only after that
 * comparison does it overwrite the prices and low/high labels, formatted with the symbol's own
 * DecimalFormat. marketType can be changed later through setMarketType, but it only affects how
 * names are styled.
 */
package com.stone.secure.module.trade.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stone.secure.R;
import com.stone.secure.bean.ChoiseSymbolBean;
import com.stone.secure.database.manager.AvailableTicketSymbolManger;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.utils.SpanUtil;
import com.stone.secure.view.RealTimeTextView;

import java.text.DecimalFormat;

public class MarketListAdapter extends BaseQuickAdapter<ChoiseSymbolBean, BaseViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ADD = 1;

    /**
     * Only the values 0 and 5 turn on the grey-suffix name styling in convert; any other value
     * shows the plain display name.
     */
    private int marketType = 0;

    public void setMarketType(int type) {
        this.marketType = type;
    }

    public MarketListAdapter(int type) {
        super(R.layout.item_choise);
        this.marketType = type;
    }

    /**
     * Keeps the part after the first "T" when the time string has one, so "abcT10:15:00" shows
     * "10:15:00". A string with no "T" is shown whole.
     */
    private String getTime(ChoiseSymbolBean setBean) {
        String timeStr = "";
        String symTime = setBean.time;
        String[] times = symTime.split("T");
        if (times.length > 1) {
            timeStr = times[1];
        } else {
            timeStr = symTime;
        }
        return timeStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiseSymbolBean item) {
        helper.setText(R.id.tv_time, getTime(item));
        // Without a name map, every row falls back to SymbolUtil's display name, whatever
        // marketType is.
        if (TradeUtil.getNameMap() == null){
            helper.setText(R.id.tv_name, SymbolUtil.symbolDisName(item.symbol));
        }else if (marketType == 5 || marketType == 0) {
            if (TradeUtil.getNameMap().containsKey(item.symbol)) {
                SpannableString spanName = new SpannableString(TradeUtil.getNameMap().get(item.symbol));
                // A mapped name is styled only when it contains "/". For "A/B", p2 is 1, so "/B"
                // is coloured #b2b2b2 and "A" keeps the view's colour. A mapped name without a
                // slash is ignored and the display name is used instead.
                if (TradeUtil.getNameMap().get(item.symbol).contains("/")) {
                    int p2 = TradeUtil.getNameMap().get(item.symbol).indexOf("/");
                    spanName.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#b2b2b2")),
                            p2, TradeUtil.getNameMap().get(item.symbol).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_name, spanName);
                } else {
                    helper.setText(R.id.tv_name, SymbolUtil.symbolDisName(item.symbol));
                }
            } else {
                helper.setText(R.id.tv_name, SymbolUtil.symbolDisName(item.symbol));
            }
        } else {
            helper.setText(R.id.tv_name, SymbolUtil.symbolDisName(item.symbol));
        }

        DecimalFormat dec = TradeUtil.getDecimalFormat(item.symbol);
        // Guests never see the ticket icon. Their rows are greyed with the reference icon when
        // TradeUtil.isTradeModeOK fails.
        if (LoginState.instance().isGuest()) {
            helper.getView(R.id.ic_ticket).setVisibility(View.INVISIBLE);
            if (TradeUtil.isTradeModeOK(item.symbol)) {
                helper.getView(R.id.iv_reference).setVisibility(View.INVISIBLE);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_222222));
            } else {
                helper.getView(R.id.iv_reference).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_reference, R.drawable.ic_reference);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_a9));
            }
        } else {
            if (TradeUtil.canTrade(item.symbol)) {
                helper.getView(R.id.iv_reference).setVisibility(View.INVISIBLE);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_222222));
                // The ticket lookup uses the symbol's mapped currency when getIsSecretCurrency has
                // an entry for it, and the raw symbol otherwise.
                String currency = item.symbol;
                if (TradeUtil.getIsSecretCurrency() != null && TradeUtil.getIsSecretCurrency().containsKey(item.symbol)) {
                    currency = TradeUtil.getIsSecretCurrency().getString(item.symbol);
                }
                // The ticket icon shows only for a non-demo login whose currency is in
                // AvailableTicketSymbolManger.
                if (AvailableTicketSymbolManger.getInstance().isContains(currency)) {
                    if (LoginState.instance().isDemo()) {
                        helper.getView(R.id.ic_ticket).setVisibility(View.INVISIBLE);
                    } else {
                        helper.getView(R.id.ic_ticket).setVisibility(View.VISIBLE);
                    }
                } else {
                    helper.getView(R.id.ic_ticket).setVisibility(View.INVISIBLE);
                }
            } else {
                helper.getView(R.id.iv_reference).setVisibility(View.VISIBLE);
                helper.getView(R.id.ic_ticket).setVisibility(View.INVISIBLE);
                helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.text_color_a9));
            }
        }
        RealTimeTextView bidT = (RealTimeTextView) helper.getView(R.id.tv_price_bid);
        RealTimeTextView askT = (RealTimeTextView) helper.getView(R.id.tv_price_ask);
        // These texts are read before the setText calls at the end of convert. They still hold the
        // prices from the holder's previous bind, which is what the new prices are compared
        // against.
        String topAsk = askT.getText().toString();
        String topBid = bidT.getText().toString();
        if (!TextUtils.isEmpty(topAsk) && !TextUtils.isEmpty(topBid)) {
            double topAsklDouble = 0;
            double topBidlDouble = 0;
            // If parsing throws, the ask is reset to 0. If the ask parse fails, the bid also stays
            // 0, because its parse is never reached.
            try {
                topAsklDouble = Double.parseDouble(topAsk);
                topBidlDouble = Double.parseDouble(topBid);
            } catch (final NumberFormatException e) {
                topAsklDouble = 0;
            }
            // With a shown bid of 1.20 and a new bid of 1.25, setUp is called; at 1.15 setDown is
            // called. An equal price calls neither.
            if (item.bid > topBidlDouble) {
                bidT.setUp();
            } else if (item.bid < topBidlDouble) {
                bidT.setDown();
            }

            if (item.ask > topAsklDouble) {
                askT.setUp();
            } else if (item.ask < topAsklDouble) {
                askT.setDown();
            }
        }

        // The ask and bid go through SpanUtil.getPriceSpan, while low and high are plain prefixed
        // labels. All four use the same per-symbol format from dec.
        helper.setText(R.id.tv_price_ask, SpanUtil.getPriceSpan(dec.format(item.ask)))
                .setText(R.id.tv_price_bid, SpanUtil.getPriceSpan(dec.format(item.bid)))
                .setText(R.id.tv_low, "最低:" + dec.format(item.low))
                .setText(R.id.tv_heigh, "最高:" + dec.format(item.heigh));
    }
}
