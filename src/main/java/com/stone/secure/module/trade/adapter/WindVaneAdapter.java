/*
 * Binds a mixed list of market-signal rows into a RecyclerView, with one layout for each of four
 * row kinds. The constructor registers the layouts by item type, and convert() casts each item to
 * its bean and hands it to a matching private binder. The binders show a 看多, 看空, 中性 or 未知 verdict
 * from a Conclusion. They pick red or green from HSApplication.coloring_scheme, and open
 * WindVaneDialog or BBIKChartActivity on taps. The symbol field is shared by the BBI row's chart
 * intent and the header view's data load, so it should be set before rows are bound or tapped.
 */
package com.stone.secure.module.trade.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.module.trade.BBIKChartActivity;
import com.stone.secure.module.trade.bean.ConclusionMultiItem;
import com.stone.secure.module.trade.bean.HSIndexMultiItem;
import com.stone.secure.module.trade.bean.IndexTitleMultiItem;
import com.stone.secure.module.trade.bean.IndexValueMultiItem;
import com.stone.secure.module.trade.dialog.WindVaneDialog;
import com.stone.secure.utils.SysUtil;
import com.stone.secure.view.CustomWindViewHead;

import java.math.BigDecimal;
import java.util.List;

/**
 * 风向标 适配
 */

public class WindVaneAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used as the Context for intents, dialogs and getString; tap handlers start screens from it.
     */
    private Activity activity;


    /**
     * Read at bind time by the header row and at tap time by the BBI chart button, so a later
     * setSymbol call only reaches header rows bound after it.
     */
    private String symbol;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Each type constant (0 to 3) maps to its own layout; the same constant must come back from
     * that bean's getItemType or convert() will not pick the right binder.
     */
    public WindVaneAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(IndexTitleMultiItem.TITLE_AREA, R.layout.wind_vane_index_iteme);
        addItemType(IndexValueMultiItem.INDEX_VALUE_AREA, R.layout.wind_vane_item);
        addItemType(ConclusionMultiItem.CONCLUSION_AREA, R.layout.wind_vane_header);
        addItemType(HSIndexMultiItem.XINGSHENINDEX_AREA, R.layout.wind_vane_footer);

    }

    /**
     * No default branch: an item whose view type matches none of the four cases is left unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case IndexTitleMultiItem.TITLE_AREA:
                setIndexTitleAreaData(helper, (IndexTitleMultiItem) item);
                break;
            case IndexValueMultiItem.INDEX_VALUE_AREA:
                setIndexValueAreaData(helper, (IndexValueMultiItem) item);
                break;
            case ConclusionMultiItem.CONCLUSION_AREA:
                setIndeConclusionAreaData(helper, (ConclusionMultiItem) item);
                break;
            case HSIndexMultiItem.XINGSHENINDEX_AREA:
                setIndexXingshenAreaData(helper, (HSIndexMultiItem) item);
                break;
        }
    }

    /**
     * Binds the BBI row, for example a value of 12.3456 becomes "12.35" through BigDecimal.valueOf
     * and HALF_UP. Any exception, such as a null result, is printed and the views after the
     * failing step are not updated.
     */
    private void setIndexXingshenAreaData(BaseViewHolder helper, final HSIndexMultiItem item) {
        try {
            // The chart button reads symbol when tapped, so it uses the value current at that
            // moment.
            helper.setOnClickListener(R.id.tv_find, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BBIKChartActivity.class);
                    intent.putExtra("symbol", symbol);
                    activity.startActivity(intent);
                }
            }).setOnClickListener(R.id.tv_xin_title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new WindVaneDialog(activity, activity.getString(R.string.app_name) + "多空指数BBI").show();
                }
            }).setText(R.id.tv_value, "" + BigDecimal.valueOf(item.getResult().getValue()).setScale(2, BigDecimal.ROUND_HALF_UP)).setText(R.id.tv_xin_title, activity.getString(R.string.app_name) + "多空指数BBI");
            // EXTREMELESS shows as 看空 and EXTREMEMORE shows as 看多.
            switch (item.getResult().getConclusion()) {
                // EXTREMELESS falls through to BEBEARISH. Under red_rose_green, bearish is drawn
                // in the green shade and bullish in the red shade; any other scheme reverses this.
                case EXTREMELESS:
                case BEBEARISH:
                    if (HSApplication.coloring_scheme.equals("red_rose_green")) {
                        helper.setText(R.id.tv_null_more, Html.fromHtml("<font color='#60bf7d'>看空</font>"));
                    } else {
                        helper.setText(R.id.tv_null_more, Html.fromHtml("<font color='#e15f5f'>看空</font>"));
                    }

                    break;
                case EXTREMEMORE:
                case SEEMORE:
                    if (HSApplication.coloring_scheme.equals("red_rose_green")) {
                        helper.setText(R.id.tv_null_more, Html.fromHtml("<font color='#e15f5f'>看多</font>"));
                    } else {
                        helper.setText(R.id.tv_null_more, Html.fromHtml("<font color='#60bf7d'>看多</font>"));
                    }
                    break;
                // Neutral and unknown verdicts are plain text with no colour markup.
                case NEUTRAL:
                    helper.setText(R.id.tv_null_more, "中性");
                    break;
                case UNKNOWN:
                    helper.setText(R.id.tv_null_more, "未知");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The item's own ConclusionResult is not read; the custom header loads its content itself from
     * symbol.
     */
    private void setIndeConclusionAreaData(BaseViewHolder helper, final ConclusionMultiItem item) {
        CustomWindViewHead customWindViewHead = helper.getView(R.id.custom_head);
        customWindViewHead.loadData(symbol);
    }

    /**
     * Binds one indicator row: divider colour by night mode, then name, number, tap-to-explain
     * dialog and verdict. A null valueResult or conclusion throws inside the try and is only
     * printed.
     */
    private void setIndexValueAreaData(BaseViewHolder helper, final IndexValueMultiItem multiItemEntity) {
        try {
            if (SysUtil.isNight(mContext)) {
                helper.setBackgroundColor(R.id.item_dirver, Color.parseColor("#282536"));
            } else {
                helper.setBackgroundColor(R.id.item_dirver, Color.parseColor("#e3e3e3"));
            }
            helper.setText(R.id.tv_inex_name, multiItemEntity.getValueResult().getIndexName());
            // contains is case-sensitive. A matching name shows K and D instead of value, for
            // example K=80.456 and D=75.1 give "80.46,75.10".
            if (multiItemEntity.getValueResult().getIndexName().contains("Stoch")) {
                helper.setText(R.id.tv_index_value, new BigDecimal(multiItemEntity.getValueResult().getK()).setScale(2, BigDecimal.ROUND_HALF_UP) + "," + new BigDecimal(multiItemEntity.getValueResult().getD()).setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                // new BigDecimal(double) takes the double's exact binary value before rounding to
                // two places, unlike the BBI row's BigDecimal.valueOf.
                helper.setText(R.id.tv_index_value, "" + new BigDecimal(multiItemEntity.getValueResult().getValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            helper.setOnClickListener(R.id.tv_inex_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new WindVaneDialog(activity, multiItemEntity.getValueResult().getIndexName()).show();
                }
            });
            // As in the BBI row, the two extreme conclusions share the 看空 and 看多 text, and the
            // scheme swaps the colours.
            switch (multiItemEntity.getValueResult().getConclusion()) {
                // Same mapping as the BBI row, but with the named colour red and the #00A600
                // shade.
                case EXTREMELESS:
                case BEBEARISH:
                    if (HSApplication.coloring_scheme.equals("red_rose_green")) {
                        helper.setText(R.id.tv_conclusion, Html.fromHtml("<font color='#00A600'>看空</font>"));
                    } else {
                        helper.setText(R.id.tv_conclusion, Html.fromHtml("<font color='red'>看空</font>"));
                    }
                    break;
                case EXTREMEMORE:
                case SEEMORE:
                    if (HSApplication.coloring_scheme.equals("red_rose_green")) {
                        helper.setText(R.id.tv_conclusion, Html.fromHtml("<font color='red'>看多</font>"));
                    } else {
                        helper.setText(R.id.tv_conclusion, Html.fromHtml("<font color='#00A600'>看多</font>"));
                    }
                    break;
                case NEUTRAL:
                    helper.setText(R.id.tv_conclusion, "中性");
                    break;
                case UNKNOWN:
                    helper.setText(R.id.tv_conclusion, "未知");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same title into both the big and small title views, then the bullish and bearish
     * counts, for example more=5 and less=3 give "看多 (5)" and "看空 (3)".
     */
    private void setIndexTitleAreaData(BaseViewHolder helper, final IndexTitleMultiItem item) {
        helper.setText(R.id.tv_title_big, item.getResult().getTitle()).setText(R.id.tv_title_small, item.getResult().getTitle());
        if (HSApplication.coloring_scheme.equals("red_rose_green")) {
            helper.setText(R.id.tv_see_more, Html.fromHtml("<font color='red'>看多</font>" + " (" + item.getResult().getMore() + ")")).setText(R.id.tv_see_null, Html.fromHtml("<font color='#00A600'>看空</font>" + " (" + item.getResult().getLess() + ")"));
        } else {
            helper.setText(R.id.tv_see_more, Html.fromHtml("<font color='#00A600'>看多</font>" + " (" + item.getResult().getMore() + ")")).setText(R.id.tv_see_null, Html.fromHtml("<font color='red'>看空</font>" + " (" + item.getResult().getLess() + ")"));
        }
        // The neutral count is hidden when zero. Otherwise it reads, for example, "中性 (2)".
        // Visibility is set back to true explicitly because a reused holder may still carry the
        // hidden state.
        if (item.getResult().getZhong() == 0) {
            helper.setVisible(R.id.tv_see_zhong, false);
        } else {
            helper.setText(R.id.tv_see_zhong, "中性" + " (" + item.getResult().getZhong() + ")");
            helper.setVisible(R.id.tv_see_zhong, true);
        }
    }
}
