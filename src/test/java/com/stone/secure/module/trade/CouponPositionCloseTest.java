/*
 * Closes a position bought with a coupon from its Trade-tab row and checks that the profit goes to
 * the coupon, not to the account. The test logs in, buys through CouponOpenOrderActivityTest and
 * taps the row's coupon close control. It then reads TradeManager, the coupon profit list fetched
 * from the server and UserManager's balance.
 */
package com.stone.secure.module.trade;

import static com.stone.secure.module.HomeScreens.post;
import static com.stone.secure.module.trade.TradeSession.find;
import static com.stone.secure.module.trade.TradeSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.me.coupon.CouponOpenOrderActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** T7: closing a coupon position from its row; its profit stays with the coupon. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CouponPositionCloseTest {

    @Test
    public void theCouponPositionClosesAndReportsItsProfit() {
        TradeSession.login(TradeSession.REAL, true);
        TradeInfoEntity.DataBean position = CouponOpenOrderActivityTest.buyWithCoupon("9002", 100);
        // Volume counts hundredths of a lot, so 10 is a 0.10 lot position.
        assertEquals(10, position.Volume);
        double balance = UserManager.instance().getSocketInfo().Data.Balance;

        MainActivity main = TradeSession.openTradeTab();
        View row = CurrOpenFragmentTest.newestRow(main, position);
        // ll_ticket and iv_ticket are the marks of a coupon row; the close used below is
        // tv_close_ticket.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_ticket).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_ticket).getVisibility());
        tap(row.findViewById(R.id.tv_close_ticket));

        // The close opens no separate screen. The wait looks for a showing dialog whose view holds
        // "订单已关闭！".
        Waits.until("the closed dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单已关闭！") != null);
        // The closed position has already left TradeManager by the time the dialog shows.
        assertNull(TradeManager.instance().getTradeInfo(position.OrderId));
        // the profit waits in the coupon's profit list
        Waits.until("the profit callback", 5000, () -> profits().contains("\"OrderId\":\"" + position.OrderId + "\""));
        // the coupon's profit is not paid into the account
        assertEquals(balance, UserManager.instance().getSocketInfo().Data.Balance, 1e-9);
        // Leaves through the dialog's "留在本页" choice.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "留在本页"));
    }

    /**
     * Fetches page 1, size 10, of the coupon profit list as text, so the order must appear among
     * those ten entries. Checked exceptions become AssertionError so the method can run inside a
     * wait's lambda.
     */
    private static String profits() {
        try {
            return post("/api/v2/Coupon/ProfitList", "Account", TradeSession.REAL, "PageIndex", "1", "PageSize", "10").get("Result").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
