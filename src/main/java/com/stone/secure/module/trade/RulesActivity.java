/*
 * Shows the contract rules for the symbol passed in the intent extra "symbol" as a striped
 * two-column list. loadData chooses a key array by symbol category (forex, a member of
 * TradeUtil.getIsSecretCurrency(), or default) and builds one RuleKeyValue per key. Guests get
 * rows with null values; other users get values from getV, which may put in trading hours
 * formatted by getTradeTime and checkTime. RulesAdapter renders the rows, and tapping a row's help
 * icon opens a SmallNoticeDialog above that row. mSymbol, set in initArgument, decides every
 * branch.
 */
package com.stone.secure.module.trade;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.RuleKeyValue;
import com.stone.secure.bean.socket.OpenTimePeriod;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.constant.RulesConst;
import com.stone.secure.constant.SymbolConst;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.kchart.util.KUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.trade.dialog.SmallNoticeDialog;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RulesActivity extends BaseActivity {
    RecyclerView recycleView;
    String mSymbol;

    RulesAdapter adapter;
    /**
     * The adapter is built on this same list, so rows that loadData appends go into the adapter's
     * data.
     */
    private List<MultiItemEntity> listData = new ArrayList<>();


    @Override
    protected void initToolBar() {
        mTitle.setText("合约细则");
    }

    @Override
    protected void initArgument() {
        mSymbol = getIntent().getStringExtra("symbol");
    }

    @Override
    protected void initViews() {
        recycleView = findViewById(R.id.listview_rules);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RulesAdapter(listData);
        // Only iv_help is registered as a clickable child, so position is always a row whose
        // showIcon is set.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
            // requireNonNull would then throw.
            RecyclerView.ViewHolder holder = recycleView.findViewHolderForAdapterPosition(position);
            View movingItemView = Objects.requireNonNull(holder).itemView;
            // The dialog is placed 8dp right of the icon and one row height above the row's top,
            // e.g. a row at y=300 with height 60 gives y=240.
            float x = view.getX() + KUtil.dptopx(8);
            float delY = movingItemView.getHeight();

            float y = movingItemView.getY() - delY;
            SmallNoticeDialog dialog = new SmallNoticeDialog(RulesActivity.this, x, y);
            dialog.show();
        });
        recycleView.setAdapter(adapter);


    }

    @Override
    protected void loadData() {
        String[] ks;
        // The category test must match the one in getV, so that key index i pairs with value index
        // i.
        if (SymbolConst.isForexSymbol(mSymbol)) {
            ks = RulesConst.Forexkeys;
        } else if (TradeUtil.getIsSecretCurrency().containsKey(mSymbol)) {
            ks = RulesConst.SecretCurrencekeys;
        } else {
            ks = RulesConst.keys;
        }
        RuleKeyValue kv;
        if (LoginState.instance().isGuest()) {
            for (int i = 0; i < ks.length; i++) {
                // Even indexes get isOdd false and odd ones true, so the adapter paints rows 0, 2,
                // 4 grey and rows 1, 3, 5 white.
                if (i % 2 == 0)
                    kv = new RuleKeyValue(ks[i], null, false);
                else
                    kv = new RuleKeyValue(ks[i], null, true);

                // The last row gets type 2, which the adapter draws with the key only.
                if (i == ks.length - 1) {
                    kv.setNowType(2);
                } else {
                    kv.setNowType(1);
                }
                // Only index 11 of the secret-currency key set shows the help icon, which is the
                // only row that opens the dialog.
                if (TradeUtil.getIsSecretCurrency().containsKey(mSymbol) && i == 11) {
                    kv.setShowIcon(true);
                }
                listData.add(kv);

            }
        } else {
            for (int i = 0; i < ks.length; i++) {
                String k = ks[i];
                // getV picks the value array and puts in the trading time again on each call, once
                // per key.
                String v = getV(i);
                if (i % 2 == 0)
                    kv = new RuleKeyValue(k, v, false);
                else
                    kv = new RuleKeyValue(k, v, true);
                if (i == ks.length - 1) {
                    kv.setNowType(2);
                } else {
                    kv.setNowType(1);
                }
                if (TradeUtil.getIsSecretCurrency().containsKey(mSymbol) && i == 11) {
                    kv.setShowIcon(true);
                }
                listData.add(kv);
            }
        }
    }


    /**
     * Returns the value at keyIndex. When TradeUtil.canTrade is true, it first writes the
     * trading-hours string into slot 13 for default symbols, or into slot 14 for forex and
     * secret-currency symbols. A keyIndex beyond the array's length throws.
     */
    public String getV(int keyIndex) {
        String[] vs;
        if (SymbolConst.isForexSymbol(mSymbol)) {
            vs = RulesConst.getForexSymbol(mSymbol);
        } else if (TradeUtil.getIsSecretCurrency().containsKey(mSymbol)) {
            vs = RulesConst.getSecretCurrenceSymbol(mSymbol);
        } else {
            vs = RulesConst.getDefaultSymbol(mSymbol);
        }
        if (TradeUtil.canTrade(mSymbol)) {
            if (!SymbolConst.isForexSymbol(mSymbol) && !TradeUtil.getIsSecretCurrency().containsKey(mSymbol)) {
                vs[13] = getTradeTime(mSymbol);
            } else {
                vs[14] = getTradeTime(mSymbol);
            }
        }
        return vs[keyIndex];
    }

    /**
     * Each entry of OpeningTime is the list of periods for one day. Index i chooses the matching
     * R.array.dayInWeek string, which is used as a format pattern for that day's hours. Days with
     * no usable period add nothing.
     */
    public String getTradeTime(String symbol) {
        SymbolEntity.DataBean dataBean = SymbolManager.instance().getSymbol(symbol);
        StringBuilder sb = new StringBuilder();
        if (dataBean != null && !SysUtil.isEmpty(dataBean.OpeningTime)) {
            String[] dayInWeeks = getResources().getStringArray(R.array.dayInWeek);
            for (int i = 0; i < dataBean.OpeningTime.size(); i++) {
                List<OpenTimePeriod> openTimePeriods = dataBean.OpeningTime.get(i);
                StringBuilder dayInWeek = new StringBuilder();
                for (int j = 0; j < openTimePeriods.size(); j++) {
                    OpenTimePeriod period = openTimePeriods.get(j);
                    // A period is skipped if it is null or if either its open or its close string
                    // is empty.
                    if (period != null && !TextUtils.isEmpty(period.getO()) && !TextUtils.isEmpty(period.getClosePrice())) {

                        String hourOpen = checkTime(period.getO());
                        // This keeps the text before the last colon, dropping seconds, so
                        // "09:30:00" becomes "09:30". Two periods then join as "09:30-15:00
                        // 21:00-23:00".
                        hourOpen = hourOpen.substring(0, hourOpen.lastIndexOf(":"));

                        String hourClose = checkTime(period.getClosePrice());
                        hourClose = hourClose.substring(0, hourClose.lastIndexOf(":"));

                        if (j > 0) {
                            dayInWeek.append(" ");
                        }
                        dayInWeek.append(hourOpen).append("-").append(hourClose);
                    }
                }
                if (dayInWeek.length() > 0) {
                    sb.append(String.format(dayInWeeks[i], dayInWeek.toString()));
                }
            }
        }
        return sb.toString();
    }

    private String checkTime(String date) {
        // A value with a "T" and text after it keeps the part after the first "T", its time of
        // day. Any other value goes to DateUtil.getDate.
        if (!date.isEmpty() && date.contains("T") && date.split("T").length > 1) {
            date = date.split("T")[1];
        } else {
            date = DateUtil.getDate(date);
        }
        return date;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rules;
    }

    @Override
    public String getScreenName() {
        return "合约明细";
    }


    /**
     * Registers view types 1 and 2, the values loadData passes to setNowType, with the same
     * item_rules layout, so they differ only in how convert binds them.
     */
    public static class RulesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public RulesAdapter(List<MultiItemEntity> data) {

            super(data);
            addItemType(1, R.layout.item_rules);
            addItemType(2, R.layout.item_rules);

        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity con) {
            RuleKeyValue value = (RuleKeyValue) con;
            switch (helper.getItemViewType()) {
                case 1:
                    if (value.isOdd)
                        helper.setBackgroundRes(R.id.rule_rootview, R.color.white);
                    else
                        helper.setBackgroundColor(R.id.rule_rootview, 0xfff5f5f5);
                    // Visibility of tv_value and iv_help is set in every case because recycled
                    // holders keep the state of the row they showed before.
                    helper.setVisible(R.id.tv_value, true);
                    helper.setText(R.id.tv_key, value.key);
                    helper.setText(R.id.tv_value, value.value);
                    if (value.showIcon) {
                        helper.setVisible(R.id.iv_help, true);
                        helper.addOnClickListener(R.id.iv_help);
                    } else {
                        helper.setVisible(R.id.iv_help, false);
                    }
                    break;
                case 2:
                    if (value.isOdd)
                        helper.setBackgroundRes(R.id.rule_rootview, R.color.white);
                    else
                        helper.setBackgroundColor(R.id.rule_rootview, 0xfff5f5f5);
                    // Type 2 hides second_data and binds only the key.
                    helper.setGone(R.id.second_data, false);
                    helper.setText(R.id.tv_key, value.key);
                    break;
            }
        }
    }
}
