/*
 * Shows a simulated account's daily coupon progress and lets the user act on it. loadData fetches
 * the state for the current account and hands it to DailyCouponViewModel, and the observers set up
 * in initViews copy each LiveData value onto a view. The single button dispatches on the view
 * model's current status: receive the coupon, switch to the real account to see it, go back to
 * MainActivity, or bind a real account first. Receiving refetches the whole state on success.
 * Account switches go through ExchangeAccountHelper, which ends by opening the coupon list.
 */
package com.stone.secure.module.me.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.base.callback.OnChangeAccountInterface;
import com.stone.secure.bean.DailyCouponReceiveBean;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.login.helper.ExchangeAccountConfig;
import com.stone.secure.module.login.helper.ExchangeAccountHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;

/**
 * 模拟账户每日领券：当日模拟盈利达到目标即可领取一张卡券，卡券在绑定的真实账户中使用。
 * The screen only shows DailyCouponViewModel's state; the button acts on getCurrentStatus.
 */
public class DailyCouponActivity extends BaseActivity implements OnChangeAccountInterface {

    /**
     * Obtained through ViewModelProvider, so the same instance survives recreation of the
     * activity. All screen state lives in it.
     */
    private DailyCouponViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_coupon;
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("每日领券");
    }

    @Override
    protected void initViews() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvProfit = findViewById(R.id.tvProfit);
        TextView tvCompleteProfit = findViewById(R.id.tvCompleteProfit);
        TextView tvNotice = findViewById(R.id.tvNotice);
        TextView tvRule = findViewById(R.id.tvRule);
        TextView tvReceive = findViewById(R.id.tvReceive);
        tvReceive.setOnClickListener(this::onViewClicked);
        viewModel = new ViewModelProvider(this).get(DailyCouponViewModel.class);
        // Observers use the activity as lifecycle owner, so they fire only while it is started and
        // are removed when it is destroyed.
        viewModel.title.observe(this, title -> DailyCouponViewModel.setTitle(tvTitle, title));
        viewModel.profitText.observe(this, tvProfit::setText);
        viewModel.completeProfitText.observe(this, tvCompleteProfit::setText);
        // 当日亏损时盈利显示为绿色
        viewModel.isMissTarget.observe(this, miss -> tvProfit.setTextColor(getResources().getColor(miss ? R.color.text_color_3DA632 : R.color.color_FF5C4B)));
        viewModel.btnText.observe(this, tvReceive::setText);
        // btnBg carries a drawable resource id, applied with setBackgroundResource.
        viewModel.btnBg.observe(this, tvReceive::setBackgroundResource);
        viewModel.isEnable.observe(this, tvReceive::setEnabled);
        viewModel.isShowNotice.observe(this, show -> tvNotice.setVisibility(show ? View.VISIBLE : View.GONE));
        viewModel.detailRule.observe(this, tvRule::setText);
    }

    @Override
    protected void loadData() {
        fetchDailyCoupon();
    }

    private void fetchDailyCoupon() {
        // Runs on first load and again after a successful receive, so after receiving, the screen
        // shows the server's updated state for UserManager's current account.
        RxHttpManager.Coupon.getCouponDailyReceive(UserManager.instance().getAccount(), new CommonObjCallback<DailyCouponReceiveBean>(DailyCouponReceiveBean.class) {
            @Override
            public void onSuccess(DailyCouponReceiveBean bean) {
                // 标题中的卡券金额着色
                viewModel.initDailyCouponMoney(getResources().getColor(R.color.color_FF5C4B), bean.getCouponContent(), bean.getCouponAmout() + "美元");
                viewModel.updateUi(bean);
            }

            @Override
            public void onFailure(Exception e) {
                showToast(e.getMessage());
            }
        });
    }

    private void onViewClicked(View view) {
        // Statuses not listed in this switch do nothing on tap.
        switch (viewModel.getCurrentStatus()) {
            case DailyCouponViewModel.DAILY_COUPON_CAN_RECEIVE:
                receive();
                break;
            case DailyCouponViewModel.DAILY_COUPON_RECEIVED:
            case DailyCouponViewModel.DAILY_COUPON_RECEIVE_OVER:
                // 卡券在真实账户中：切换到真实账户后查看
                toRealAccount(ExchangeAccountConfig.INTENT_TYPE_NORMAL);
                break;
            case DailyCouponViewModel.DAILY_COUPON_MISS_TARGET:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP brings back an existing MainActivity and closes every activity above
                // it, this one included.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("jumpIndex", 2);
                startActivity(intent);
                break;
            case DailyCouponViewModel.DAILY_COUPON_CAN_RECEIVE_UNBIND:
                // 先绑定真实账户，开户成功后把卡券发给新账户
                toRealAccount(ExchangeAccountConfig.INTENT_TYPE_SEND_COUPON);
                break;
        }
    }

    private void receive() {
        showLoadingDialog("");
        RxHttpManager.Coupon.getCouponDailySend(UserManager.instance().getAccount(), new CommonObjCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(Boolean sent) {
                dismissLoadingDialog();
                // A false reply switches the view model to its receive-over state locally, without
                // refetching.
                if (sent) {
                    showToast("领取成功，卡券已发放到真实账户");
                    fetchDailyCoupon();
                } else {
                    viewModel.updateCouponReceiveOverUi();
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
            }
        });
    }

    private void toRealAccount(int intentType) {
        // The next page is MyCouponActivity on its all-useful tab. intentType is
        // INTENT_TYPE_NORMAL for viewing and INTENT_TYPE_SEND_COUPON when a real account must be
        // bound first.
        ExchangeAccountConfig config = new ExchangeAccountConfig(MyCouponActivity.getIntent(this, MyCouponActivity.INDEX_ALL_USEFUL), intentType,
                ExchangeAccountConfig.NEXT_STEP_TYPE_GO_NEXT_PAGE);
        // The activity is passed again after config. It implements OnChangeAccountInterface, whose
        // changeAccount below calls exchangeAccount.
        ExchangeAccountHelper.getInstance().init(this, config, this, new ExchangeAccountHelper.OnActionListener() {
            @Override
            public void onExchangeSuccess() {
                // The base callback runs first, then the coupon list intent held by the config is
                // started.
                super.onExchangeSuccess();
                startActivity(config.getIntent());
            }
        });
    }

    @Override
    public void changeAccount() {
        ExchangeAccountHelper.getInstance().exchangeAccount(this);
    }
}
