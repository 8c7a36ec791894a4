/*
 * Drives the coupon order screen end to end on a real account. Each test builds the screen from an
 * intent carrying a coupon id, symbol and dollar amount, then waits for the coupon to load. It
 * taps buy and finds the new position among the trade manager's positions by its Comment. The
 * Comment reads "@", an id, ">" and the volume in hundredths of a lot, as in "@9001>5". The second
 * test switches accounts and polls the coupon detail endpoint until it reports the filled order's
 * id.
 */
package com.stone.secure.module.me.coupon;

import static com.stone.secure.module.HomeScreens.post;
import static com.stone.secure.module.trade.TradeSession.find;
import static com.stone.secure.module.trade.TradeSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.socket.TradeInfoEntity;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.TradeManager;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.trade.TradeSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** T17: opening an order with a coupon. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CouponOpenOrderActivityTest {

    @Before
    public void logIn() {
        // Runs before each test, so each starts signed in to the real account; the second test
        // replaces this login with another account.
        TradeSession.login(TradeSession.REAL, true);
    }

    /** The coupon order screen as the coupon list's 使用 opens it, once the coupon is loaded. */
    static CouponOpenOrderActivity open(String couponId, int money) {
        // num carries the coupon's dollar amount, which the lot-size tests vary (50 gives 0.05
        // lots, 138 gives 0.14).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponOpenOrderActivity.class);
        intent.putExtra("id", couponId);
        intent.putExtra("symbol", "伦敦金");
        intent.putExtra("num", money);
        // setup() takes the activity through create, start and resume. The symbol view fills only
        // once the coupon data arrives, hence the five-second wait before returning.
        CouponOpenOrderActivity screen = Robolectric.buildActivity(CouponOpenOrderActivity.class, intent).setup().get();
        Waits.until("the coupon's symbol", 5000, () -> ((TextView) screen.findViewById(R.id.tvSymbol)).getText().length() > 0);
        return screen;
    }

    /** Buys with the coupon and returns the new position. */
    public static TradeInfoEntity.DataBean buyWithCoupon(String couponId, int money) {
        tap(open(couponId, money), R.id.layoutBuy);
        // Waits up to ten seconds for a position whose Comment starts with "@", the id and ">".
        // The trailing ">" keeps id "90" from matching a comment for coupon "9001".
        Waits.until("the coupon order", 10000, () -> TradeManager.instance().getAllTradeInfo(false).stream()
                .anyMatch(o -> o.Comment != null && o.Comment.startsWith("@" + couponId + ">")));
        // Applies the same filter again and returns the first match, which the wait above has
        // already seen.
        return TradeManager.instance().getAllTradeInfo(false).stream()
                .filter(o -> o.Comment != null && o.Comment.startsWith("@" + couponId + ">")).findFirst().get();
    }

    @Test
    public void aFiftyDollarCouponBuysFiveHundredthsOfALotOfGold() {
        CouponOpenOrderActivity screen = open("9001", 50);
        assertEquals("伦敦金", ((TextView) screen.findViewById(R.id.tvSymbol)).getText().toString());
        // lots = 50 × leverage 100 ÷ InitialMargin 100000
        assertEquals("0.05手", ((TextView) screen.findViewById(R.id.tvHand)).getText().toString());
        // find searches the whole window for any view showing the amount "50".
        assertNotNull(find(screen.getWindow().getDecorView(), "50"));

        tap(screen, R.id.layoutBuy);
        Waits.until("the success dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下单成功") != null);
        // Volume counts hundredths of a lot, so 0.05 lots is 5. The exact Comment "@9001>5" ties
        // the position to this coupon.
        TradeInfoEntity.DataBean position = TradeManager.instance().getAllTradeInfo(false).stream()
                .filter(o -> "@9001>5".equals(o.Comment)).findFirst().orElse(null);
        assertNotNull(position);
        assertEquals(5, position.Volume);
        assertEquals(TradeUtil.TYPE_BUY, position.Command);
        assertTrue(TradeUtil.isTicketOrder(position.Comment));
        // a coupon's position is paid by the coupon: it is not in the margin the order screens count
        assertTrue(TradeManager.instance().getAllTradeInfo(true).stream().noneMatch(o -> o.OrderId.equals(position.OrderId)));
    }

    @Test
    public void aFillOfFourteenHundredthsOfALotIsReportedToTheCoupon() {
        // the 138-dollar coupon of the other real account
        LoginHelper.logoutAndExit();
        // Logs out first so that signing in to 81000001 replaces the session opened by logIn.
        TradeSession.login("81000001", true);
        // 138 × 100 ÷ 100000 = 0.138, shown and sent as 0.14 (Volume 14)
        CouponOpenOrderActivity screen = open("C-81000001-1", 138);
        assertEquals("0.14手", ((TextView) screen.findViewById(R.id.tvHand)).getText().toString());

        tap(screen, R.id.layoutBuy);
        Waits.until("the coupon order", 10000, () -> TradeManager.instance().getAllTradeInfo(false).stream()
                .anyMatch(o -> "@1001>14".equals(o.Comment)));
        // Reads the order id once the position exists. The wait below then polls the server until
        // the coupon detail holds the same id.
        String orderId = TradeManager.instance().getAllTradeInfo(false).stream()
                .filter(o -> "@1001>14".equals(o.Comment)).findFirst().get().OrderId;
        // the socket fill is recognized and its order id reported to the coupon
        Waits.until("the coupon's order id", 5000, () -> orderId.equals(couponOrderId("C-81000001-1")));
    }

    private static String couponOrderId(String couponId) {
        try {
            // Reads the Result object of the coupon detail. While no OrderId is recorded this
            // returns null, which makes the caller's equals check false, so its wait keeps
            // polling.
            JsonObject coupon = post("/api/v2/Coupon/Detail", "id", couponId).getAsJsonObject("Result");
            return coupon.has("OrderId") ? coupon.get("OrderId").getAsString() : null;
        } catch (Exception e) {
            // Any request or parsing failure becomes an AssertionError, so the test fails with the
            // cause attached.
            throw new AssertionError(e);
        }
    }
}
