/*
 * Shows one of two paged record lists, deposits or withdrawals, filtered by a date range. A radio
 * group picks which list is visible, and a four-entry tab bar picks how far back minDate reaches.
 * maxDate stays at its starting DateUtil.getNowTime2() value. Changing either control calls
 * refreshLayout.autoRefresh, whose onRefresh resets pageIndex to 1 and then calls getDepositRecord
 * or getWithdrawalRecord, chosen by rbDeposit. Load-more increments pageIndex before the same
 * dispatch. Tapping a row expands it and collapses all others, and withdrawal rows offer a
 * confirmed revocation that reloads the list.
 */
package com.stone.secure.module.me.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.DepositWithdrawalRecordEntity;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.me.withdraw.adapter.DepositRecordAdapter;
import com.stone.secure.module.me.withdraw.adapter.WithdrawalRecordAdapter;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.utils.DateUtil;
import com.stone.secure.utils.JsonUtil;
import com.stone.secure.utils.ShowDialogUtil;
import com.stone.secure.utils.ToastUtils;
import com.stone.secure.view.IndicatorTabBar;

import java.util.ArrayList;
import java.util.List;

public class RecordListActivity extends BaseActivity {

    @BindView(R.id.rb_deposit)
    RadioButton rbDeposit;
    @BindView(R.id.rb_withdrawal)
    RadioButton rbWithdrawal;
    @BindView(R.id.rg_switch)
    RadioGroup rgSwitch;
    @BindView(R.id.tablayout)
    IndicatorTabBar tablayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rv_deposit_record)
    RecyclerView rvDepositRecord;
    @BindView(R.id.rv_withdrawal_record)
    RecyclerView rvWithdrawalRecord;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled in initToolBar and used in initViews to size and build the tab bar; onTabSelected
     * relies on this label order, mapping index 0 to DateUtil.getNowTime2(), 1 to the week start,
     * 2 to the month start and 3 to the three-month start.
     */
    private List<String> tabs = new ArrayList<>();
    private DepositRecordAdapter depositRecordAdapter;
    private WithdrawalRecordAdapter withdrawalRecordAdapter;
    /**
     * Backing lists for the two adapters; a page-1 fetch replaces the field with the server's
     * source list and re-feeds the adapter through setNewData, and the click handlers index into
     * these fields by adapter position.
     */
    List<DepositWithdrawalRecordEntity.DataBean.DepositWithdrawalRecordBean> depositList = new ArrayList<>();
    List<DepositWithdrawalRecordEntity.DataBean.DepositWithdrawalRecordBean> withdrawalList = new ArrayList<>();
    /**
     * One-based page number shared by both record types: onRefresh sets it to 1, onLoadmore
     * increments it before requesting, and a failed later page steps it back, so failing on page 3
     * leaves 2 and the next load-more asks for page 3 again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Both bounds start at the same value; only minDate is reassigned by the tab and radio
     * listeners, while maxDate keeps its initial value for every request.
     */
    private String minDate = DateUtil.getNowTime2();
    private String maxDate = DateUtil.getNowTime2();
    /**
     * Launch argument read in initViews: used as the initial tab index, and the value 1 also
     * checks the withdrawal button.
     */
    private int tab = 0;

    /**
     * The tab value travels under the extra key "tab", which initArgument reads back with a
     * default of 0.
     */
    public static void startRecordActivity(Context context, int tab) {
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_withdrawal_record;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mTitle.setText("存取款记录");
        // Added in index order; the switch in onTabSelected depends on this order.
        tabs.add("当日");
        tabs.add("最近一周");
        tabs.add("最近一月");
        tabs.add("最近三月");
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        // A launch without the extra yields 0.
        tab = getIntent().getIntExtra("tab",0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Requests a refresh after a 300 ms delay; the refresh listener is attached further down
        // in this same method, and the initial tab and radio state are applied at its end, both
        // before the delay can run out.
        refreshLayout.autoRefresh(300);
        tablayout.setMaxColumn(tabs.size());
        tablayout.setTabSpaceEqual(true);
        tablayout.initView(tabs);

        rvDepositRecord.setLayoutManager(new LinearLayoutManager(this));
        depositRecordAdapter = new DepositRecordAdapter(depositList);
        rvDepositRecord.setAdapter(depositRecordAdapter);
        // Each adapter gets its own inflated empty view, since one View instance cannot sit in two
        // parents.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_record, null);
        depositRecordAdapter.setEmptyView(emptyView);

        rvWithdrawalRecord.setLayoutManager(new LinearLayoutManager(this));
        withdrawalRecordAdapter = new WithdrawalRecordAdapter(withdrawalList);
        rvWithdrawalRecord.setAdapter(withdrawalRecordAdapter);
        View emptyView2 = LayoutInflater.from(this).inflate(R.layout.layout_empty_record, null);
        withdrawalRecordAdapter.setEmptyView(emptyView2);


        // Switching type swaps which RecyclerView is visible and changes the header texts, showing
        // tvState only for withdrawals. It then resets minDate and the tab to index 0, and
        // autoRefresh reloads page 1 for the newly checked type, because onRefresh reads
        // rbDeposit.isChecked().
        rgSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.rb_deposit) {
                    rvDepositRecord.setVisibility(View.VISIBLE);
                    rvWithdrawalRecord.setVisibility(View.GONE);
                    tvName.setText("渠道/日期");
                    tvState.setVisibility(View.INVISIBLE);
                } else {
                    rvDepositRecord.setVisibility(View.GONE);
                    rvWithdrawalRecord.setVisibility(View.VISIBLE);
                    tvName.setText("类别/日期");
                    tvState.setVisibility(View.VISIBLE);
                }

                minDate = DateUtil.getNowTime2();
                tablayout.setTabSelected(0);
                refreshLayout.autoRefresh();
            }
        });

        tablayout.setOnTabSelectedListener(new IndicatorTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(IndicatorTabBar.TabView view) {
                // An index outside 0–3 leaves minDate unchanged but still triggers a refresh.
                switch (view.getIndex()) {
                    case 0:
                        minDate = DateUtil.getNowTime2();
                        break;
                    case 1:
                        minDate = DateUtil.getWeekStartDate();
                        break;
                    case 2:
                        minDate = DateUtil.getMonthStartDate();
                        break;
                    case 3:
                        minDate = DateUtil.get3MonthStartDate();
                        break;
                }

                refreshLayout.autoRefresh();
            }
        });

        depositRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Accordion toggle: the tapped row's isShow flips and every other row is cleared,
                // so at most one row is expanded; with row 0 open, tapping row 2 opens row 2 and
                // closes row 0, and notifyDataSetChanged redraws all rows.
                depositList.get(position).isShow = !depositList.get(position).isShow;
                for (int i = 0; i < depositList.size(); i++) {
                    if (i != position) {
                        depositList.get(i).isShow = false;
                    }
                }
                depositRecordAdapter.notifyDataSetChanged();
            }
        });

        withdrawalRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                withdrawalList.get(position).isShow = !withdrawalList.get(position).isShow;
                for (int i = 0; i < withdrawalList.size(); i++) {
                    if (i != position) {
                        withdrawalList.get(i).isShow = false;
                    }
                }
                withdrawalRecordAdapter.notifyDataSetChanged();
            }
        });

        withdrawalRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the revocation child view is handled; its row position goes to the
                // confirmation dialog.
                switch (view.getId()) {
                    case R.id.tv_revocation:
                        showRevocationHint(position);
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request; the fetchers undo this on failure so the page is
                // not skipped.
                pageIndex++;
                if (rbDeposit.isChecked()) {
                    getDepositRecord();
                } else {
                    getWithdrawalRecord();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which makes the fetcher replace the list
                // instead of appending.
                pageIndex = 1;
                if (rbDeposit.isChecked()) {
                    getDepositRecord();
                } else {
                    getWithdrawalRecord();
                }
            }
        });

        // Applied after all listeners are attached, so these calls go through them. With tab 1,
        // selecting tab index 1 is followed by checking rbWithdrawal. If that check changes state,
        // onCheckedChanged fires, resets the tab to 0 and minDate, and refreshes.
        tablayout.setTabSelected(tab);
        if(tab==1){
            rbWithdrawal.setChecked(true);
        }
    }

    private void showRevocationHint(int position) {
        // Only the right button goes on to revoke; the left and center buttons just close the
        // dialog.
        ShowDialogUtil.showRetentionTipDialog(this, "提示", "是否确认撤销本次出金申请？", "取消", "确认", new XsjyNewDialog.OnDialogClickListener() {
            @Override
            public void onRightClickListener(View v, Dialog dialog) {
                dialog.dismiss();
                getWithdrawalRevocation(position);
            }

            @Override
            public void onLeftClickListener(View v, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCenterClickListener(View v, Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 撤销出金
     */
    private void getWithdrawalRevocation(int position) {
        // Sends the ID of the row at the confirmed position as a string. On IsSuccess, autoRefresh
        // reloads page 1 of withdrawals; otherwise the response's Message is shown through
        // toString().
        RxHttpManager.getWithdrawalRevocation(withdrawalList.get(position).ID + "", new CommonObjCallback<DepositWithdrawalRecordEntity>(DepositWithdrawalRecordEntity.class) {
            @Override
            public void onSuccess(DepositWithdrawalRecordEntity obj) {
                if (obj.IsSuccess) {
                    refreshLayout.autoRefresh();
                    withdrawalRecordAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(RecordListActivity.this, obj.Message.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.showShortToast(RecordListActivity.this, e.getMessage());
            }
        });
    }


    /**
     * 获取出金记录
     */
    private void getWithdrawalRecord() {
        RxHttpManager.getWithdrawalRecord(pageIndex, pageSize, minDate, maxDate, new CommonObjCallback<DepositWithdrawalRecordEntity>(DepositWithdrawalRecordEntity.class) {
            @Override
            public void onSuccess(DepositWithdrawalRecordEntity obj) {
                // Both indicators are finished first, so whichever one started this request stops
                // on every outcome.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (obj.IsSuccess) {
                    try {
                        // Message is serialized back to JSON and read as a DataBean, whose source
                        // list holds this page's rows.
                        DepositWithdrawalRecordEntity.DataBean dataBean = JsonUtil.fromJson(JsonUtil.toJson(obj.Message), DepositWithdrawalRecordEntity.DataBean.class);
                        if (pageIndex == 1) {
                            withdrawalList = dataBean.source;
                        } else {
                            // Later pages append only non-empty results; an empty page leaves the
                            // list as it was.
                            if (!dataBean.source.isEmpty()) {
                                withdrawalList.addAll(dataBean.source);
                            }
                        }
                        withdrawalRecordAdapter.setNewData(withdrawalList);
                    } catch (Exception e) {
                        // A parse failure steps a later page back, as a server-side failure does,
                        // and shows the raw Message.
                        if (pageIndex > 1) pageIndex--;
                        ToastUtils.showShortToast(RecordListActivity.this, obj.Message.toString());
                    }
                } else {
                    if (pageIndex > 1) pageIndex--;
                    ToastUtils.showShortToast(RecordListActivity.this, obj.Message.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (pageIndex > 1) pageIndex--;
                ToastUtils.showShortToast(RecordListActivity.this, e.getMessage());
            }
        });
    }


    private void getDepositRecord() {
        // Same flow as getWithdrawalRecord, applied to depositList and depositRecordAdapter.
        // Because pageIndex is shared, switching type goes through a refresh that resets it to 1.
        RxHttpManager.getDepositRecord(pageIndex, pageSize, minDate, maxDate, new CommonObjCallback<DepositWithdrawalRecordEntity>(DepositWithdrawalRecordEntity.class) {
            @Override
            public void onSuccess(DepositWithdrawalRecordEntity obj) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (obj.IsSuccess) {
                    try {
                        DepositWithdrawalRecordEntity.DataBean dataBean = JsonUtil.fromJson(JsonUtil.toJson(obj.Message), DepositWithdrawalRecordEntity.DataBean.class);
                        if (pageIndex == 1) {
                            depositList = dataBean.source;
                        } else {
                            if (!dataBean.source.isEmpty()) {
                                depositList.addAll(dataBean.source);
                            }
                        }
                        depositRecordAdapter.setNewData(depositList);
                    } catch (Exception e) {
                        if (pageIndex > 1) pageIndex--;
                        ToastUtils.showShortToast(RecordListActivity.this, obj.Message.toString());
                    }
                } else {
                    if (pageIndex > 1) pageIndex--;
                    ToastUtils.showShortToast(RecordListActivity.this, obj.Message.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (pageIndex > 1) pageIndex--;
                ToastUtils.showShortToast(RecordListActivity.this, e.getMessage());
            }
        });
    }

}
