/*
 * Runs MainActivity's home tab against StubServer on a fixed 360x640dp xhdpi screen and checks
 * what the server's data turns into. Each test builds MainActivity and takes the HomeFragment from
 * mFragments at HOME_TAG. Rows, pages and dialogs fill in asynchronously, so each test waits on
 * views or on SymbolManager before asserting. Two tests log in first through logInFromHome, which
 * pauses the activity while the login runs and resumes it afterwards. The @After logs out any
 * non-guest, so every test begins as a guest. The helpers fetch linked pages over HTTP and find
 * the marquee, a news page among the home's child fragments, and the banner page on screen.
 */
package com.stone.secure.module.main;

import static com.stone.secure.module.HomeScreens.click;
import static com.stone.secure.module.HomeScreens.logIn;
import static com.stone.secure.module.HomeScreens.post;
import static com.stone.secure.module.HomeScreens.text;
import static com.stone.secure.module.HomeScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.module.home.FlashFragment;
import com.stone.secure.module.home.ImportanceFragment;
import com.stone.secure.module.login.open.RealRegisterActivity;
import com.stone.secure.module.me.message.MessageDetailActivity;
import com.stone.secure.view.marqueelayout.MarqueeLayout;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The home tab (MainActivity tab 0) against stubs/server: its rows, the news pages under it, the
 * bottom banner, the platform-change notice and the invite entry.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {

    @After
    public void logOut() {
        // LoginState is a shared instance, so a login left in place would make the next test start
        // logged in.
        if (!LoginState.instance().isGuest()) LoginHelper.logoutAndExit();
    }

    @Test
    public void homePageShowsTheServersRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.mFragments[MainActivity.HOME_TAG];
        // Both parts are polled because the marquee and the topic cards come from separate
        // responses and either may arrive first.
        Waits.until("live trades and topic cards", 15000, () -> marquee(home).getChildCount() > 0
                && texts(home.homeRecyclerView).contains("美联储本周议息，金价能否突破2350？"));

        // ten live trades, as asked; the ratio row shows what the server counts now
        assertEquals(10, marquee(home).getChildCount());
        // Index 1 is each trade row's second text, which carries the user label.
        assertTrue(texts(marquee(home).getChildAt(0)).get(1).startsWith("用户"));
        // The expected ratio comes from the server at test time, so the check does not depend on
        // fixed numbers.
        JsonArray ratios = post("/api/v3/Home/LongShortRatio", "name", "all", "hours", "24").getAsJsonArray("data");
        JsonObject gold = ratios.get(0).getAsJsonObject();
        // The row shows the ratio as a double with a percent sign, so a BuyScale of 65 must read
        // "65.0%" and not "65%".
        Waits.until("ratio row", 5000, () -> text(home.homeRecyclerView, R.id.tv_gold_buy).equals(gold.get("BuyScale").getAsDouble() + "%"));
        assertEquals(gold.get("SellScale").getAsDouble() + "%", text(home.homeRecyclerView, R.id.tv_gold_sell));
        List<String> rows = texts(home.homeRecyclerView);
        assertTrue(rows.contains("伦敦金"));
        assertTrue(rows.contains("伦敦银"));
        // this channel's third quote card: the dollar index, quoted and charted
        assertTrue(rows.contains("美元指数"));
        // The label alone only shows the row was bound; the quote and the candle list show the
        // dollar index's data really reached SymbolManager.
        Waits.until("the dollar index's quote and minute chart", 10000, () -> SymbolManager.instance().hasQuote("DollarIndex")
                && SymbolManager.instance().getCandleObjList("DollarIndex") != null);
        assertTrue(rows.contains("白银工业需求大增，银价能否补涨？"));

        // the first banner page opens its link
        ViewPager pager = (ViewPager) ((ViewGroup) home.homeRecyclerView.findViewById(R.id.banner_viewpager)).getChildAt(0);
        Waits.until("banner pages", 5000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // A ViewPager keeps neighbouring pages as children too, so the visible one is looked up
        // rather than taking child 0.
        currentPage(pager).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(StubServer.shared().url() + "/web/activity/gold.html", web.getStringExtra("url"));
        // Fetching the URL proves StubServer serves the page the banner links to.
        assertTrue(page(web.getStringExtra("url")).contains("黄金交易节"));
    }

    @Test
    public void newsTabsShowTheirPagesAndOpenAnArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.mFragments[MainActivity.HOME_TAG];
        // page() throws an AssertionError if ImportanceFragment is not among the home's child
        // fragments yet.
        RecyclerView importance = page(home, ImportanceFragment.class).getView().findViewById(R.id.rvImportance);
        // More than one item alone could be the header plus the first result; the two texts make
        // sure the daily view and the video row are in as well.
        Waits.until("hot news, daily view and video", 15000, () -> importance.getAdapter().getItemCount() > 1
                && texts(importance).contains("压力：2345/2352")
                && texts(importance).contains("非农前瞻：黄金多空关键位一览"));
        assertTrue(texts(importance).contains("美联储官员：通胀回落仍需时间，降息不宜操之过急"));
        // 20 news of the first page below the header
        assertEquals(21, importance.getAdapter().getItemCount());

        // Position 1 is the first news item; its detail id and type are read from the started
        // Intent.
        importance.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_content).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("detailId"));
        assertEquals(1, detail.getIntExtra("detailType", 0));

        // Tapping the flash tab moves the pager to page 2 and moves the underline from the other
        // tab to this one.
        click(home.tvFlash);
        assertEquals(2, home.home_viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.tvLinFlash.getVisibility());
        assertEquals(View.INVISIBLE, home.tvLinDisassemble.getVisibility());
        View flash = page(home, FlashFragment.class).getView();
        Waits.until("flash news", 10000, () -> texts(flash).contains("【美联储】美联储主席表示，货币政策将保持足够限制性，直到有信心通胀持续回到2%。"));
    }

    @Test
    public void guestBottomBannerLeadsToRegistration() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.mFragments[MainActivity.HOME_TAG];
        // The layout is waited for together with ivBanner's tag, which identifies the banner
        // checked next; a guest sees it without its countdown row.
        Waits.until("bottom banner", 10000, () -> home.rlBanner.getVisibility() == View.VISIBLE && home.ivBanner.getTag() != null);
        assertEquals("49", home.ivBanner.getTag());
        assertEquals(View.GONE, home.rlBannerTime.getVisibility());

        click(home.ivBanner);
        assertEquals(RealRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.iv_close));
        // The close button hides the whole banner row.
        assertEquals(View.GONE, home.rlBanner.getVisibility());
    }

    @Test
    public void newRealAccountSeesItsDepositCountdownAndPlatformNotice() throws Exception {
        // This account is opened with no deposit, which puts the first-deposit countdown in place
        // of the plain banner.
        MainActivity main = logInFromHome("81000090");
        HomeFragment home = (HomeFragment) main.mFragments[MainActivity.HOME_TAG];

        // opened just now with no deposit: 72 hours of the first-deposit offer are counting down
        Waits.until("countdown", 10000, () -> home.rlBannerTime.getVisibility() == View.VISIBLE && !home.tvHour.getText().toString().equals("00"));
        assertEquals("71", home.tvHour.getText().toString());
        assertEquals(View.GONE, home.rlBanner.getVisibility());

        // A one-element array lets the lambda hand out the dialog it found, since a captured local
        // must be effectively final.
        Dialog[] shown = {null};
        Waits.until("platform notice", 10000, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Several dialogs may be up at once, so the notice is picked by its title; if it
                // matches more than once, the last showing match is kept.
                if (d.isShowing() && text(d.getWindow().getDecorView(), R.id.tv_title).equals("平台更换通知")) shown[0] = d;
            }
            return shown[0] != null;
        });
        Dialog notice = shown[0];
        assertTrue(text(notice.getWindow().getDecorView(), R.id.tv_content).startsWith("尊敬的客户"));
        notice.findViewById(R.id.tv_right).performClick();
        assertFalse(notice.isShowing());
        // confirmed on the server: asked again, there is nothing to show
        Waits.until("confirmed", 5000, () -> {
            try {
                return !post("/api/v2/User/AccountChangedNotice").getAsJsonObject("Result").get("Isnotice").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void inviteOpensTheAccountsInviteLink() throws Exception {
        MainActivity main = logInFromHome("81000001");
        HomeFragment home = (HomeFragment) main.mFragments[MainActivity.HOME_TAG];
        RecyclerView rows = home.homeRecyclerView;
        // The welfare row must be bound, visible, and past its countdown before the invite image
        // is tapped.
        Waits.until("welfare row", 10000, () -> rows.findViewById(R.id.iv_activity1) != null
                && rows.findViewById(R.id.ll_activity).getVisibility() == View.VISIBLE
                && rows.findViewById(R.id.tv_countdown).getVisibility() == View.GONE);

        // a tap before the link has come only asks for it again
        Intent[] web = {null};
        // The tap is repeated inside the poll; only a tap after the link has arrived starts the
        // web page.
        Waits.until("invite page", 10000, () -> {
            rows.findViewById(R.id.iv_activity1).performClick();
            web[0] = shadowOf(main).getNextStartedActivity();
            return web[0] != null;
        });
        assertEquals("邀请奖励", web[0].getStringExtra("title"));
        // The invite link carries the account number as its code.
        assertEquals(StubServer.shared().url() + "/web/invite.html?code=81000001", web[0].getStringExtra("url"));
        assertTrue(page(web[0].getStringExtra("url")).contains("邀请码：81000001"));
    }

    /*------------------------- helpers -------------------------*/

    /**
     * A guest on the home tab logs in (the login screen covers the home meanwhile) and comes back.
     */
    private static MainActivity logInFromHome(String account) {
        // setup then pause leaves the home covered, as it is while the login screens are on top.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        logIn(account);
        // Resuming brings the home back after the login, now as the new account.
        controller.resume();
        return controller.get();
    }

    private static String page(String url) throws Exception {
        // try-with-resources closes the response; a non-200 status fails the test before the body
        // is read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            return r.body().string();
        }
    }

    private static MarqueeLayout marquee(HomeFragment home) {
        View v = home.homeRecyclerView.findViewById(R.id.marquee_layout);
        // When the row is not bound yet, an empty MarqueeLayout stands in, so the wait reads a
        // child count of 0 instead of throwing.
        return v == null ? new MarqueeLayout(RuntimeEnvironment.getApplication()) : (MarqueeLayout) v;
    }

    private static androidx.fragment.app.Fragment page(HomeFragment home, Class<?> type) {
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The visible page is the child whose left edge equals the pager's scroll offset, e.g.
            // 0 on the first page.
            if (child.getLeft() == pager.getScrollX()) return child;
        }
        // If no child lines up, for instance before layout, the first child is used.
        return pager.getChildAt(0);
    }
}
