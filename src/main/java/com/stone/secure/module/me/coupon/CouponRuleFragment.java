/*
 * Fills a screen of coupon rule text views from a single server lookup. The id is stored in the
 * arguments by newInstance and read back in loadData, which calls fetchCouponDetail. On success,
 * initValue writes each field of the CouponEntity into its bound view. Some fields are formatted
 * first: times through parseTime, and symbol codes through getSymbols, which filters them against
 * TradeUtil's coupon currency map. initView sets two fixed labels independently of the request.
 */
package com.stone.secure.module.me.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.stone.secure.R;
import com.stone.secure.base.BaseFragment;
import com.stone.secure.bean.coupon.CouponEntity;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;

public class CouponRuleFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvGetWay)
    TextView tvGetWay;
    @BindView(R.id.tvVailidTime)
    TextView tvVailidTime;
    @BindView(R.id.tvLossLimit)
    TextView tvLossLimit;
    @BindView(R.id.tvStopProfit)
    TextView tvStopProfit;
    @BindView(R.id.tvProfitTakeWay)
    TextView tvProfitTakeWay;
    @BindView(R.id.tvSymbol)
    TextView tvSymbol;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.one_four)
    TextView one_four;
    @BindView(R.id.one_five)
    TextView one_five;

    /**
     * Keeping the id in the arguments Bundle lets it survive fragment recreation, unlike a
     * constructor parameter.
     */
    public static CouponRuleFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        CouponRuleFragment fragment = new CouponRuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_rule;
    }

    @Override
    protected void initView() {
        one_four.setText(Api.Base64BaseToDefaultApi("55uI5Yip5piv5ZCm5Y+v5o+Q5Y+W"));
        // The note is three lines joined with "\n". Only the middle segment of the first rule
        // passes through Api.Base64BaseToDefaultApi.
        one_five.setText("注： "+"\n1、使用券"+Api.Base64BaseToDefaultApi("5Lqk5piT5omA5Lqn55Sf55qE55uI5Yip5oiW5LqP5o2f77yM5Z2H5LiN6K6h5YWl4oCc5b2T5pel55uI5LqP4oCd5Lit44CC")+" \n2、卡券的使用规则，最终解释权归本公司所有");
    }

    @Override
    protected void loadData() {
        // With no arguments the id becomes the empty string, and the request is still sent with
        // it.
        String id = getArguments() != null ? getArguments().getString("id") : "";
        fetchCouponDetail(id);
    }

    private void initValue(CouponEntity couponEntity) {
        /*获取方式说明*/
        String[] couponGetWay = getResources().getStringArray(R.array.couponGetWay);
        // Title and count use the same money value, in two different format strings.
        tvTitle.setText(getString(R.string._couponRuleDesc, couponEntity.money));
        tvCount.setText(getString(R.string._couponRuleDesc1, couponEntity.money));
        tvGetWay.setText(couponEntity.getChannel);
        tvVailidTime.setText(getString(R.string.vailidDateDesc_, parseTime(couponEntity.startTime), parseTime(couponEntity.endTime)));
        // A stopLoss of zero shows "/". Otherwise it is a whole percentage, for example 30.0
        // becomes "30%". The outer "%s" format passes its argument through unchanged.
        tvLossLimit.setText(String.format("%s", couponEntity.stopLoss == 0 ? "/" : String.format("%.0f%%", couponEntity.stopLoss)));
        // A stopProfit of zero shows "/". Otherwise it shows the percentage followed by the
        // extractable amount to two decimals, for example 100.0 and 12.5 give
        // "100%(最大可提取12.50美元)".
        tvStopProfit.setText(String.format("%s", couponEntity.stopProfit == 0 ? "/" : String.format("%.0f%%(最大可提取%.2f美元)", couponEntity.stopProfit, couponEntity.extractProft)));
        tvProfitTakeWay.setText(couponEntity.couponProfitExtractDesc);
        tvSymbol.setText(getSymbols(couponEntity.symbols));
        tvDuration.setText(couponEntity.gYRemarks);
    }

    /**
     * time must not be null. A value with at least two colons loses everything from its last colon
     * onward, so "10:30:00" becomes "10:30". In every case hyphens are turned into slashes.
     */
    private String parseTime(String time) {
        if (time.split(":").length > 2) {
            return time.substring(0, time.lastIndexOf(":")).replace("-", "/");
        } else {
            return time.replace("-", "/");
        }
    }

    /*获取商品名称*/
    private String getSymbols(String symbols) {
        boolean isFind = false;
        StringBuilder name = new StringBuilder();
        if (TextUtils.isEmpty(symbols)) {
            symbols = "GOLD,SILVER,PL,PA";
        }
        // A string made only of commas splits into an empty array, so only such input reaches the
        // else branch.
        if (symbols.split(",").length != 0) {
            String[] mSymbols = symbols.split(",");
            for (int i = 0; i < mSymbols.length; i++) {
                // A null map counts as no match, which leads to the fallback that lists every
                // symbol.
                if (TradeUtil.getForCouponJudgeCurrency() != null && TradeUtil.getForCouponJudgeCurrency().containsKey(filterSymbol(mSymbols[i]))) {
                    isFind = true;
                    if (name.length() > 0) {
                        name.append(",");
                    }
                    name.append(filterSymbol(mSymbols[i]));
                }
            }
            if (!isFind) {
                for (int i = 0; i < mSymbols.length; i++) {
                    name.append(filterSymbol(mSymbols[i]));
                    if (i != mSymbols.length - 1) {
                        name.append(",");
                    }
                }
            }
        } else {
            name.append(filterSymbol(symbols));
        }

        return name.toString();
    }

    private String filterSymbol(String symbol) {
        return SymbolUtil.symbolDisName(symbol);
    }

    /**
     * 获取券详情
     */
    private void fetchCouponDetail(String id) {
        // The success callback is the only place initValue is called, so the views change only
        // after the coupon detail arrives.
        RxHttpManager.Coupon.getCouponDetail(id, new CommonObjCallback<CouponEntity>(CouponEntity.class) {
            @Override
            public void onSuccess(CouponEntity response) {
                initValue(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
}
