/*
 * Shows the user's points, level progress, points-earning tasks and two points exchanges, and runs
 * the upgrade and exchange requests behind the buttons. initViews sets up the views and fires four
 * independent requests. Each request's callback fills its own views, and pull-to-refresh repeats
 * all four. The level request stores its result in integralBean, and the two exchange requests
 * store their costs as view tags; the click handler reads both to decide between a "not enough
 * points" tip dialog and the server call. After a successful exchange or upgrade the level request
 * runs again so the displayed points follow the new balance.
 */
package com.stone.secure.module.me.integral;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.helper.PayHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.main.MyWebViewActivity;
import com.stone.secure.module.me.faq.FAQActivity;
import com.stone.secure.module.me.integral.adapter.IntegralTaskAdapter;
import com.stone.secure.module.me.integral.bean.IntegralResult;
import com.stone.secure.module.me.integral.dialog.IntegralTipDialog;
import com.stone.secure.module.me.verify.UserAuthActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.rxnet.callback.StringCallback;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.net.rxnet.result.XASuccessRes;
import com.stone.secure.net.rxnet.result.ZZJZResult;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.QMUIStatusBarHelper;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.view.CircleProgress;

import java.util.ArrayList;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.nestedScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Header strip whose background alpha follows the scroll position, set by the scroll listener
     * in initViews.
     */
    @BindView(R.id.ll_head_bg)
    LinearLayout llHeadGg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_issue)
    ImageView ivIssue;
    @BindView(R.id.percentCircleProgress)
    CircleProgress percentCircleProgress;
    @BindView(R.id.tv_current_level)
    TextView tvCurrentLevel;
    @BindView(R.id.tv_current_integral)
    TextView tvCurrentIntegral;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_detail1)
    TextView tvDetail1;
    @BindView(R.id.tv_upgrade)
    TextView tvUpgrade;
    @BindView(R.id.rv_getIntegral)
    RecyclerView rvGetIntegral;
    @BindView(R.id.rv_consumeIntegral)
    RecyclerView rvConsumeIntegral;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_integral_details)
    TextView tvIntegralDetails;

    /**
     * Feeds rvGetIntegral with the task list from getIntegralTask; its child-click listener routes
     * each task button by the task's hrefObject.
     */
    private IntegralTaskAdapter integralAdapter;
    /**
     * Latest level and points result from getIntegral, null until the first successful response.
     * The upgrade and exchange clicks read it, and so does accountUpgrade.
     */
    private IntegralResult integralBean;

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_goldPoint)
    TextView tvGoldPoint;
    @BindView(R.id.tv_detail2)
    TextView tvDetail2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_detail3)
    TextView tvDetail3;


    @Override
    protected void initArgument() {
        super.initArgument();
        // Tells the base class not to show its title bar; this screen's header is the bound
        // ll_head_bg with the back and FAQ icons.
        isTitleBar(false);
    }

    @Override
    public String getScreenName() {
        return "我的积分";
    }

    /**
     * Left empty: no toolbar is set up here.
     */
    @Override
    protected void initToolBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initViews() {
        // Makes the status bar translucent with dark-mode icons so the coloured header can sit
        // under it.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Only pull-to-refresh is used; the page has no paging, so load-more stays off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(this).setAccentColor(getResources().getColor(R.color.color_2E87FF)));
        rvGetIntegral.setLayoutManager(new LinearLayoutManager(this));
        integralAdapter = new IntegralTaskAdapter(new ArrayList<>());
        rvGetIntegral.setAdapter(integralAdapter);

        rvConsumeIntegral.setLayoutManager(new LinearLayoutManager(this));

        // The four requests have no ordering between them. finishRefresh is called from both the
        // getIntegral and the getIntegralTask callbacks, so the refresh spinner stops when the
        // first of those two returns.
        getIntegral();
        getIntegralTask();
        getExpendIntegral();
        exchangeGiftInfo();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getIntegral();
                getIntegralTask();
                getExpendIntegral();
                exchangeGiftInfo();
            }
        });
        // A single drawable is reused for every scroll event; only its alpha changes before it is
        // set again as the header background.
        final ColorDrawable titleBgDrawable = new ColorDrawable(getResources().getColor(R.color.text_568ff9));
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldX, int oldY) {
                // Alpha ramps linearly over the first 400 px of scroll. For example, scrollY 200
                // gives 0.5, so setAlpha receives 127; anything past 400 stays fully opaque.
                float alfa;
                if (scrollY <= 0) {
                    alfa = 0;
                } else if (scrollY <= 400) {
                    alfa = ((float) scrollY) / 400;
                } else {
                    alfa = 1;
                }
                titleBgDrawable.setAlpha((int) (255 * alfa));
                llHeadGg.setBackground(titleBgDrawable);
            }
        });

        integralAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the list, so the click is dropped
                // instead of dereferencing a missing task.
                IntegralResult.IntegralRuleResult bean = integralAdapter.getItem(position);
                if (bean == null) return;
                switch (view.getId()) {
                    case R.id.tv_btn:
                        // hrefObject picks the destination for the task button; a value that
                        // matches no case does nothing.
                        switch (bean.hrefObject) {
                            case "1":
                                // Cases "1" and "5" both return to MainActivity with CLEAR_TOP and
                                // differ only in the jumpIndex extra, 1 here and 3 below.
                                Intent bindEmailIntent = new Intent(MyIntegralActivity.this, MainActivity.class);
                                bindEmailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                bindEmailIntent.putExtra("jumpIndex", 1);
                                startActivity(bindEmailIntent);
                                break;
                            case "2":
                                PayHelper.goToPay(MyIntegralActivity.this);
                                break;
                            case "3":
                                // Case "3" needs a link from the server first; getZZJZ opens it
                                // once the response arrives.
                                getZZJZ();
                                break;
                            case "4":
                                startActivity(new Intent(MyIntegralActivity.this, UserAuthActivity.class));
                                break;
                            case "5":
                                Intent intent = new Intent(MyIntegralActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("jumpIndex", 3);
                                startActivity(intent);
                                break;
                            case "6":
                                // Case "6" opens the task's own hrefUrl, with taskDescribe passed
                                // as the second argument.
                                MyWebViewActivity.startWebActivity(mContext, bean.hrefUrl, bean.taskDescribe);
                                break;

                        }

                        break;
                    default:
                        break;
                }
            }
        });

        // For a promoter account a notice is shown; the dialog's center action also finishes this
        // activity.
        if (UserManager.instance().getAccountInfo() != null && UserManager.instance().getAccountInfo().IsPromoter) {
            showOtherNoticeDialog("推广商及其名下客户，不能参与活动");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the back, upgrade, FAQ, points-detail and both exchange buttons.
     */
    @OnClick({R.id.iv_back, R.id.tv_upgrade, R.id.iv_issue, R.id.tv_integral_details, R.id.tv_goldPoint, R.id.tv_prizeWheel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_issue:
                startActivity(new Intent(this, FAQActivity.class));
                break;
            case R.id.tv_upgrade:
                // An upgrade needs a next-level entry at index 1, so with fewer than two entries,
                // or before getIntegral has succeeded, the click does nothing.
                if (integralBean == null || integralBean.list == null || integralBean.list.size() < 2)
                    return;
                // Example: availablePoints 800 against requiredPoints 1000 shows tip dialog type
                // 0; with 1000 or more, accountUpgrade is requested.
                if (integralBean.availablePoints < integralBean.list.get(1).requiredPoints) {
                    new IntegralTipDialog(this, 0).show();
                } else {
                    accountUpgrade();
                }
                break;
            case R.id.tv_integral_details:
                startActivity(new Intent(this, MyIntegralDetailActivity.class));
                break;
            case R.id.tv_goldPoint:
                // The tag holds the gift cost that exchangeGiftInfo stored. Until that response
                // arrives the tag is null and the click is ignored; the tag's text is parsed as a
                // double for the comparison.
                if (integralBean == null || tvDetail2.getTag() == null) return;
                if (integralBean.availablePoints < Double.parseDouble(tvDetail2.getTag().toString())) {
                    new IntegralTipDialog(this, 0).show();
                } else {
                    exchangeGiftMoney();
                }
                break;
            case R.id.tv_prizeWheel:
                // Same check as the gift exchange, using the spin cost that getExpendIntegral
                // stored on tvDetail3.
                if (integralBean == null || tvDetail3.getTag() == null) return;
                if (integralBean.availablePoints < Double.parseDouble(tvDetail3.getTag().toString())) {
                    new IntegralTipDialog(this, 0).show();
                } else {
                    exchangePrizeWheel();
                }
                break;
        }
    }

    /**
     * 兑换充值金
     */
    private void exchangeGiftMoney() {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog("正在兑换...");
        RxHttpManager.exchangeGiftMoney(UserManager.instance().getRealAccount(), new StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                // On success, getIntegral refreshes the balance and dialog type 2 shows the gift
                // text from tvTitle2. Otherwise the response's Data is serialized to JSON and
                // shown as a toast.
                XASuccessRes object = JsonUtil.fromJson(result, XASuccessRes.class);
                if (object.IsSuccess
                ) {
                    getIntegral();
                    IntegralTipDialog dialog = new IntegralTipDialog(MyIntegralActivity.this, 2);
                    dialog.setNumData(tvTitle2.getText().toString());
                    dialog.show();
                } else {
                    showToast(JsonUtil.toJson(object.Data));
                }
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 转盘奖品兑换
     */
    private void exchangePrizeWheel() {
        showLoadingDialog("正在兑换...");
        RxHttpManager.exchangePrizeWheel(new StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                XASuccessRes object = JsonUtil.fromJson(result, XASuccessRes.class);
                if (object.IsSuccess
                ) {
                    getIntegral();
                    // Dialog type 3 gets the title text and the spin page URL that
                    // getExpendIntegral stored as tvTitle3's tag.
                    IntegralTipDialog dialog = new IntegralTipDialog(MyIntegralActivity.this, 3);
                    dialog.setNumData(tvTitle3.getText().toString());
                    dialog.setWebUrl(tvTitle3.getTag().toString());
                    dialog.show();
                } else {
                    showToast(JsonUtil.toJson(object.Data));
                }
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 兑换礼品信息
     */
    private void exchangeGiftInfo() {
        RxHttpManager.exchangeGiftInfo(new XACommonObjCallback<IntegralResult>(IntegralResult.class) {
            @Override
            public void onSuccess(IntegralResult result) {
                // Any exception while filling these views is printed and swallowed, so the views
                // and tag keep their previous values.
                try {
                    tvTitle2.setText(result.numRequire);
                    tvDetail2.setText("需消耗" + result.singleGrant + "积分");
                    // The raw singleGrant goes into the tag for the affordability check in
                    // onClick; the text next to it is only for display.
                    tvDetail2.setTag(result.singleGrant);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 获取转盘兑换信息
     */
    private void getExpendIntegral() {
        RxHttpManager.getExpendIntegral(new XACommonObjCallback<IntegralResult>(IntegralResult.class) {
            @Override
            public void onSuccess(IntegralResult result) {
                try {
                    tvTitle3.setText(result.awardnum + "次转盘机会");
                    // The tag carries the spin page URL that exchangePrizeWheel hands to its
                    // result dialog.
                    tvTitle3.setTag(result.turntableurl);
                    tvDetail3.setText("需消耗" + result.requirenum + "积分");
                    // The tag is read by the tv_prizeWheel click as the points needed for a spin.
                    tvDetail3.setTag(result.requirenum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
            }
        });

    }

    /**
     * 升级账户
     */
    private void accountUpgrade() {
        // No loading dialog is shown for this request.
        RxHttpManager.accountUpgrade(UserManager.instance().getRealAccount(), new StringCallback() {
            @Override
            public void onSuccess(String result) {
                XASuccessRes object = JsonUtil.fromJson(result, XASuccessRes.class);
                if (object.IsSuccess
                ) {
                    // The dialog reads the current and next levels from integralBean before
                    // getIntegral replaces it, so it shows the levels as they were before the
                    // upgrade.
                    IntegralTipDialog dialog = new IntegralTipDialog(MyIntegralActivity.this, 1);
                    dialog.setData(integralBean.account.accountLevel, integralBean.list.get(1).accountLevel);
                    dialog.show();
                    getIntegral();
                } else {
                    showToast(JsonUtil.toJson(object.Data));
                }
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 获取积分信息
     */
    private void getIntegral() {
        RxHttpManager.getLevelIntegral(UserManager.instance().getRealAccount(), new XACommonObjCallback<IntegralResult>(IntegralResult.class) {
            @Override
            public void onSuccess(IntegralResult result) {
                // Kept so the upgrade and exchange clicks can compare the balance without another
                // request.
                integralBean = result;
                refreshLayout.finishRefresh();
                tvIntegral.setText(NumUtil.getRmbStr(result.availablePoints));
                tvCurrentIntegral.setText(NumUtil.getRmbStr(result.availablePoints));
                if (result.account != null) {
                    tvCurrentLevel.setText("L" + result.account.accountLevel);
                }
                // The ring is configured only when a next level exists with a positive
                // requirement, which keeps its max above zero. Example: max 1000 with current 250
                // shows a quarter; colour 0 marks the goal as not yet reached.
                if (result.list != null && result.list.size() > 0) {
                    if (result.list.size() > 1 && result.list.get(1).requiredPoints > 0) {
                        percentCircleProgress.SetMax(result.list.get(1).requiredPoints);
                        percentCircleProgress.SetCurrent(result.availablePoints);
                        percentCircleProgress.setProgressColor(0);
                    }

                    // List entry 0 supplies the gold and silver spread-offer text; entry 1, below,
                    // is treated as the next target.
                    tvDiscounts.setText("伦敦金" + result.list.get(0).goldSpreadOffer + "\n伦敦银" + result.list.get(0).silverSpreadOffer);
                }
                if (result.list != null) {
                    if (result.list.size() > 1) {
                        // The shortfall is clamped at zero. Example: required 1000 and available
                        // 250 shows 750; with 1200 available it shows 0.
                        tvDescription.setText("距离小目标：L" + result.list.get(1).accountLevel + "还差积分" + NumUtil.format(result.list.get(1).requiredPoints - result.availablePoints > 0 ? result.list.get(1).requiredPoints - result.availablePoints : 0) + "\nL" + result.list.get(1).accountLevel + "点差优惠：伦敦金" + result.list.get(1).goldSpreadOffer + "  伦敦银" + result.list.get(1).silverSpreadOffer);
                        tvTitle1.setText("升级L" + result.list.get(1).accountLevel);
                        tvDetail1.setText("需消耗" + result.list.get(1).requiredPoints + "积分");
                        // Once the target is met, the description above is overwritten and the
                        // ring switches to colour 1.
                        if (result.availablePoints >= result.list.get(1).requiredPoints) {
                            percentCircleProgress.setProgressColor(1);
                            tvDescription.setText("距离小目标：已经达成！点击页面下方兑换按钮升级。");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 获取积分任务
     */
    private void getIntegralTask() {
        RxHttpManager.getIntegralTask(UserManager.instance().getRealAccount(), new XACommonObjCallback<IntegralResult>(IntegralResult.class) {
            @Override
            public void onSuccess(IntegralResult result) {
                refreshLayout.finishRefresh();
                if (result.isfirst == 1) {
                    // move the first-deposit task to the end of the list
                    for (int i = 0; i < result.tasklist.size(); i++) {
                        if ("新客首次入金".equals(result.tasklist.get(i).taskName)) {
                            // This local shadows the integralBean field, so the field read by the
                            // upgrade logic is not touched here.
                            IntegralResult.IntegralRuleResult integralBean = result.tasklist.get(i);
                            // The flag is copied onto the moved task so the adapter can tell it
                            // apart when drawing.
                            integralBean.isfirst = result.isfirst;
                            result.tasklist.remove(i);
                            result.tasklist.add(result.tasklist.size(), integralBean);
                        }
                    }
                }

                // Replaces the adapter's whole list, so a refresh never appends duplicates.
                integralAdapter.setNewData(result.tasklist);

            }

            @Override
            public void onFailure(Exception e) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 邀请好友
     */
    private void getZZJZ() {
        RxHttpManager.getZZJZInfo(new CommonObjCallback<ZZJZResult>(ZZJZResult.class) {
            @Override
            public void onSuccess(ZZJZResult result) {
                // A null result opens nothing. On failure the error is only printed, so the user
                // sees no message.
                if (result != null) {
                    MyWebViewActivity.startWebActivity(MyIntegralActivity.this, "邀请好友", result.getLink(), "");
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Both side actions only dismiss the dialog; the center action also finishes this screen,
     * which is how the promoter notice closes it.
     */
    private void showOtherNoticeDialog(String content) {
        XsjyNewDialog.OnDialogClickListener onDialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClickListener(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View view, Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        };

        ShowDialogUtil.showHasTitleCloseDaliog(MyIntegralActivity.this, "提示", content, getString(R.string.ok), onDialogClickListener);
    }


}
