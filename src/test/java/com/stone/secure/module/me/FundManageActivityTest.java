/*
 * Logs in the REAL seed account, hosts the Me tab in a plain activity, opens the fund hub from it,
 * and taps each hub entry in turn. After each tap it checks the recorded intent's target screen
 * and extras. opened taps an entry and returns the intent that tap started. The withdrawal entry
 * works differently: the Me tab's host starts the withdrawal screen, and the hub's own started
 * intent carries a jumpIndex.
 */
package com.stone.secure.module.me;

import static com.stone.secure.module.me.FundsSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.module.main.MyNewFragment;
import com.stone.secure.module.me.account.BankInfoActivity;
import com.stone.secure.module.me.withdraw.RecordListActivity;
import com.stone.secure.module.me.withdraw.WithdrawMoneyNextActivity;
import com.stone.secure.module.trade.MoreAccountFlowActivity;
import com.stone.secure.module.trade.MoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** F6: the fund hub, opened from the Me tab, leads to each funds screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FundManageActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        login(true, REAL);
        MyNewFragment me = meTab();
        click(me.getView().findViewById(R.id.tv_money_management));
        FundManageActivity hub = awaitNext(me.getActivity(), FundManageActivity.class);

        // Both record entries open RecordListActivity, and the tab extra picks the list: 0 for
        // deposits, 1 for withdrawals, and -1 would mean the extra is missing.
        assertEquals(0, opened(hub, R.id.tv_deposit_record, RecordListActivity.class).getIntExtra("tab", -1));
        assertEquals(1, opened(hub, R.id.tv_withdrawal_record, RecordListActivity.class).getIntExtra("tab", -1));
        opened(hub, R.id.tv_bank_deposit, BankInfoActivity.class);
        // The flowing-water and all-money entries share MoreAccountFlowActivity and differ only in
        // the TRADE_MORE_POSITION extra.
        assertEquals(MoreFragment.TRADE_MORE_MONEY_FLOWING_WATER,
                opened(hub, R.id.tv_flowing_water, MoreAccountFlowActivity.class).getIntExtra(MoreFragment.TRADE_MORE_POSITION, -1));
        assertEquals(MoreAccountFlowActivity.TRADE_MORE_ASSET_DETAIL,
                opened(hub, R.id.tv_all_money, MoreAccountFlowActivity.class).getIntExtra(MoreFragment.TRADE_MORE_POSITION, -1));

        // 取款 goes back to the Me tab, which starts the withdrawal there
        click(hub.findViewById(R.id.tv_get_money));
        // Waits on the Me tab's host activity, not the hub, because that host starts the
        // withdrawal screen.
        awaitNext(me.getActivity(), WithdrawMoneyNextActivity.class);
        // The hub's own recorded intent must carry a jumpIndex of 4.
        assertEquals(4, shadowOf(hub).getNextStartedActivity().getIntExtra("jumpIndex", -1));
    }

    private static Intent opened(FundManageActivity hub, int entry, Class<?> screen) {
        click(hub.findViewById(entry));
        // getNextStartedActivity removes the intent it returns, so the next call of opened reads
        // its own tap's intent and not this one.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
