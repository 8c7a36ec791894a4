/*
 * Holds the observable state of a daily-coupon screen in LiveData fields. The constructor seeds
 * placeholder texts and a default rule list. updateUi then maps a DailyCouponReceiveBean onto
 * those fields and picks the button look from the user's coupon status, and it records that status
 * in currentStatus. updateCouponReceiveOverUi forces the limit-reached look without a bean.
 * initDailyCouponMoney builds the title with the notice text coloured.
 */
package com.stone.secure.module.me.coupon;

import android.app.Application;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.stone.secure.R;
import com.stone.secure.bean.DailyCouponReceiveBean;
import com.stone.secure.utils.RegexUtils;
import com.stone.secure.utils.SPUtils;

import java.util.List;

public class DailyCouponViewModel extends AndroidViewModel {
    /**
     * 可领取，已领取，已过期，领取次数达到限额，未达成目标次数，围观用户
     */
    public static final int DAILY_COUPON_CAN_RECEIVE = 1;
    /**
     * The codes 1 to 6 follow the order of the Javadoc above, and they are matched against
     * bean.getUserCouponStatus().
     */
    public static final int DAILY_COUPON_RECEIVED = 2;
    public static final int DAILY_COUPON_EXPIRED = 3;
    public static final int DAILY_COUPON_RECEIVE_OVER = 4;
    public static final int DAILY_COUPON_MISS_TARGET = 5;
    public static final int DAILY_COUPON_CAN_RECEIVE_UNBIND = 6;


    /**
     * isMissTarget is true only when today's profit is negative.
     */
    public final MutableLiveData<Boolean> isMissTarget = new MutableLiveData<>();
    public final MutableLiveData<String> profitText = new MutableLiveData<>();
    public final MutableLiveData<String> completeProfitText = new MutableLiveData<>();
    public final MutableLiveData<Integer> btnBg = new MutableLiveData<>();
    public final MutableLiveData<String> btnText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isEnable = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShowNotice = new MutableLiveData<>();
    public final MutableLiveData<String> detailRule = new MutableLiveData<>();
    public final MutableLiveData<SpannableString> title = new MutableLiveData<>();

    public DailyCouponViewModel(Application application) {
        super(application);
        //初始化数据
        profitText.setValue("25200");
        completeProfitText.setValue("5000");
        btnText.setValue("已领取，使用卡券");

        detailRule.setValue("详细规则：\n" +
                "1、当日盈亏的计算方式，和“交易 - 更多 - 资金流水 - 当日 - 总收入”的计算方式保持一致，计算时会扣除库存费等手续费。\n" +
                "2、该活动仅在当前虚拟账户绑定的真实账户未入金时有效。\n" +
                "3、领取的卡券需要在真实账户中使用。\n" +
                "4、每个虚拟账户最多可以领取10张卡券。\n" +
                "5、“" + application.getString(R.string.app_name) + "”保留对该活动的所有最终解释权。\n");
    }

    /**
     * Both static helpers just push the given value into the given view.
     */
    public static void setIvBgNext(ImageView view, int id) {
        view.setImageResource(id);
    }

    public static void setTitle(TextView view, SpannableString string) {
        view.setText(string);
    }

    /**
     * Stays 0, which matches no status code, until updateUi or updateCouponReceiveOverUi runs.
     */
    private int currentStatus;

    public void updateUi(DailyCouponReceiveBean bean) {
        //初始化数据
        isMissTarget.setValue(bean.getTodayProfit() < 0);
        // Enabled and notice are reset on every update, so an earlier expired state does not carry
        // over.
        isEnable.setValue(true);
        isShowNotice.setValue(false);

        profitText.setValue(String.valueOf(bean.getTodayProfit()));
        //整数值时去掉小数部分显示
        String complete_profit = String.valueOf(bean.getCompletedProfit());
        // When RegexUtils.isFloatInteger accepts the text, the int cast drops the fraction, so
        // 5000.0 is shown as "5000".
        if (RegexUtils.isFloatInteger(complete_profit)) {
            completeProfitText.setValue(String.valueOf((int) bean.getCompletedProfit()));
        } else {
            completeProfitText.setValue(complete_profit);
        }

        // getRules() must not be empty: getDetailRule reads index size-1, which is -1 for an empty
        // list.
        detailRule.setValue(getDetailRule(bean.getRules()));

        btnText.setValue(bean.getStatusDescription());
        /*
         * 本状态码 用户卡券状态:
         * 1:：可领取
         * 2：领取的卡券
         * 3：可领取但到期的卡券
         * 4：领取次数达到限额，查看卡券
         * 5:未达到领取门槛
         * 6：未绑定真实账户
         * */
        currentStatus = bean.getUserCouponStatus();
        SPUtils spUtils;
        // Statuses 1, 2 and 6 share the blue button. Status 3 greys the button out, disables it,
        // shows the notice and writes daily_coupon_active=false into the "xsjy" SPUtils store.
        // Statuses 4 and 5 get red and orange. Any other code leaves the previous background in
        // place.
        switch (bean.getUserCouponStatus()) {
            //可领
            case DAILY_COUPON_CAN_RECEIVE:
            case DAILY_COUPON_RECEIVED:
            case DAILY_COUPON_CAN_RECEIVE_UNBIND:
                btnBg.setValue(R.drawable.btn_daily_cupon_blue);
                break;
            //到期
            case DAILY_COUPON_EXPIRED:
                btnBg.setValue(R.drawable.btn_daily_cupon_gray);
                isEnable.setValue(false);
                isShowNotice.setValue(true);
                spUtils = new SPUtils(getApplication(), "xsjy");
                spUtils.putBoolean("daily_coupon_active", false);
                break;
            //领取限额
            case DAILY_COUPON_RECEIVE_OVER:
                btnBg.setValue(R.drawable.btn_daily_cupon_red);
                break;
            //未达目标
            case DAILY_COUPON_MISS_TARGET:
                btnBg.setValue(R.drawable.btn_daily_cupon_orange);
                break;
        }

    }

    /**
     * Changes only the button text, the background and the status. isEnable and isShowNotice keep
     * the values they already had.
     */
    public void updateCouponReceiveOverUi() {
        btnText.setValue("领取次数达到限额，查看卡券");
        btnBg.setValue(R.drawable.btn_daily_cupon_red);
        currentStatus = DAILY_COUPON_RECEIVE_OVER;
    }

    /**
     * Lines are joined with "\n", and the last one has no trailing newline. For example, ["a","b"]
     * gives "详细规则：\na\nb".
     */
    private String getDetailRule(List<String> list) {
        StringBuilder rule = new StringBuilder("详细规则：\n");
        for (int i = 0; i < list.size() - 1; i++) {
            rule.append(list.get(i)).append("\n");
        }
        rule.append(list.get(list.size() - 1));
        return rule.toString();
    }

    //设置标题，并将其中的提示文字着色
    public void initDailyCouponMoney(int color, String text, String notice) {
        int startIndex = getNoticeMsgStartMsg(text, notice);
        if (-1 == startIndex) {
            title.setValue(SpannableString.valueOf(text));
        } else {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(color), startIndex,
                    startIndex + notice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            title.setValue(spannableString);
        }

    }

    /**
     * An empty notice is always contained at index 0, which gives a zero-length span.
     */
    private int getNoticeMsgStartMsg(String msg, String notice) {
        if (msg.contains(notice)) {
            return msg.indexOf(notice);
        } else {
            return -1;
        }
    }

    public int getCurrentStatus() {
        return currentStatus;
    }
}
