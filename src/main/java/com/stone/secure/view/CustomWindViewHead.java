/*
 * Shows a symbol's strategy card: two price levels, a remark and an update time, laid out from
 * layout_custom_wind_head. The constructors chain to one that inflates the layout into this view
 * and looks up its text views once. loadData requests the list for a symbol through RxHttpManager,
 * and on success the first entry goes to bindData, which formats both prices with that symbol's
 * decimal format and the time through DateUtil. setConclusionText sets the leading label on its
 * own, apart from any request.
 */
package com.stone.secure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.secure.R;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.ListWindVaneResult;
import com.stone.secure.net.rxnet.result.WindWineResult;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.HsLogUtil;

/**
 * 风向标头部：品种的策略（压力位、支撑位、说明），由 loadData 按品种自行请求。
 */
public class CustomWindViewHead extends LinearLayout {
    private static final String TAG = "CustomWindViewHead";

    private TextView tvConclusion;
    private TextView tvDragValue;
    private TextView tvSupportNumber;
    private TextView tvRemarks;
    private TextView tvUpdateTime;

    public CustomWindViewHead(Context context) {
        // Chains with null attributes so init runs only once, in the three-argument constructor.
        this(context, null);
    }

    public CustomWindViewHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWindViewHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Attached to this view, so the ids below are found under it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_wind_head, this, true);
        // These lookups depend on the inflate above; run before it, they would find nothing under
        // this view.
        tvConclusion = findViewById(R.id.tv_conclusion);
        tvDragValue = findViewById(R.id.tv_drag_value);
        tvSupportNumber = findViewById(R.id.tv_support_number);
        tvRemarks = findViewById(R.id.tv_remarks);
        tvUpdateTime = findViewById(R.id.tv_update_time);
    }

    /**
     * The label in front of the strategy, e.g. the symbol's name.
     */
    public void setConclusionText(String text) {
        tvConclusion.setText(text);
    }

    /**
     * Requests the strategy of symbol and shows the first entry returned. On failure, or with no
     * entry, the view keeps what it showed.
     */
    public void loadData(final String symbol) {
        // The symbol is captured so the reply is formatted with the symbol that was asked for; if
        // calls for several symbols overlap, the reply that arrives last is the one shown.
        RxHttpManager.getWindWine(symbol, new CustomObjCallback<ListWindVaneResult>(ListWindVaneResult.class) {
            @Override
            public void onSuccess(ListWindVaneResult result) {
                if (result == null || result.getData() == null || result.getData().isEmpty()) {
                    return;
                }
                bindData(symbol, result.getData().get(0));
            }

            @Override
            public void onFailure(Exception e) {
                HsLogUtil.e(TAG, "loadData: " + e.getMessage());
            }
        });
    }

    private void bindData(String symbol, WindWineResult data) {
        // Prices use the symbol's own digits, e.g. 2 for GOLD.
        tvDragValue.setText(TradeUtil.getDecimalFormat(symbol).format(data.getDragvalue()));
        tvSupportNumber.setText(TradeUtil.getDecimalFormat(symbol).format(data.getSupportnumber()));
        tvRemarks.setText(data.getRemarks());
        tvUpdateTime.setText(DateUtil.getDateTimeWithCrossbar(data.getUpdatedatetime()));
    }
}
