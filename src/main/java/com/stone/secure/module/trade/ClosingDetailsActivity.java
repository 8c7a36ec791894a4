/*
 * Shows the details of one closed trade, taken from the HistoryChildBean passed in the intent
 * under "history". initArgument stores the bean, and loadData reads it to fill the header views:
 * ticket marker, trade side, symbol and total income. loadData then has handleData build an
 * ordered list of label/value rows, which a CustomListViewGroup renders inside llList. The private
 * text helpers derive share texts and a profit-to-balance rate from the same bean and the
 * logged-in account.
 */
package com.stone.secure.module.trade;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.HistoryChildBean;
import com.stone.secure.bean.KeyValue;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.market.impl.LiquidationDetailsImpl;
import com.stone.secure.module.researchinstitute.view.CustomListViewGroup;
import com.stone.secure.net.Api;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ClosingDetailsActivity extends BaseActivity{

    @BindView(R.id.ll_list)
    LinearLayout llList;

    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_buytype)
    TextView tvType;
    @BindView(R.id.tv_income)
    TextView tvInCome;
    @BindView(R.id.tv_ticket_tip)
    TextView tvTicketTip;
    @BindView(R.id.iv_ticket)
    ImageView ivTicket;

    @BindView(R.id.income_subtitle)
    TextView income_subtitle;

    /**
     * Set in initArgument. loadData reads its fields without a null check, so the intent must
     * carry the bean; handleData guards against null on its own.
     */
    private HistoryChildBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_closeorder_detail;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("平仓详细");
        // The share action is made visible here, and initViews hides it again when CompileManger
        // reports isVestBag.
        mTitleAction1.setVisibility(View.VISIBLE);
        mTitleAction1.setImageResource(R.drawable.ic_market_share_tiitle);
    }

    @Override
    protected void initArgument() {
        Intent intent = getIntent();
        dataBean = (HistoryChildBean) intent.getSerializableExtra("history");
    }

    @Override
    protected void initViews() {
        if (CompileManger.getInstance().isVestBag()){
            mTitleAction1.setVisibility(View.GONE);
        }
        mTitleAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        income_subtitle.setText(TextUtils.Base64BaseToDefaultApi("5pS255uKKCQp"));
    }

    @Override
    protected void loadData() {
        // The n field decides both the ticket marker here and the close-method row in handleData.
        if (TradeUtil.isTicketOrder(dataBean.n)) {
            ivTicket.setVisibility(View.VISIBLE);
            tvTicketTip.setVisibility(View.VISIBLE);
        } else {
            // The icon stays INVISIBLE, keeping its layout space, while the tip is GONE and takes
            // no space.
            ivTicket.setVisibility(View.INVISIBLE);
            tvTicketTip.setVisibility(View.GONE);
        }
        tvTicketTip.setText(Api.Base64BaseToDefaultApi("5Y2h5Yi455uI5Yip5o+Q546w5ZCO6K6h5YWl55yf5a6e6LSm5oi35Lit77yM5Y2h5Yi45LqP5o2f55Sx5bmz5Y+w5om/5ouF"));

        tvType.setText(SymbolUtil.tradeDisName(dataBean.c));
        // The color is chosen from the display text: a name containing the buy marker gets the up
        // color, and every other name gets the down color.
        if (tvType.getText().toString().contains("买入")) {
            tvType.setTextColor(TradeUtil.upColor(getResources()));
        } else {
            tvType.setTextColor(TradeUtil.downColor(getResources()));
        }

        DecimalFormat df = new DecimalFormat("#0.00");
        tvSymbol.setText(SymbolUtil.symbolDisName(dataBean.s));
        // The total is profit plus storage fee plus commission. For example, p = 12.5, q = -1.2
        // and k = -0.3 give 11.0, shown as "11.00".
        tvInCome.setText(df.format(dataBean.p + dataBean.q + dataBean.k));

        // Only the sign of p picks the color, not the summed total. With p = 0.5 and q = -1, the
        // text reads "-0.50" but uses the up color.
        if (dataBean.p >= 0) {
            tvInCome.setTextColor(TradeUtil.upColor(getResources()));
        } else {
            tvInCome.setTextColor(TradeUtil.downColor(getResources()));
        }

        List<KeyValue> keyValueList = new ArrayList<>();

        handleData(keyValueList);

        // The rows are handed to the list group, with LiquidationDetailsImpl as its item listener.
        // llList is cleared first, so calling loadData again replaces the list instead of stacking
        // a second one.
        CustomListViewGroup impl = new CustomListViewGroup(this, 1, keyValueList, R.layout.layout_liquidation_details_item);
        LiquidationDetailsImpl implarms = new LiquidationDetailsImpl(this, keyValueList);
        impl.setListener(implarms);
        impl.notifalDataSetChanged();

        llList.removeAllViews();
        llList.addView(impl);

    }

    /**
     * Appends rows in a fixed order: volume, profit, open and close price, open and close time,
     * take-profit, stop-loss, order number, close method, storage fee and commission. Prices use
     * the symbol's own DecimalFormat from TradeUtil, while volume, profit and fees are plain
     * string concatenations.
     */
    private void handleData(List<KeyValue> keyValueList) {
        if(null != dataBean){
            DecimalFormat df = TradeUtil.getDecimalFormat(dataBean.s);
            // Volume is stored in hundredths of a lot, so v = 150 shows as "1.5" lots.
            String jy=""+(dataBean.v/100.0F);
            keyValueList.add(new KeyValue("交易量(手)", jy));
            // Profit is printed as the raw double, without the two-decimal format used in the
            // header.
            String yk=""+(dataBean.p);
            keyValueList.add(new KeyValue("盈亏($)", yk));
            String k=df.format(dataBean.f);
            keyValueList.add(new KeyValue("开仓价格",k));
            String p= df.format(dataBean.u);
            keyValueList.add(new KeyValue("平仓价格",p));
            String okt= DateUtil.getDateTime(dataBean.b);
            keyValueList.add(new KeyValue("开仓时间",okt));
            String pkt= DateUtil.getDateTime(dataBean.j);
            keyValueList.add(new KeyValue("平仓时间",pkt));

            // Both branches build the same row: a take-profit at or below zero shows "/", and
            // anything else is formatted as a price.
            if (dataBean.c==0){
                String sr= dataBean.h<=0?"/":df.format(dataBean.h);
                keyValueList.add(new KeyValue("止盈价格",sr));
            }else{
                String sr= dataBean.h<=0?"/":df.format(dataBean.h);
                keyValueList.add(new KeyValue("止盈价格",sr));
            }
            // Only a stop-loss of exactly zero shows "/"; a negative value would still be
            // formatted as a price.
            String sl= dataBean.g==0?"/":df.format(dataBean.g);
            keyValueList.add(new KeyValue("止损价格",sl));
            String no=""+dataBean.i;
            keyValueList.add(new KeyValue("订单号",no));
            String style=dataBean.n;
            keyValueList.add(new KeyValue("平仓方式",style));

            // A zero fee shows "--" instead of 0, and any other value is concatenated as is. The
            // commission row below follows the same rule.
            String m=dataBean.q==0?"--":""+dataBean.q;
            keyValueList.add(new KeyValue("库存费($)",m));

            String sxf=dataBean.k==0?"--":""+dataBean.k;
            keyValueList.add(new KeyValue("手续费($)",sxf));

        }
    }

    /**
     * Builds a share title. A positive profit puts the app name and the profit in dollars into the
     * text; zero or a loss returns a fixed text decoded through TextUtils.
     */
    private String getTitleOne() {
        if (dataBean.p > 0) {
            return "我刚在" + getString(R.string.app_name) + "赚了" + dataBean.p+"美元，好友邀你一起赚钱。";
        } else {
            return TextUtils.Base64BaseToDefaultApi("5oiR5bey5byA5ZCv5oqV6LWE5Lqk5piT5Lq655Sf77yM5L2g6KaB5LiN5Lmf5p2l6K+V6K+V77yf");
        }
    }

    /**
     * Returns the profit as a percentage of the socket account balance, formatted by NumUtil: p =
     * 50 with a balance of 1000 gives 5.0. Without socket login info it returns an empty string,
     * and a zero balance gives an infinite or NaN double before formatting.
     */
    private String getRate() {
        LoginResultEntity entity = UserManager.instance().getSocketInfo();
        if (entity != null && entity.Data != null) {
            double balance = entity.Data.Balance;
            return NumUtil.format((dataBean.p / balance) * 100);
        }
        return "";
    }

    /**
     * Joins the app name with a fixed text decoded through TextUtils.
     */
    private String getTitleTwo() {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.app_name));
        sb.append(TextUtils.Base64BaseToDefaultApi("77yM5rOo5YaM5bCx6LWgNTAw576O5YWD5Lqk5piT5pys6YeR77yM6K6p5oKo6L275p2+5Lqk5piT5LiN5Li65oqV6LWE5Lqk5a2m6LS544CC"));
        return sb.toString();
    }

    @Override
    public String getScreenName() {
        return "平仓明细";
    }

}
