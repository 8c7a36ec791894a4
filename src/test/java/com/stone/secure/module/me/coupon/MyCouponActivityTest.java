/*
 * Walks the coupon screens of real account 81000001: the all-coupons page, the rule screen a row
 * opens, and the profit page's withdraw button when accepted and when refused. A page's list is
 * reached through the CouponFragment whose type matches the page index. On the first page, the
 * coupon is found by its id in the adapter data, so those checks do not depend on row order. The
 * profit page is addressed by fixed rows 0 and 2, so those checks rely on the order the server
 * returns.
 */
package com.stone.secure.module.me.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.me.Screens;
import com.stone.secure.module.me.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** R1: my coupons, their rules, and withdrawing a coupon's profit (real account 81000001). */
@RunWith(AppTestRunner.class)
public class MyCouponActivityTest {

    @Before
    public void signIn() {
        // Runs before each test; both tests need this account's coupons and profits.
        SignIn.as(true, "81000001");
    }

    @Test
    public void listsCouponsOpensTheRulesAndWithdrawsProfit() {
        MyCouponActivity coupons = open(MyCouponActivity.INDEX_ALL_USEFUL);
        Screens.waitText(coupons, "138美元开户礼券");

        // a new coupon carries its flag until it is opened; its amount takes the 3-digit layout
        RecyclerView all = pageList(coupons, 0);
        // Looks the row up by id because the flag and layout checks concern this particular
        // coupon.
        int at = position(all, "C-81000001-1");
        View first = Screens.row(all, at);
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgNewFlag).getVisibility());
        // 138 has three digits, so layout_3 shows and layout_2 is hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_3).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.layout_2).getVisibility());
        Screens.tap(first);
        CouponRuleActivity rules = Screens.next(coupons, CouponRuleActivity.class);
        Screens.waitText(rules, "138美元卡券");
        // The withdraw cap is half the coupon: 50% of 138 is 69.00 dollars.
        assertTrue(Screens.texts(rules).contains("50%(最大可提取69.00美元)"));
        // Fetches the row again on every poll, so a row rebound after the coupon was opened is
        // still seen.
        Waits.until("the flag to go", 10000, () -> Screens.row(all, at).findViewById(R.id.imgNewFlag).getVisibility() == View.GONE);

        // Switches to the profit page. pageList then waits for the pager to hold a second child.
        Screens.tap(coupons, R.id.layoutProfited);
        RecyclerView profits = pageList(coupons, 1);
        TextView apply = Screens.row(profits, 0).findViewById(R.id.tvProfit);
        Waits.until("the profit row", 10000, () -> "申请提取".equals(apply.getText().toString()));
        Screens.tap(apply);
        Waits.until("the withdraw answer", 10000, () -> Screens.dialogTexts().contains("提取申请已提交，请耐心等待审核"));
        // Reads the row again instead of reusing apply, so the check sees the row as bound after
        // the answer.
        TextView applied = Screens.row(profits, 0).findViewById(R.id.tvProfit);
        assertEquals("已申请", applied.getText().toString());
        // Disabled once applied, so no second application can be sent from this row.
        assertFalse(applied.isEnabled());
    }

    @Test
    public void rulesWithoutStopsAndAWithdrawThatLacksTradedLots() {
        // no stop values: both rows show "/"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponRuleActivity.class).putExtra("id", "C-81000001-2");
        // Opens the rule screen straight from an intent carrying the coupon id, without going
        // through the list.
        CouponRuleActivity rules = Robolectric.buildActivity(CouponRuleActivity.class, intent).setup().get();
        Screens.waitText(rules, "20美元卡券");
        TextView loss = rules.findViewById(R.id.tvLossLimit);
        TextView profit = rules.findViewById(R.id.tvStopProfit);
        assertEquals("/", loss.getText().toString());
        assertEquals("/", profit.getText().toString());

        // the third profit asks for 50 traded lots: the trade-count dialog, and the row stays open
        MyCouponActivity coupons = open(MyCouponActivity.INDEX_PROFITED);
        RecyclerView profits = pageList(coupons, 1);
        TextView apply = Screens.row(profits, 2).findViewById(R.id.tvProfit);
        Waits.until("the profit row", 10000, () -> "申请提取".equals(apply.getText().toString()));
        Screens.tap(apply);
        // Waits on the market button's text first, so the dialog is showing before its lots
        // message is checked.
        Waits.until("the refusal", 10000, () -> Screens.dialogTexts().contains("查看行情"));
        assertTrue(Screens.dialogTexts().toString().contains("未达到提取所需的50.00手"));
        // The row is read again after the refusal; unlike the accepted case above, its text is
        // unchanged.
        assertEquals("申请提取", ((TextView) Screens.row(profits, 2).findViewById(R.id.tvProfit)).getText().toString());
    }

    /** The row of the coupon (or coupon profit) with this Id. */
    private static int position(RecyclerView list, String id) {
        // Waits for more than one row before searching. It then casts the adapter to
        // CouponFragment.MyAdapter to reach its data, returns the first index whose id matches,
        // and fails the test if none does.
        Waits.until("the rows", 10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        java.util.List<com.stone.secure.bean.coupon.CouponEntity> rows = ((CouponFragment.MyAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.get(i).id)) return i;
        }
        throw new AssertionError("no row " + id);
    }

    /**
     * Builds the screen through MyCouponActivity.getIntent, so the index constant chooses the
     * starting page.
     */
    private static MyCouponActivity open(int index) {
        return Robolectric.buildActivity(MyCouponActivity.class,
                MyCouponActivity.getIntent(RuntimeEnvironment.getApplication(), index)).setup().get();
    }

    private static RecyclerView pageList(MyCouponActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The ViewPager holds page views as children, so page p exists once it has more than p
        // children; page 1 needs two.
        Waits.until("page " + page, 10000, () -> pager.getChildCount() > page);
        // Picks the fragment whose "type" argument equals the page index and returns its
        // recyclerView.
        CouponFragment fragment = (CouponFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponFragment && f.getArguments().getInt("type") == page).findFirst().get();
        return fragment.getView().findViewById(R.id.recyclerView);
    }
}
