/*
 * Tests withdrawal step 2 (WithdrawMoneyNextActivity: amount, login password and SMS code), any
 * server tip dialogs, and step 3 (WithdrawMoneyActivity: receiving method and request). The main
 * path starts from the Me tab and ends in the record list. The rule tests start one step directly
 * with chosen margin or notice data. The picture and SMS codes are read back from the StubServer,
 * and confirmTipsUntil clicks through any tips until step 3 opens.
 */
package com.stone.secure.module.me.withdraw;

import static com.stone.secure.module.me.FundsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.NoticeBean;
import com.stone.secure.bean.ReceiptAddressBean;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.main.MyNewFragment;
import com.stone.secure.utils.SysUtil;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** F1: a withdrawal in three steps (Me tab → amount, fee, code → method → request), and its rules. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WithdrawMoneyTest {

    @Before
    public void logIn() {
        login(true, REAL);
    }

    @Test
    public void withdrawsToTheBankCardAndTheRecordListShowsTheRequest() throws Exception {
        MyNewFragment me = meTab();
        click(me.getView().findViewById(R.id.tv_ithdraw_money_real));
        WithdrawMoneyNextActivity form = awaitNext(me.getActivity(), WithdrawMoneyNextActivity.class);
        form.withdrawalValue.setText("200");
        // The fee is 0.5% of 200, which is 1.00. That is below the 5-dollar minimum, so 5.00 is
        // shown.
        Waits.until("fee", 5000, () -> form.tvCommission.getText().toString().equals("5.00"));
        assertEquals("*取款手续费为取款金额的0.5%，最低5美元。", form.tvChargeReason.getText().toString());
        form.loginPasswordValue.setText(PASSWORD);
        form.etSmsCode.setText(sendSmsCode(form));
        click(form.tvWithdrawalRequest);

        // Tips depend on the server, so confirmTipsUntil accepts none, one or several before step
        // 3.
        WithdrawMoneyActivity step3 = confirmTipsUntil(form);
        choose(step3, "银行卡");
        assertTrue(step3.tvBankInfo.getText().toString().contains("尾号4567"));
        assertEquals("RMB", step3.tvUnit.getText().toString());
        click(step3.tvWithdrawalRequest);
        XsjyNewDialog done = awaitDialog("取款申请已提交");
        click(done.tvRight);

        // Confirming the done dialog opens the record list, where the new request is the first row
        // and is still 处理中.
        RecordListActivity records = next(step3, RecordListActivity.class);
        Waits.until("the request listed", 5000, () -> records.rvWithdrawalRecord.getChildCount() > 0
                && text(records.rvWithdrawalRecord.getChildAt(0)).contains("$"));
        String row = text(records.rvWithdrawalRecord.getChildAt(0));
        assertTrue(row, row.contains("$200.0") && row.contains("处理中"));
    }

    @Test
    public void step2RefusesAnEmptyOrTooLargeAmountAndAMissingPasswordOrCode() {
        WithdrawMoneyNextActivity form = form("1000");
        // Each refusal is read with toast() straight after the click, so these checks run on the
        // screen. They come in this order: empty amount, amount above margin, password, code.
        click(form.tvWithdrawalRequest);
        assertEquals("请输入取款金额", toast());
        form.withdrawalValue.setText("1000.01");
        click(form.tvWithdrawalRequest);
        // The margin passed in is 1000, so 1000.01 is over it, while 1000 itself passes.
        assertEquals("取款金额不能大于可用保证金", toast());
        form.withdrawalValue.setText("1000");
        click(form.tvWithdrawalRequest);
        assertEquals("请输入登录密码", toast());
        form.loginPasswordValue.setText(PASSWORD);
        click(form.tvWithdrawalRequest);
        assertEquals("请输入短信验证码", toast());
        // No activity was started, so none of these refusals let the form through to step 3.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void step2RefusesAnAmountOfOnlyADecimalPoint() {
        WithdrawMoneyNextActivity form = form("1000");
        form.withdrawalValue.setText(".");
        // A lone decimal point is flagged while it is typed. On submit it counts as no amount.
        awaitToast("请输入正确的取款金额");
        click(form.tvWithdrawalRequest);
        assertEquals("请输入取款金额", toast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theServerRefusesAWrongPasswordThenAWrongCode() {
        WithdrawMoneyNextActivity form = form("1000");
        form.withdrawalValue.setText("100");
        form.loginPasswordValue.setText("wrong123");
        form.etSmsCode.setText("000000");
        click(form.tvWithdrawalRequest);
        // The password and the code are both wrong here. The server reports the password first,
        // and reports the code only once the password is right.
        awaitToast("登录密码错误");
        form.loginPasswordValue.setText(PASSWORD);
        click(form.tvWithdrawalRequest);
        awaitToast("短信验证码错误");
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aLargeAmountAsksToConfirmItsTipFirst() throws Exception {
        WithdrawMoneyNextActivity form = form("9000");
        form.withdrawalValue.setText("6000");
        form.loginPasswordValue.setText(PASSWORD);
        form.etSmsCode.setText(sendSmsCode(form));
        click(form.tvWithdrawalRequest);
        // 6000 against a margin of 9000 brings a tip about manual review, and step 3 does not open
        // until the tip is confirmed.
        XsjyNewDialog tip = awaitDialog("人工审核");
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("确认", tip.tvRight.getText().toString());
        confirmTipsUntil(form);
    }

    @Test
    public void step3WantsAMethodAndAtLeast1000DollarsForAnErc20Address() {
        NoticeBean notice = new NoticeBean();
        notice.UsdAmount = "999.50";
        notice.UsdtActualQuantity = "994.50";
        notice.CnyIntActualAmount = "7145";
        notice.PaymentMethods = new ArrayList<>();
        notice.PaymentMethods.add(method("银行卡", "2"));
        notice.PaymentMethods.add(method("USDT", "5"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Step 3 is started directly with a notice whose USD amount, 999.50, is below the
        // 1000-dollar mark that ERC20 addresses require.
        WithdrawMoneyActivity.startActivity(caller, "999.50", "9000", "工行", PASSWORD, "123456", notice, "0");
        WithdrawMoneyActivity step3 = next(caller, WithdrawMoneyActivity.class);
        click(step3.tvWithdrawalRequest);
        assertEquals("请选择到账方式", toast());

        choose(step3, "USDT");
        // With USDT chosen, the amount shown is the notice's UsdtActualQuantity.
        assertEquals("994.50", step3.tvRmb.getText().toString());
        assertEquals("USDT", step3.tvUnit.getText().toString());
        // the address list answers with the address the user picked
        click(step3.tvReceiptAddress);
        Intent list = shadowOf(step3).getNextStartedActivityForResult().intent;
        ReceiptAddressBean.ReceiptAddressDataBean erc20 = new ReceiptAddressBean.ReceiptAddressDataBean();
        erc20.Id = "1";
        erc20.Name = "ERC20";
        erc20.Address = "0x52908400098527886E0F7030069857D2E4169EE7";
        // Result code 10012 and the AddressDataBean extra match what the address list returns when
        // a row is picked.
        shadowOf(step3).receiveResult(list, 10012, new Intent().putExtra("AddressDataBean", erc20));
        assertEquals(erc20.Address, step3.tvReceiptAddress.getText().toString());
        click(step3.tvWithdrawalRequest);
        // 999.50 is less than 1000, so the ERC20 address is refused.
        assertEquals("出金额≥1000美元方可使用ERC20到账地址", toast());
    }

    /*------------------------- steps -------------------------*/

    private static WithdrawMoneyNextActivity form(String marginFree) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts step 2 directly with the given free margin and bank text, skipping the Me tab.
        WithdrawMoneyNextActivity.startActivity(caller, marginFree, "中国工商银行 尾号4567", "0");
        return next(caller, WithdrawMoneyNextActivity.class);
    }

    /** 发送验证码: the picture-code dialog, answered with the sum its picture shows; returns the SMS code. */
    private static String sendSmsCode(WithdrawMoneyNextActivity form) throws Exception {
        click(form.tvSend);
        Dialog picture = ShadowDialog.getLatestDialog();
        ImageView image = picture.findViewById(R.id.iv_obtain_code);
        // The picture code is read only after the picture has loaded. lastPictureCode is keyed by
        // the value SysUtil.getDeviceImei returns.
        Waits.until("picture code", 5000, () -> image.getDrawable() != null);
        ((EditText) picture.findViewById(R.id.et_code_input)).setText(StubServer.shared().lastPictureCode(SysUtil.getDeviceImei()));
        click(picture.findViewById(R.id.ll_confrim));
        awaitToast("发送成功");
        // The SMS code is read back from the stub server for the session's MOBILE number.
        return StubServer.shared().lastSmsCode(MOBILE);
    }

    /** Confirms the tips the server has for this withdrawal (none, or one per open position or large amount). */
    private static WithdrawMoneyActivity confirmTipsUntil(WithdrawMoneyNextActivity form) {
        Waits.until("step 3", 10000, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Every poll confirms any XsjyNewDialog that is showing, so several tips in a row are
            // handled one after another.
            if (d instanceof XsjyNewDialog && d.isShowing()) click(((XsjyNewDialog) d).tvRight);
            // peek leaves the started intent in place, so next below can still take it.
            return shadowOf(form).peekNextStartedActivity() != null;
        });
        return next(form, WithdrawMoneyActivity.class);
    }

    private static void choose(WithdrawMoneyActivity step3, String name) {
        click(step3.receiveMoneyAccountContent);
        RecyclerView methods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        for (int i = 0; i < methods.getChildCount(); i++) {
            // Rows are matched on their whole text, so name must equal the row's text exactly.
            if (text(methods.getChildAt(i)).equals(name)) {
                click(methods.getChildAt(i));
                assertEquals(name, step3.receiveMoneyAccountContent.getText().toString());
                return;
            }
        }
        // Reached only when no row matched; the message lists the dialog's texts.
        throw new AssertionError("no method " + name + " in " + text(methods));
    }

    private static XsjyNewDialog awaitDialog(String content) {
        // The latest dialog must be an XsjyNewDialog, still showing, and holding the wanted text.
        // Checking all three means an earlier dialog is not taken by mistake.
        Waits.until("dialog " + content, 10000, () -> ShadowDialog.getLatestDialog() instanceof XsjyNewDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((XsjyNewDialog) ShadowDialog.getLatestDialog()).tvContent.getText().toString().contains(content));
        return (XsjyNewDialog) ShadowDialog.getLatestDialog();
    }

    private static NoticeBean.PaymentMethodsBean method(String name, String code) {
        NoticeBean.PaymentMethodsBean m = new NoticeBean.PaymentMethodsBean();
        m.PaymentName = name;
        m.PaymentMethod = code;
        return m;
    }
}
