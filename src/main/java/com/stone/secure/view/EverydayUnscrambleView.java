/*
 * Shows up to two of today's market commentaries as cards, each with a symbol, a view, resistance
 * and support levels, and live sell and buy prices. The constructor inflates
 * layout_everyday_unscramble, binds its views with ButterKnife and hides both cards.
 * requestEverydayUnscrambleData fetches the list, keeps the first two entries in mData and calls
 * bindData, which fills and shows a card for each entry, hides the rest, then fills in prices.
 * updatePriceData can be called again by itself to refresh prices from SymbolManager quotes, and
 * tapping a card opens the detail of the entry at that position.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.me.message.MessageDetailActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.ImportanceJpResult;
import com.stone.secure.net.rxnet.result.VipImportanceJpResult;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.HsLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日解盘卡片：最多两条今日解盘（品种、观点、压力位、支撑位），附该品种的实时卖价和买价。
 * Tapping a card opens its detail.
 */
public class EverydayUnscrambleView extends LinearLayout {
    private static final String TAG = "EverydayUnscrambleView";

    @BindView(R.id.tvJpDay1)
    TextView tvJpDay1;
    @BindView(R.id.tvJpTime1)
    TextView tvJpTime1;
    @BindView(R.id.llJp1)
    LinearLayout llJp1;
    @BindView(R.id.tvJpSymbol1)
    TextView tvJpSymbol1;
    @BindView(R.id.tvJpPress1)
    TextView tvJpPress1;
    @BindView(R.id.tvJpTearing1)
    TextView tvJpTearing1;
    @BindView(R.id.llJpNum1)
    LinearLayout llJpNum1;
    @BindView(R.id.tvJpStatus1)
    TextView tvJpStatus1;
    @BindView(R.id.tvJpSell1)
    TextView tvJpSell1;
    @BindView(R.id.tvJpBuy1)
    TextView tvJpBuy1;
    @BindView(R.id.clJp1)
    ConstraintLayout clJp1;
    @BindView(R.id.tvJpDay2)
    TextView tvJpDay2;
    @BindView(R.id.tvJpTime2)
    TextView tvJpTime2;
    @BindView(R.id.llJp2)
    LinearLayout llJp2;
    @BindView(R.id.tvJpSymbol2)
    TextView tvJpSymbol2;
    @BindView(R.id.tvJpPress2)
    TextView tvJpPress2;
    @BindView(R.id.tvJpTearing2)
    TextView tvJpTearing2;
    @BindView(R.id.llJpNum2)
    LinearLayout llJpNum2;
    @BindView(R.id.tvJpStatus2)
    TextView tvJpStatus2;
    @BindView(R.id.tvJpSell2)
    TextView tvJpSell2;
    @BindView(R.id.tvJpBuy2)
    TextView tvJpBuy2;
    @BindView(R.id.clJp2)
    ConstraintLayout clJp2;

    /**
     * The entries shown, at most two, in card order.
     */
    private List<ImportanceJpResult> mData = new ArrayList<>();

    /**
     * Chains down to the three-argument constructor, where all setup happens.
     */
    public EverydayUnscrambleView(Context context) {
        this(context, null);
    }

    public EverydayUnscrambleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EverydayUnscrambleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_everyday_unscramble, this, true);
        // Must follow the inflate, because ButterKnife finds the bound ids among the children just
        // added.
        ButterKnife.bind(this);
        // Both cards stay hidden until data arrives.
        clJp1.setVisibility(GONE);
        clJp2.setVisibility(GONE);
    }

    /**
     * Loads today's entries and shows the first two. A failure keeps the cards as they were.
     */
    public void requestEverydayUnscrambleData() {
        RxHttpManager.getTodayaJpData(new CustomObjCallback<VipImportanceJpResult>(VipImportanceJpResult.class) {
            @Override
            public void onSuccess(VipImportanceJpResult result) {
                // A new list replaces the old one, so a reply with no data hides both cards.
                mData = new ArrayList<>();
                if (result != null && result.getData() != null) {
                    // Stops at two because only two cards exist; any further entries are dropped.
                    for (int i = 0; i < result.getData().size() && i < 2; i++) {
                        mData.add(result.getData().get(i));
                    }
                }
                bindData();
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, "requestEverydayUnscrambleData: " + e.getMessage());
            }
        });
    }

    private void bindData() {
        if (mData.size() > 0) {
            bindItem(mData.get(0), tvJpDay1, tvJpTime1, tvJpSymbol1, tvJpPress1, tvJpTearing1, tvJpStatus1);
            clJp1.setVisibility(VISIBLE);
        } else {
            clJp1.setVisibility(GONE);
        }
        if (mData.size() > 1) {
            bindItem(mData.get(1), tvJpDay2, tvJpTime2, tvJpSymbol2, tvJpPress2, tvJpTearing2, tvJpStatus2);
            clJp2.setVisibility(VISIBLE);
        } else {
            clJp2.setVisibility(GONE);
        }
        // Prices are filled as soon as the cards are bound, not only when updatePriceData is
        // called from outside.
        updatePriceData();
    }

    private void bindItem(ImportanceJpResult item, TextView tvDay, TextView tvTime, TextView tvSymbol,
                          TextView tvPress, TextView tvTearing, TextView tvStatus) {
        // CreateDateTime as "yyyy-MM-dd HH:mm:ss" gives "MM-dd" and "HH:mm"; other text is shown
        // whole as the day.
        String dateTime = DateUtil.getDateTimeWithCrossbar(item.CreateDateTime);
        if (dateTime.length() >= 16) {
            tvDay.setText(dateTime.substring(5, 10));
            tvTime.setText(dateTime.substring(11, 16));
        } else {
            tvDay.setText(dateTime);
            tvTime.setText("");
        }
        tvSymbol.setText(item.TradeSymbolZh);
        // Several levels are ";"-separated and shown with "/", e.g. "1800;1810" as "1800/1810".
        tvPress.setText("压力：" + levels(item.Pressure));
        tvTearing.setText("支撑：" + levels(item.Brace));
        tvStatus.setText(item.Viewpoint);
    }

    private String levels(String value) {
        // A null value shows nothing after the label rather than the word null.
        return value == null ? "" : value.replace(";", "/");
    }

    /**
     * Shows the latest sell (Bid) and buy (Ask) price of each card's symbol. A symbol without a
     * quote yet keeps its last prices.
     */
    public void updatePriceData() {
        if (mData.size() > 0) {
            // TradeSymbolEn is the key for quotes and the decimal format, while the card shows
            // TradeSymbolZh.
            bindPrice(mData.get(0).TradeSymbolEn, tvJpSell1, tvJpBuy1);
        }
        if (mData.size() > 1) {
            bindPrice(mData.get(1).TradeSymbolEn, tvJpSell2, tvJpBuy2);
        }
    }

    private void bindPrice(String symbol, TextView tvSell, TextView tvBuy) {
        if (symbol == null) {
            return;
        }
        // With no quote the earlier text stays, which is empty right after the first bind.
        QuoteEntity.DataBean quote = SymbolManager.instance().getQuote(symbol);
        if (quote == null) {
            return;
        }
        // Bid is shown as the sell price and Ask as the buy price, both with the symbol's digit
        // count.
        tvSell.setText(TradeUtil.getDecimalFormat(symbol).format(quote.Bid));
        tvBuy.setText(TradeUtil.getDecimalFormat(symbol).format(quote.Ask));
    }

    @OnClick({R.id.clJp1, R.id.clJp2})
    public void onViewClicked(View view) {
        // Any id other than clJp1 is taken as the second card; only these two ids are registered
        // for clicks.
        int index = view.getId() == R.id.clJp1 ? 0 : 1;
        // Skips a tap on a card whose entry is not in mData, such as after a reply with fewer
        // entries.
        if (index < mData.size()) {
            // Detail type 4 is 每日解盘.
            MessageDetailActivity.startActivityToSelf(getContext(), 4, 0, String.valueOf(mData.get(index).ID));
        }
    }
}
