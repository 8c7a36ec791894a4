/*
 * Shows the user's point balance, today's exchange status and two paged record lists, donation
 * details and exchange records, all loaded through RxHttpManager and refreshed with a
 * SmartRefreshLayout. initViews wires each adapter to its backing list, sets up the refresh and
 * load-more callbacks and a scroll listener that fades the header in, then starts the first loads.
 * Two fields are shared by every load: type picks which list the refresh, load-more and tab
 * handlers fetch, and pageNo, used by both lists, is raised before a load-more, stepped back on
 * failure and reset to 1 on refresh or tab switch. The exchange button posts the amount currently
 * displayed and, on success, triggers a full refresh.
 */
package com.stone.secure.module.me.reward;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.me.faq.FAQActivity;
import com.stone.secure.module.me.reward.bean.CashRewardBean;
import com.stone.secure.module.me.reward.bean.SuccessRes;
import com.stone.secure.module.me.reward.dialog.SystemTipDialog;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.StringCallback;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.QMUIStatusBarHelper;
import com.stone.secure.utils.ShowDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for the bonus screen; its fields are filled by ButterKnife.bind in onCreate through
 * BonusActivity_ViewBinding.
 */
public class BonusActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_issue)
    ImageView ivIssue;
    @BindView(R.id.tv_exchange_usd)
    TextView tvExchangeUsd;
    @BindView(R.id.tv_my_cash)
    TextView tvMyCash;
    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;
    @BindView(R.id.tv_handNum)
    TextView tvHandNum;
    @BindView(R.id.tv_handNum_detail)
    TextView tvHandNumDetail;
    @BindView(R.id.tv_hand_exChangeNum)
    TextView tvHandExChangeNum;
    @BindView(R.id.tv_convertibleAmount)
    TextView tvConvertibleAmount;
    @BindView(R.id.tv_immediate_exchange)
    TextView tvImmediateExchange;
    @BindView(R.id.tv_exchangeInfo)
    TextView tvExchangeInfo;
    @BindView(R.id.tv_donation_details)
    TextView tvDonationDetails;
    @BindView(R.id.tv_lin1)
    TextView tvLin1;
    @BindView(R.id.ll_donationDetails)
    LinearLayout llDonationDetails;
    @BindView(R.id.tv_cashingRecord)
    TextView tvCashingRecord;
    @BindView(R.id.tv_lin2)
    TextView tvLin2;
    @BindView(R.id.ll_cashingRecord)
    LinearLayout llCashingRecord;
    @BindView(R.id.rv_donationDetails)
    RecyclerView rvDonationDetails;
    @BindView(R.id.ll_list1)
    LinearLayout llList1;
    @BindView(R.id.rv_cashingRecord)
    RecyclerView rvCashingRecord;
    @BindView(R.id.ll_list2)
    LinearLayout llList2;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_head_bg)
    LinearLayout llHeadGg;
    // 默认捐赠类型  1：捐赠记录 2：兑换记录
    public int type = 1;
    private DonationDetailAdapter detailAdapter;
    private ExchangeRecordAdapter recordAdapter;
    /**
     * Records asked for per page by both list loads; with a total count of 45, pages 1 to 3 bring
     * 20, 20 and 5 records.
     */
    private int pageSize = 20;
    /**
     * One page counter for both tabs, so switching tabs must reset it before fetching.
     */
    private int pageNo = 1;
    /**
     * Backing list given to detailAdapter; cleared when page 1 arrives, appended to on later
     * pages, then passed back through setNewData.
     */
    private List<CashRewardBean> donationDetailList = new ArrayList<>();
    private List<CashRewardBean> exchangeRecordList = new ArrayList<>();
    /**
     * Stays null until getGrantRule gets a non-empty list; onClick uses that to choose between
     * fetching the rule and showing it.
     */
    private String grantRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_reward;
    }

    @Override
    protected void initToolBar() {}

    @Override
    protected void initViews() {
        // Translucent status bar with dark icons, so the header drawn under it stays readable.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        //捐赠记录
        rvDonationDetails.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new DonationDetailAdapter(donationDetailList);
        // Each adapter gets its own inflated empty view, because one View can sit in only one
        // parent.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_record, null);
        detailAdapter.setEmptyView(emptyView);
        rvDonationDetails.setAdapter(detailAdapter);
        //兑换记录
        rvCashingRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new ExchangeRecordAdapter(exchangeRecordList);
        View emptyView2 = LayoutInflater.from(this).inflate(R.layout.layout_empty_record, null);
        recordAdapter.setEmptyView(emptyView2);
        rvCashingRecord.setAdapter(recordAdapter);

        //刷新加载
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageNo is advanced before the request so it asks for the next page. A failed
                // request steps it back.
                pageNo += 1;
                // Load-more fetches only the list of the tab now shown.
                if (type == 1) {
                    getGoldPointDetail();
                } else {
                    getExchangeRecord();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the balance figures as well, then sets pageNo to 1 so the
                // success handler clears the list instead of appending.
                getGoldPoint();
                pageNo = 1;
                if (type == 1) {
                    getGoldPointDetail();
                } else {
                    getExchangeRecord();
                }
            }
        });

        // 顶部渐变
        ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.text_568ff9));
        // Fades the header background in as the page scrolls, reusing one ColorDrawable and
        // changing only its alpha.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float percent = 0;
                if (scrollY <= 0) {
                    percent = 0;
                } else if (scrollY <= 400) {
                    // Opacity grows linearly over the first 400 px of scroll; at scrollY 200 it is
                    // 0.5, so alpha is 127.
                    percent = scrollY / (float) (400);
                } else {
                    percent = 1f;
                }
                drawable.setAlpha((int) (255 * percent));
                llHeadGg.setBackground(drawable);
            }
        });

        // First loads: balances, page 1 of the donation tab (type starts at 1) and the rule text.
        getGoldPoint();
        getGoldPointDetail();
        getGrantRule();
        // When the account is flagged as a promoter, shows a notice whose center button closes
        // this screen; no account info skips the check.
        if (UserManager.instance().getAccountInfo() != null && UserManager.instance().getAccountInfo().IsPromoter){
            showOtherNoticeDialog("推广商及其名下客户，不能参与活动");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        isTitleBar(false);
    }

    /**
     * One handler for all six clickable views; the id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_issue, R.id.tv_immediate_exchange, R.id.ll_donationDetails, R.id.ll_cashingRecord, R.id.tv_handNum_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_handNum_detail:

                // If the rule has not arrived yet, this tap only requests it again, and a later
                // tap shows the dialog.
                if (TextUtils.isEmpty(grantRule)){
                    getGrantRule();
                }else {
                    SystemTipDialog systemTipDialog = new SystemTipDialog(this,2,grantRule);
                    systemTipDialog.show();
                }
                break;
            case R.id.iv_issue:
                startActivity(new Intent(this, FAQActivity.class));
                break;
            case R.id.tv_immediate_exchange:
                // 立即兑换
                goldPointExchange();
                break;
            case R.id.ll_donationDetails:
                // Switching tabs sets type before setViewState, which restyles the tabs and loads
                // page 1 of the chosen list.
                type = 1;
                setViewState();
                break;
            case R.id.ll_cashingRecord:
                type = 2;
                setViewState();
                break;
        }
    }

    /**
     * Resets both tabs to the unselected look first, then highlights the one matching type, so the
     * result does not depend on the earlier state.
     */
    private void setViewState() {
        tvLin1.setVisibility(View.INVISIBLE);
        tvDonationDetails.setTextSize(15f);
        tvDonationDetails.getPaint().setFakeBoldText(false);
        tvDonationDetails.setTextColor(getResources().getColor(R.color.text_color_666666));
        llList1.setVisibility(View.GONE);

        llList2.setVisibility(View.GONE);
        tvLin2.setVisibility(View.INVISIBLE);
        tvCashingRecord.setTextSize(15f);
        tvCashingRecord.getPaint().setFakeBoldText(false);
        tvCashingRecord.setTextColor(getResources().getColor(R.color.text_color_666666));

        if (type == 1) {
            tvLin1.setVisibility(View.VISIBLE);
            tvDonationDetails.setTextSize(16f);
            tvDonationDetails.getPaint().setFakeBoldText(true);
            tvDonationDetails.setTextColor(getResources().getColor(R.color.black));
            llList1.setVisibility(View.VISIBLE);
        } else {
            tvLin2.setVisibility(View.VISIBLE);
            tvCashingRecord.setTextSize(16f);
            tvCashingRecord.getPaint().setFakeBoldText(true);
            tvCashingRecord.setTextColor(getResources().getColor(R.color.black));
            llList2.setVisibility(View.VISIBLE);
        }

        // Always reloads from page 1; a list already loaded is not reused when its tab is shown
        // again.
        pageNo = 1;
        if (type == 1) {
            getGoldPointDetail();
        } else {
            getExchangeRecord();
        }
    }

    /**
     * 获取提示信息
     */
    private void getGrantRule() {
        RxHttpManager.getGrantRule(new StringCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Data arrives as a loosely typed value, so it is written back to JSON and
                    // read again as a list of SuccessRes to reach its items.
                    SuccessRes successRes = JsonUtil.fromJson(s, SuccessRes.class);
                    Gson gson = new Gson();
                    String data = gson.toJson(successRes.Data);
                    List<SuccessRes> list = gson.fromJson(data, new TypeToken<List<SuccessRes>>() {
                    }.getType());
                    if (list != null && !list.isEmpty()) {
                        // Only the first item's rule is kept; an empty or missing list leaves
                        // grantRule as it was.
                        grantRule = String.valueOf(list.get(0).rule);
                    }
                } catch (Exception e) {
                    // Any parsing error, including a missing Data, ends here with a toast and
                    // leaves grantRule unchanged.
                    showToast("数据格式错误");
                }

            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 立即兑换
     */
    private void goldPointExchange() {
        // The amount sent is the text shown in tvConvertibleAmount, as last written by
        // setGoldPointData.
        RxHttpManager.goldPointExchange(UserManager.instance().getRealAccount(), tvConvertibleAmount.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    SuccessRes successRes = JsonUtil.fromJson(s, SuccessRes.class);
                    if (successRes.IsSuccess) {
                        // Starts the pull-to-refresh, whose onRefresh reloads the balances and
                        // page 1 of the current tab after the exchange.
                        refreshLayout.autoRefresh();
                        showToast("兑换成功！");
                    } else {
                        // On a refused exchange, Data carries the message shown to the user.
                        showToast(successRes.Data.toString());
                    }
                } catch (Exception e) {
                    showToast("数据格式错误");
                }
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Sends two independent requests, for the balance figures and the expiring amount; each reply
     * ends the refresh spinner, whichever arrives first.
     */
    private void getGoldPoint() {
        //获取积分金额
        RxHttpManager.getGoldPoint(UserManager.instance().getRealAccount(), new XACommonObjCallback<CashRewardBean>(CashRewardBean.class) {
            @Override
            public void onSuccess(CashRewardBean res) {
                refreshLayout.finishRefresh();
                setGoldPointData(res);
            }

            @Override
            public void onFailure(Exception e) {
                refreshLayout.finishRefresh();
                showToast(e.getMessage());
            }
        });
        //获取即将过期金额
        RxHttpManager.getGoldPointExpire(UserManager.instance().getRealAccount(), new XACommonObjCallback<CashRewardBean>(CashRewardBean.class) {
            @Override
            public void onSuccess(CashRewardBean res) {
                refreshLayout.finishRefresh();
                if (res != null) {
                    // The expiring amount goes into tvRemainingTime; a null reply leaves the old
                    // text.
                    tvRemainingTime.setText(res.freeAmount + "");
                }
            }

            @Override
            public void onFailure(Exception e) {
                refreshLayout.finishRefresh();
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 获取积分服务记录 分页
     */
    private void getGoldPointDetail() {
        //获取积分服务记录 分页
        RxHttpManager.getGoldPointDetail(UserManager.instance().getRealAccount(), pageNo, pageSize, new XACommonObjCallback<CashRewardBean>(CashRewardBean.class) {
            @Override
            public void onSuccess(CashRewardBean res) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                // 第一页时清空旧数据
                if (pageNo == 1) {
                    donationDetailList.clear();
                }
                //重新赋值加载
                List<CashRewardBean> dataList = detailAdapter.getData();
                // Appends only while the adapter holds fewer items than the server total; with
                // count 45 and 45 items shown, a further page adds nothing.
                if (dataList.size() < res.count) {
                    donationDetailList.addAll(res.list);
                }
                // Hands the same backing list back so the adapter redraws with the merged data.
                detailAdapter.setNewData(donationDetailList);
            }

            @Override
            public void onFailure(Exception e) {
                // Undoes the increment made by onLoadmore so the next attempt asks for the same
                // page; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 获取兑换记录 分页
     */
    private void getExchangeRecord() {
        // 获取兑换记录 分页
        RxHttpManager.getExchangeRecord(UserManager.instance().getRealAccount(), pageNo, pageSize, new XACommonObjCallback<CashRewardBean>(CashRewardBean.class) {
            @Override
            public void onSuccess(CashRewardBean res) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                // 第一页时清空旧数据
                if (pageNo == 1) {
                    exchangeRecordList.clear();
                }
                //重新赋值加载
                List<CashRewardBean> dataList = recordAdapter.getData();
                // Same rule as the donation list: records are added only while fewer than
                // res.count are shown.
                if (dataList.size() < res.count) {
                    exchangeRecordList.addAll(res.list);
                }
                recordAdapter.setNewData(exchangeRecordList);
            }

            @Override
            public void onFailure(Exception e) {
                // Keeps pageNo pointing at the last page that loaded, as in getGoldPointDetail.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Copies the balance reply into the header views; bean must not be null here.
     */
    private void setGoldPointData(CashRewardBean bean) {
        tvMyCash.setText(bean.sumPoint);
        tvHandNum.setText(bean.totalLots);
        tvHandExChangeNum.setText("$ " + bean.convertRate);
        tvConvertibleAmount.setText(bean.cashMoney);
        tvExchangeUsd.setText(bean.sumCashMoney);
        // isCash drives both the count shown (1 or 0) and whether the exchange button can be
        // pressed.
        tvExchangeInfo.setText(Html.fromHtml("今天还可兑换<font color='#387bf5'>" + (bean.isCash ? "1" : "0") + "</font>次"));
        tvImmediateExchange.setEnabled(bean.isCash);
    }

    /**
     * promoter active dialog
     */
    private void showOtherNoticeDialog(String content) {
        // Left and right buttons only close the dialog; the center button also finishes the
        // activity.
        XsjyNewDialog.OnDialogClickListener dialogClickListener = new XsjyNewDialog.OnDialogClickListener() {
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
        // Titled dialog with a close option, the given message and the OK label from resources.
        ShowDialogUtil.showHasTitleCloseDaliog(this, "提示", content, getString(R.string.ok), dialogClickListener);
    }

    @Override
    public String getScreenName() {
        // Fixed screen name returned for this activity.
        return "赠金奖励";
    }
}
