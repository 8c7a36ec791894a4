/*
 * Shows the signed-in user's account level screen, fed by two sources. The net balance comes
 * straight from the cached socket login data. The level, ratio and the current and next level rows
 * come from a level-points request made by getIntegral, which runs once on setup and again on
 * every pull-down refresh. Tapping the two tab headers sets the type field and calls setViewState,
 * which restyles the headers and swaps the panel below them. Scrolling fades in a solid header
 * background. Promoter accounts get a notice dialog whose confirm button closes the screen.
 */
package com.stone.secure.module.me.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.me.integral.MyIntegralActivity;
import com.stone.secure.module.me.integral.bean.IntegralResult;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.XACommonObjCallback;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.QMUIStatusBarHelper;
import com.stone.secure.utils.ShowDialogUtil;

public class AccountLevelActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_my_level)
    TextView tvMyLevel;
    @BindView(R.id.tv_ratio)
    TextView tvRatio;
    @BindView(R.id.tv_netWorth)
    TextView tvNetWorth;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_silver)
    TextView tvSilver;
    @BindView(R.id.tv_upgradeTarget)
    TextView tvUpgradeTarget;
    @BindView(R.id.tv_lin1)
    TextView tvLin1;
    @BindView(R.id.ll_upgradeTarget)
    LinearLayout llUpgradeTarget;
    @BindView(R.id.tv_moreLevels)
    TextView tvMoreLevels;
    @BindView(R.id.tv_lin2)
    TextView tvLin2;
    @BindView(R.id.ll_moreLevels)
    LinearLayout llMoreLevels;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.tv_gold1)
    TextView tvGold1;
    @BindView(R.id.tv_silver1)
    TextView tvSilver1;
    @BindView(R.id.tv_needIntegral)
    TextView tvNeedIntegral;
    @BindView(R.id.tv_handNum)
    TextView tvHandNum;
    @BindView(R.id.tv_recommendNum)
    TextView tvRecommendNum;
    @BindView(R.id.tv_go_saving)
    TextView tvGoSaving;
    @BindView(R.id.fl_upgrade_target)
    FrameLayout flUpgradeTarget;
    @BindView(R.id.tv_more_hierarchy)
    ImageView tvMoreHierarchy;

    @BindView(R.id.nestedScrollView)
    NestedScrollView mScrollView ;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_head_bg)
    LinearLayout llHeadGg ;

    //我的当前的资料
    private IntegralResult integralBean;

    /**
     * Selected tab: 1 is the upgrade-target tab and 2 is the more-levels tab. It starts at 1, but
     * setViewState only runs from onClick, so the layout's own initial styling shows until the
     * first tab tap.
     */
    public int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_level;
    }

    @Override
    protected void initArgument() {
        super.initArgument();
        isTitleBar(false);
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initViews() {
        //透明状态栏
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Only pull-down refresh is enabled, and it simply calls getIntegral again. No paging is
        // used here.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getIntegral();
            }
        });
        // One drawable is created and reused for every scroll event, so only its alpha changes
        // between calls.
        ColorDrawable titleBgDrawable = new ColorDrawable(getResources().getColor(R.color.text_568ff9));
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Maps scroll offset to header opacity over the first 400 px. For example, scrollY
                // 200 gives 0.5 and alpha (int)127.5 = 127. Any scrollY from 400 up gives 1, which
                // is alpha 255, and a scrollY of 0 or less stays fully transparent.
                float percent = 0f;
                if (scrollY <= 0) {
                    percent =  0f;
                } else if (scrollY > 400) {
                    percent =  1f;
                } else {
                    percent = scrollY / 400f;
                }
                titleBgDrawable.setAlpha((int) (255f * percent));
                llHeadGg.setBackground(titleBgDrawable);
            }
        });
        // Shows "--" when the socket login info or its Data is absent. Otherwise the balance is
        // formatted by NumUtil.
        LoginResultEntity loginResultEntity = UserManager.instance().getSocketInfo();
        String balance = "--";
        if (loginResultEntity != null && loginResultEntity.Data != null)
            balance = NumUtil.format(loginResultEntity.Data.Balance);
        tvNetWorth.setText(balance);
        getIntegral();
        //提示推广商不能参与活动
        if (UserManager.instance().getAccountInfo() != null && UserManager.instance().getAccountInfo().IsPromoter) {
            // The check runs on each initViews call, so the notice appears every time the screen
            // is built for a promoter account.
            showOtherNoticeDialog("推广商及其名下客户，不能参与活动");
        }
    }

    @Override
    public String getScreenName() {
        return "账户级别";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and links the @OnClick handler through
        // AccountLevelActivity_ViewBinding. Before this call those fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_moreLevels, R.id.ll_upgradeTarget, R.id.tv_go_saving})
    public void onClick(View view) {
        // Every view listed in @OnClick ends up here. iv_back closes the screen and tv_go_saving
        // opens the points screen. The two tab containers set type before calling setViewState,
        // because that method reads type to decide which tab to highlight.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_go_saving:
                startActivity(new Intent(this, MyIntegralActivity.class));
                break;
            case R.id.ll_upgradeTarget:
                type = 1;
                setViewState();
                break;
            case R.id.ll_moreLevels:
                type = 2;
                setViewState();
                break;
            default:
                break;
        }
    }


    private void getIntegral() {
        // Requests level and points data for the real account. Both callbacks call finishRefresh
        // so the pull-down indicator stops whether or not the request succeeds.
        RxHttpManager.getLevelIntegral(UserManager.instance().getRealAccount(), new XACommonObjCallback<IntegralResult>(IntegralResult.class) {
            @Override
            public void onSuccess(IntegralResult bean) {
                refreshLayout.finishRefresh();
                // The result is kept in integralBean. The views below read from both integralBean
                // and bean, which refer to the same object.
                integralBean = bean;

                tvAccount.setText(integralBean.account.account);
                tvMyLevel.setText("L" + bean.account.accountLevel);
                // Shows 50% only when group equals that exact string. Any other group value shows
                // 20%.
                tvRatio.setText(bean.group.equals("XS1S_F20Q50") ? "50%" : "20%");

                //升级目标中我的等级
                if (bean.list != null && bean.list.size() > 0) {
                    // Entry 0 of the list fills the current-level gold and silver offers. An empty
                    // or null list leaves these views as they were.
                    tvGold.setText(integralBean.list.get(0).goldSpreadOffer);
                    tvSilver.setText(integralBean.list.get(0).silverSpreadOffer);
                }
                //升级目标中 下级等级
                if (bean.list != null && bean.list.size() > 1) {
                    // Entry 1 fills the next-level row, so this block needs at least two entries.
                    // With only one entry, the next-level views keep whatever text they had
                    // before. requiredPoints is joined to "" to turn it into a string.
                    tvNextLevel.setText("L" + bean.list.get(1).accountLevel);
                    tvGold1.setText(integralBean.list.get(1).goldSpreadOffer);
                    tvSilver1.setText(integralBean.list.get(1).silverSpreadOffer);
                    tvNeedIntegral.setText("" + bean.list.get(1).requiredPoints);
                }
            }

            @Override
            public void onFailure(Exception e) {
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 根据选中状态设置视图状态
     */
    private void setViewState() {
        // Both headers are first reset to the unselected look: 15sp, not bold, gray, underline
        // hidden. Then only the chosen one is restyled. Skipping the reset would leave both tabs
        // highlighted after a switch.
        tvLin1.setVisibility(View.INVISIBLE);
        tvUpgradeTarget.setTextSize(15);
        tvUpgradeTarget.getPaint().setFakeBoldText(false);
        tvUpgradeTarget.setTextColor(getResources().getColor(R.color.text_color_666666));
        flUpgradeTarget.setVisibility(View.GONE);
        tvMoreHierarchy.setVisibility(View.GONE);

        tvLin2.setVisibility(View.INVISIBLE);
        tvMoreLevels.setTextSize(15);
        tvMoreLevels.getPaint().setFakeBoldText(false);
        tvMoreLevels.setTextColor(getResources().getColor(R.color.text_color_666666));

        // Any type other than 1 takes the more-levels branch. The upgrade-target panel is shown
        // only for type 1, and the more-hierarchy image only in the other branch.
        if (type == 1) {
            tvLin1.setVisibility(View.VISIBLE);
            tvUpgradeTarget.setTextSize(16);
            tvUpgradeTarget.getPaint().setFakeBoldText(true);//加粗
            tvUpgradeTarget.setTextColor(getResources().getColor(R.color.black));
            flUpgradeTarget.setVisibility(View.VISIBLE);
        } else {
            tvLin2.setVisibility(View.VISIBLE);
            tvMoreLevels.setTextSize(16);
            tvMoreLevels.getPaint().setFakeBoldText(true);//加粗
            tvMoreLevels.setTextColor(getResources().getColor(R.color.black));
            tvMoreHierarchy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 不能参与活动的提示
     */
    private void showOtherNoticeDialog(String msg) {

        // The side callbacks only dismiss the dialog. The center callback also finishes the
        // activity, so confirming the notice leaves the account level screen.
        XsjyNewDialog.OnDialogClickListener centerClickListener = new XsjyNewDialog.OnDialogClickListener() {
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

        ShowDialogUtil.showHasTitleCloseDaliog(this, "提示", msg, getString(R.string.ok), centerClickListener);
    }

}
