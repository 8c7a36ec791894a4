/*
 * Shows the result of a closed trade. It reads a TradeInfoEntity.DataBean from the launching
 * intent and fills in the close time, an order line with a colored direction label, and a line
 * with the closed volume and close price. It then posts a SocketReceiveEvent and logs an analytics
 * event. The static isFromCloseSucess flag is set to true on each exit path this class handles:
 * toolbar navigation, system back and both buttons. The two buttons return to MainActivity with
 * jumpIndex and jumpTwoIndex extras.
 */
package com.stone.secure.module.trade;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.stone.secure.R;
import com.stone.secure.base.BaseActivity;
import com.stone.secure.bean.socket.LoginResultEntity;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.event.SocketReceiveEvent;
import com.stone.secure.module.helper.SymbolUtil;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.socket.SocketTransactionManager;
import com.stone.secure.utils.CompileManger;
import com.stone.secure.utils.EventCountUtil;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.TextUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class CloseOutSucActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_loder)
    TextView tvLoder;
    @BindView(R.id.activity_close_success)
    LinearLayout activityCloseSuccess;
    @BindView(R.id.tv_draw_chance)
    TextView tv_draw_chance;

    /**
     * Set once in initViews from the 'info' extra; every helper below reads it and assumes it is
     * non-null.
     */
    private TradeInfoEntity.DataBean closeBean;

    /**
     * Static, so it outlives this activity instance; this class only ever sets it to true.
     */
    public static boolean isFromCloseSucess =false;//判断是否页面已跳转

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share menu is inflated only when CompileManger reports isVestBag() as false.
        if (!CompileManger.getInstance().isVestBag()) {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        // Precondition: the launching intent must carry a TradeInfoEntity.DataBean under 'info';
        // if it is absent, the next line fails.
        closeBean = (TradeInfoEntity.DataBean) getIntent().getSerializableExtra("info");
        tvTime.setText(SocketTransactionManager.getInstance().checkDateFormatReplaceSss(closeBean.CloseTime));

        StringBuilder spannableStr = new StringBuilder();
        // Defaults to the up color and is replaced below when Command is 0 or 1. Any other value
        // keeps the up color and adds no direction label.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(TradeUtil.upColor(getResources()));

        DecimalFormat decimalFormat = TradeUtil.getDecimalFormat(closeBean.Symbol);

        spannableStr.append("#").append(closeBean.OrderId);

        if (closeBean.Command == 0) {
            spannableStr.append(" 买入 ");
            foregroundColorSpan = new ForegroundColorSpan(TradeUtil.upColor(getResources()));
        }
        if (closeBean.Command == 1) {
            spannableStr.append(" 卖出 ");
            foregroundColorSpan = new ForegroundColorSpan(TradeUtil.downColor(getResources()));
        }

        // Volume is divided by 100, so a Volume of 150 shows as 1.5. The same value is reused in
        // the close line below.
        float lots = closeBean.Volume / 100.0F;
        StringBuilder detailStr = spannableStr
                .append(lots)
                .append(" ")
                .append(SymbolUtil.symbolDisName(closeBean.Symbol))
                .append(" at ")
                .append(decimalFormat.format(closeBean.OpenPrice));
        SpannableString ss = new SpannableString(detailStr.toString());
        try {
            // The span starts two characters past the order id, skipping '#' and the space. For
            // OrderId "123" the text is "#123 买入 ...", so it covers indexes 5 to 7: the
            // two-character label and its trailing space. If no label was added, it colors
            // whatever text falls there, and an out-of-range end is caught.
            ss.setSpan(foregroundColorSpan, closeBean.OrderId.length() + 2, closeBean.OrderId.length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDetail.setText(ss);
        // Uses the same per-symbol DecimalFormat as the open price, so both prices are formatted
        // alike.
        String closePrice = decimalFormat.format(closeBean.ClosePrice);
        String tvloder = "被平仓" + lots + "  at " + closePrice;
        tvLoder.setText(tvloder);
        // Posted on the default EventBus with code 2 each time the views are initialised.
        EventBus.getDefault().post(new SocketReceiveEvent(2));
        EventCountUtil.sendEvent("交易-平仓成功", "平仓成功");
    }

    @Override
    protected void initToolBar() {
        mTitle.setText("平仓成功");
        mToolBar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromCloseSucess =true;
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_success;
    }

    /**
     * The root layout is also bound for clicks, but no case matches its id, so tapping it does
     * nothing.
     */
    @OnClick({R.id.btn_lossprofit, R.id.btn_check_trade, R.id.activity_close_success})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_trade:
                isFromCloseSucess =true;
                EventCountUtil.sendEvent("交易-平仓成功", "查看我的持仓","平仓成功");
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in
                // the task instead of stacking a new one. This branch and the next differ only in
                // jumpTwoIndex: 0 here, 2 there.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("jumpIndex", 2);
                intent.putExtra("jumpTwoIndex", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_lossprofit:
                isFromCloseSucess =true;
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("jumpIndex", 2);
                intent1.putExtra("jumpTwoIndex", 2);
                startActivity(intent1);
                finish();

                break;
        }
    }


    /**
     * With positive Profit, embeds the app name and the profit amount. With zero or negative
     * Profit, it returns the text TextUtils.Base64BaseToDefaultApi gives for a fixed string.
     */
    private String getTitleOne(){
        String title;
        if(closeBean.Profit> 0){
            title="我刚在"+getString(R.string.app_name)+"赚了"+closeBean.Profit+"美元，好友邀你一起赚钱。";
        }else{
            title=TextUtils.Base64BaseToDefaultApi("5oiR5bey5byA5ZCv5oqV6LWE5Lqk5piT5Lq655Sf77yM5L2g6KaB5LiN5Lmf5p2l6K+V6K+V77yf");
        }
        return title;
    }


    /**
     * Profit as a percentage of the account balance, formatted by NumUtil: Profit 50 with Balance
     * 1000 gives 5.0 before formatting. Returns an empty string when there is no socket login info
     * or its Data is null.
     */
    private String  getRate(){
        LoginResultEntity socketInfo = UserManager.instance().getSocketInfo();
        double amount=0;
        if(socketInfo!=null&&socketInfo.Data!=null){
            amount=socketInfo.Data.Balance;
            return NumUtil.format((closeBean.Profit/amount)*100);
        }else {
            return "";
        }
    }

    /**
     * Joins the app name with the text TextUtils.Base64BaseToDefaultApi gives for a fixed string.
     */
    private String getTitleTwo() {
        StringBuilder stringBuilder = new StringBuilder(getString(R.string.app_name)+
                TextUtils.Base64BaseToDefaultApi("77yM5rOo5YaM5bCx6LWgNTAw576O5YWD5Lqk5piT5pys6YeR77yM6K6p5oKo6L275p2+5Lqk5piT5LiN5Li65oqV6LWE5Lqk5a2m6LS544CC"));
        return stringBuilder.toString();
    }


    /**
     * Sets the flag before the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        isFromCloseSucess =true;
        super.onBackPressed();
    }

    @Override
    public String getScreenName() {
        return "平仓成功";
    }
}
