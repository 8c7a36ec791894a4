/*
 * Launches the app the way the launcher would and checks the shell around its tabs. launch()
 * starts SplashActivity with the package's launch Intent, requires the next started Intent to
 * target MainActivity, and builds MainActivity from that Intent. The tests then wait on what the
 * start triggers: config-driven socket addresses, quotes in SymbolManager, dialogs, reports that
 * StubServer records, or started Intents. shown() finds the newest showing dialog of a type. Where
 * the shell may start other screens first, tests drain the started-activity queue until the wanted
 * one appears.
 */
package com.stone.secure.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.stone.secure.HSApplication;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.classroom.HSLiveRoomActivity;
import com.stone.secure.module.dialog.xsdialog.SimpleMsgDialog;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.utils.SPUtils;
import org.robolectric.annotation.Config;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.event.TransactionEvent;
import com.stone.secure.module.dialog.ActivityDialog;
import com.stone.secure.module.dialog.DownloadDialog;
import com.stone.secure.module.dialog.UpdateVersionDialog;
import com.stone.secure.module.market.KChartActivity;
import com.stone.secure.module.market.MarketNewFragment;
import com.stone.secure.module.splash.SplashActivity;
import com.stone.secure.net.Api;
import com.stone.secure.view.TabBottomGroup;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** The start and the shell: S1 start, S2 tabs, S3 push jump, S4 update, S5 activity popup, S6 activation. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs the splash through resume, so the Intent it starts is queued by the time
        // the shadow is asked for it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If the splash went anywhere but MainActivity, every test in the class would fail here.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the splash's own Intent, so any extras the splash adds reach
        // it as in a real start.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The list is walked from the end so the most recently shown dialog of the type wins;
        // dismissed ones are skipped, and null means none is up.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        }
        return null;
    }

    @Test
    public void startFetchesTheConfigAndStreamsGuestQuotes() throws Exception {
        MainActivity main = launch();
        String server = StubServer.shared().url();
        Waits.until("the socket lists from the config", 5000,
                () -> Api.BaseDefaultApi.QUOTESERVERS.get(0).equals(server.replace("http", "ws") + "/quote"));
        // A GOLD quote shows the socket was opened with the new address and is streaming to a
        // guest.
        Waits.until("a gold quote over the guest socket", 8000, () -> SymbolManager.instance().getQuote("GOLD") != null);
        assertTrue(main.currentFragment instanceof HomeFragment);
    }

    @Test
    public void tabsShowTheirPagesAndAGuestGetsTheGuideOnTrade() {
        MainActivity main = launch();
        TabBottomGroup tabs = main.findViewById(R.id.tabBottomGroup);
        // The asserts right after each setChecked rely on the tab switch replacing currentFragment
        // at once.
        tabs.setChecked(MainActivity.MARKET_TAG);
        assertTrue(main.currentFragment instanceof MarketNewFragment);
        tabs.setChecked(MainActivity.TRADE_TAG);
        // A guest on the trade tab gets the guide page in place of the trading fragment.
        assertTrue(main.currentFragment instanceof GuestGuideFragment);
        tabs.setChecked(MainActivity.MY_TAG);
        assertTrue(main.currentFragment instanceof MyNewFragment);
        tabs.setChecked(MainActivity.HOME_TAG);
        assertTrue(main.currentFragment instanceof HomeFragment);
    }

    @Test
    public void aPushToAChartOpensItsSymbol() {
        TransactionEvent push = new TransactionEvent(TransactionEvent.TYPE_OPTION_REMIND);
        push.content = "XAUUSD";
        // Posted sticky before launch because MainActivity does not exist yet; EventBus hands
        // sticky events to subscribers when they register.
        EventBus.getDefault().postSticky(push);
        MainActivity main = launch();
        // The chart is the first screen MainActivity starts, so it is taken without draining the
        // queue.
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(KChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("XAUUSD", chart.getStringExtra("symbol"));
    }

    @Test
    public void anOlderVersionIsOfferedTheUpdateAndDownloadsIt() {
        launch();
        Waits.until("the update dialog", 5000, () -> shown(UpdateVersionDialog.class) != null);
        UpdateVersionDialog update = shown(UpdateVersionDialog.class);
        assertEquals("V3.9.0", ((TextView) update.findViewById(R.id.tv_app_version)).getText().toString());
        // Pressing update replaces the version dialog with a download dialog whose status text is
        // polled until the download completes.
        update.findViewById(R.id.btn_update).performClick();
        Waits.until("the download dialog", 3000, () -> shown(DownloadDialog.class) != null);
        TextView status = shown(DownloadDialog.class).findViewById(R.id.tv_download_status);
        Waits.until("the package downloaded", 5000, () -> status.getText().toString().contains("完成"));
    }

    @Test
    public void theRunningActivityPopsUpOnceAndOpensItsPage() throws Exception {
        MainActivity main = launch();
        Waits.until("the activity popup", 5000, () -> shown(ActivityDialog.class) != null);
        shown(ActivityDialog.class).findViewById(R.id.iv_activity).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        // Other screens may be started before the web page, so the queue is drained until a
        // MyWebViewActivity Intent turns up or it runs empty.
        while (page != null && !page.getComponent().getClassName().equals(MyWebViewActivity.class.getName())) {
            page = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(page);
        assertEquals(StubServer.shared().url() + "/web/activity.html", page.getStringExtra("url"));
    }

    @Test
    public void theFirstLaunchIsReported() throws Exception {
        StubServer server = StubServer.shared();
        launch();
        // StubServer records the paths it was called on; any path under "/crm" counts as the
        // activation report.
        Waits.until("the activation report", 5000, () -> server.reports().stream().anyMatch(r -> r.startsWith("/crm")));
    }

    @Test
    public void onTheLiveChannelALiveClassIsMarkedAndTheCollegeTabEntersIt() throws Exception {
        MainActivity main = launch();
        // ll_video shows once the timetable has a class on air, which is what makes the next tab
        // enter the live room.
        Waits.until("the live mark", 10000, () -> main.findViewById(R.id.ll_video).getVisibility() == View.VISIBLE);
        ((TabBottomGroup) main.findViewById(R.id.tabBottomGroup)).setChecked(MainActivity.INTERACTIVE_TAG);
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(HSLiveRoomActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    /**
     * On this channel a guest's first open makes the one-tap login offer, once; with no number on
     * the SIM (the stand-in's failure) the guest stays on the main screen.
     */
    @Test
    public void aGuestsFirstOpenMakesTheOneTapOfferOnce() {
        SPUtils firstOpen = new SPUtils("frist_open_app");
        // Setting first_app to true puts the app back on its first-open path for this test.
        firstOpen.putBoolean("first_app", true);
        // The phone-state permission is granted so the one-tap offer is not stopped by the
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = launch();
        // The flag is cleared during launch, which is what keeps the offer from coming back on the
        // next open.
        assertFalse(firstOpen.getBoolean("first_app", true));
        // null shows no login screen was started; the guest stays on the main screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(LoginState.instance().isGuest());
    }

    @Test
    public void withNotificationsOffTheMyTabAsksOnceToTurnThemOn() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before launch so the My tab finds them disabled.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = launch();
        TabBottomGroup tabs = main.findViewById(R.id.tabBottomGroup);
        tabs.setChecked(MainActivity.MY_TAG);
        Waits.until("the notification prompt", 5000, () -> shown(SimpleMsgDialog.class) != null);
        SimpleMsgDialog prompt = shown(SimpleMsgDialog.class);
        assertEquals("开启通知", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        prompt.findViewById(R.id.tv_right).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The settings screen is matched by its action, since it has no component in this app.
        while (settings != null && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(settings);
        // The default of true makes the check fail when the key was never written; the stored
        // false is what stops the prompt from being asked again.
        assertTrue(!RuntimeEnvironment.getApplication().getSharedPreferences("notificationFirst", Context.MODE_PRIVATE)
                .getBoolean("notificationNotFirst", true));
    }
}
