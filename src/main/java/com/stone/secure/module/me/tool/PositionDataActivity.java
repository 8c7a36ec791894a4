/*
 * Screen that shows gold and silver long/short position splits and open-position ratios.
 * BaseActivity hooks set the title and gradient mode and start getProportion, which fires two
 * independent requests. The first fills a circle progress view and labels for each symbol. The
 * second fills two semicircle gauges and their labels from one entry. Both callbacks write
 * straight to the bound views and only log failures, so the views keep their layout defaults when
 * a request fails.
 */
package com.stone.secure.module.me.tool;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CustomObjCallback;
import com.stone.secure.net.rxnet.result.LongAndShortRatioEnity;
import com.stone.secure.net.rxnet.result.LongAndShortRatioResult;
import com.stone.secure.utils.HsLogUtil;
import com.stone.secure.view.PercentCircleProgress;
import com.stone.secure.view.SemicircleGoldProgress;
import com.stone.secure.view.SemicircleSilverProgress;

/**
 * 持仓数据
 */
public class PositionDataActivity extends BaseActivity {

    @BindView(R.id.tv_gold_empty)
    TextView tvGoldEmpty;
    @BindView(R.id.pp_gold_position)
    PercentCircleProgress ppGoldPosition;
    @BindView(R.id.tv_gold_more)
    TextView tvGoldMore;
    @BindView(R.id.tv_position_gold_time)
    TextView tvPositionGoldTime;
    @BindView(R.id.tv_silver_empty)
    TextView tvSilverEmpty;
    @BindView(R.id.pp_silver_position)
    PercentCircleProgress ppSilverPosition;
    @BindView(R.id.tv_silver_more)
    TextView tvSilverMore;
    @BindView(R.id.tv_position_silver_time)
    TextView tvPositionSilverTime;
    @BindView(R.id.sp_gold_ratio)
    SemicircleGoldProgress spGoldRatio;
    @BindView(R.id.tv_gold_ratio_time)
    TextView tvGoldRatioTime;
    @BindView(R.id.sp_silver_ratio)
    SemicircleSilverProgress spSilverRatio;
    @BindView(R.id.tv_silver_ratio_time)
    TextView tvSilverRatioTime;
    @BindView(R.id.tv_gold_ratio)
    TextView tvGoldRatio;
    @BindView(R.id.tv_silver_ratio)
    TextView tvSilverRatio;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mTitle.setText("持仓数据");
        // Gradient mode is set here and set again each time the first response updates the
        // circles.
        ppGoldPosition.setisGradient(true);
        ppSilverPosition.setisGradient(true);
    }

    @Override
    protected void initArgument() {
        super.initArgument();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Data loading starts from view setup, so both requests go out each time this hook runs.
        getProportion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position_data;
    }

    @Override
    public String getScreenName() {
        return "持仓数据";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * 持仓数据
     */
    private void getProportion() {
        // Long/short split request, sent with the arguments "all" and "24".
        RxHttpManager.getLongAndShortRatio("all", "24", new CustomObjCallback<LongAndShortRatioResult>(LongAndShortRatioResult.class) {
            @Override
            public void onFailure(Exception error) {
                // Failures are only logged; no retry or error view follows.
                HsLogUtil.e(TAG, error.getMessage());
            }

            @Override
            public void onSuccess(LongAndShortRatioResult data) {
                Log.i(TAG, "onSuccess: data " + data);
                // Skips the update when mContext is null or the response or its list is missing.
                if (mContext != null && data != null && data.getData() != null) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        // Each list element is cast, so an element of another type throws
                        // ClassCastException.
                        LongAndShortRatioEnity temp = (LongAndShortRatioEnity) data.getData().get(i);
                        // Only the GOLD and SILVER symbols are used and other entries are ignored;
                        // if a symbol repeats, the later entry overwrites the earlier one.
                        if (temp.getSymbol().equals("GOLD")) {
                            ppGoldPosition.setBuyProgress(temp.getBuyScale());
                            // The sell scale feeds the view's second progress value next to the
                            // buy scale.
                            ppGoldPosition.setShellProgress(temp.getSellScale());
                            ppGoldPosition.setisGradient(true);

                            // Short and long labels append a percent sign to the raw scale, so a
                            // sell scale of 40 reads "空：40%".
                            tvGoldEmpty.setText("空：" + temp.getSellScale() + "%");
                            tvGoldMore.setText("多：" + temp.getBuyScale() + "%");
                            // The newline puts the update time on its own line under the caption.
                            tvPositionGoldTime.setText("数据最新更新时间\n" + temp.getUpdateTime());
                        } else if (temp.getSymbol().equals("SILVER")) {
                            ppSilverPosition.setBuyProgress(temp.getBuyScale());
                            ppSilverPosition.setShellProgress(temp.getSellScale());
                            ppSilverPosition.setisGradient(true);

                            tvSilverEmpty.setText("空：" + temp.getSellScale() + "%");
                            tvSilverMore.setText("多：" + temp.getBuyScale() + "%");
                            tvPositionSilverTime.setText("数据最新更新时间\n" + temp.getUpdateTime());
                        }
                    }
                }
            }
        });

        // Open-position ratio request, sent with "24"; it runs in parallel with the first request,
        // and the two may complete in any order.
        RxHttpManager.getOpenPositionRadio("24", new CustomObjCallback<LongAndShortRatioResult>(LongAndShortRatioResult.class) {
            @Override
            public void onFailure(Exception error) {
                HsLogUtil.e(TAG, error.getMessage());
            }

            @Override
            public void onSuccess(LongAndShortRatioResult data) {
                Log.i(TAG, "onSuccess: data " + data);
                // The size check guards the get(0) below against an empty list.
                if (mContext != null && data != null && data.getData() != null && data.getData().size() > 0) {
                    // Only the first entry is read; both the gold and silver ratios come from it.
                    LongAndShortRatioEnity temp = (LongAndShortRatioEnity) data.getData().get(0);

                    tvGoldRatio.setText(temp.GoldScale + "%");
                    // Each gauge receives the same raw scale that its label shows with a percent
                    // sign.
                    spGoldRatio.SetCurrent(temp.GoldScale);

                    spSilverRatio.SetCurrent(temp.SilverScale);
                    tvSilverRatio.setText(temp.SilverScale + "%");
                    // Both ratio time labels show the single entry's update time.
                    tvGoldRatioTime.setText("数据最新更新时间\n" + temp.getUpdateTime());
                    tvSilverRatioTime.setText("数据最新更新时间\n" + temp.getUpdateTime());
                }
            }
        });
    }
}
