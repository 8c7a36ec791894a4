/*
 * Follows one demo quick deposit through the Me tab, the submit screen and the result screen. It
 * then checks the two ways a second deposit on the same day is stopped. The Me tab shows a
 * reminder instead of opening the submit screen. A submit screen built directly gets a refusal
 * dialog after its request. The static FundsSession import supplies login, DEMO, meTab, click,
 * next, awaitNext and text.
 */
package com.stone.secure.module.me.pay;

import static com.stone.secure.module.me.FundsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.dialog.xsdialog.XsjyNewDialog;
import com.stone.secure.module.main.MyNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** F5: the demo quick deposit, once a day: the balance grows, then the Me tab and the server refuse. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SimulatorSubmitActivityTest {

    @Test
    public void depositsOnceADayIntoTheDemoAccount() {
        login(false, DEMO);
        // The balance before the deposit, from the socket's account info; the later wait expects
        // exactly this plus 10000.
        double before = UserManager.instance().getSocketInfo().Data.Balance;
        MyNewFragment me = meTab();
        click(me.getView().findViewById(R.id.tv_deposit_demo));
        SimulatorSubmitActivity submit = next(me.getActivity(), SimulatorSubmitActivity.class);
        TextView rmb = submit.findViewById(R.id.tv_rmb);
        // The rate text appears once the submit screen has loaded, and ok is tapped only after
        // that.
        Waits.until("rate", 5000, () -> rmb.getText().toString().equals("美元=71846.00人民币"));
        click(submit.findViewById(R.id.btn_ok));

        SimulatorPayResultActivity result = awaitNext(submit, SimulatorPayResultActivity.class);
        String shown = text(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("存款成功") && shown.contains("$10000") && shown.contains(DEMO));
        // The new balance arrives later through the socket, so it is polled rather than read once.
        Waits.until("the socket's account refresh", 5000, () -> UserManager.instance().getSocketInfo().Data.Balance == before + 10000);

        click(me.getView().findViewById(R.id.tv_deposit_demo));
        XsjyNewDialog reminder = (XsjyNewDialog) ShadowDialog.getLatestDialog();
        assertEquals("存款提醒", reminder.tvTitle.getText().toString());
        // No activity was started, so the Me tab stopped the second deposit itself.
        assertNull(shadowOf(me.getActivity()).getNextStartedActivity());

        // Built directly, so the deposit request is sent without the Me tab's check.
        SimulatorSubmitActivity again = Robolectric.buildActivity(SimulatorSubmitActivity.class).setup().get();
        Waits.until("rate", 5000, () -> ((TextView) again.findViewById(R.id.tv_rmb)).getText().toString().contains("71846"));
        click(again.findViewById(R.id.btn_ok));
        // Waits for a showing dialog other than the reminder, which stays the latest dialog until
        // the refusal appears.
        Waits.until("refusal", 5000, () -> ShadowDialog.getLatestDialog() != reminder && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        String says = text(refused.getWindow().getDecorView());
        assertTrue(says, says.contains("存款提示") && says.contains("每个模拟账户每天只能存款一次"));
        // The deposit was refused, so no result screen is started.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
