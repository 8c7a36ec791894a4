/*
 * Drives the settings screen through Robolectric the way a user would. Each test logs in or stays
 * a guest through MeSession, then starts SettingActivity either directly or from the My tab of
 * MainActivity. It clicks views by id and checks visibility, toggle states, shared preferences,
 * the cache folder, dialogs and toasts. Steps that depend on a server reply are checked with
 * Waits.until, which waits up to a given number of milliseconds for a condition instead of
 * asserting at once. The teardown ends the session after every test, because the login outlives a
 * test in the app's singletons.
 */
package com.stone.secure.module.me;

import static com.stone.secure.module.me.MeScreens.click;
import static com.stone.secure.module.me.MeScreens.text;
import static com.stone.secure.module.me.MeScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.dialog.UpdateVersionDialog;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.module.main.MyWebViewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** M10 app settings, M11 e-mail subscription and binding. */
@RunWith(AppTestRunner.class)
public class SettingActivityTest {

    /**
     * Ends the session after each test, so every test starts from the login it sets up itself.
     */
    @After
    public void end() {
        MeSession.end();
    }

    /**
     * True when the FLAG_KEEP_SCREEN_ON bit is set in the window's layout params; the bitwise AND
     * isolates that one bit from every other window flag.
     */
    private static boolean keepsScreenOn(android.app.Activity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void screenOnPushCacheAndUpdateCheck() throws Exception {
        // A real account is logged in but the channel meta-data is not overridden, so the
        // cancellation row checked below must stay hidden.
        MeSession.login(true, MeSession.REAL);
        // The tag extra opens MainActivity on its My tab, whose system-settings row is clicked
        // next.
        MainActivity main = MeScreens.start(MainActivity.class, new Intent().putExtra("tag", MainActivity.MY_TAG));
        click(main, R.id.tv_system_settings);
        // next(main) returns the activity the click started, so the cast fails if the row opens
        // any other screen.
        SettingActivity settings = (SettingActivity) MeScreens.next(main);
        assertEquals(View.GONE, settings.findViewById(R.id.tvCancellation).getVisibility());

        // screen on by default, and every screen follows the switch
        ToggleButton screenOn = settings.findViewById(R.id.switch_is_offen);
        assertTrue(screenOn.isChecked());
        assertTrue(keepsScreenOn(settings));
        // Turning the switch off must reach screens opened afterwards: a freshly started
        // AboutUsActivity no longer keeps the screen on, so the setting is not applied to the
        // settings window alone.
        click(settings, R.id.switch_is_offen);
        assertFalse(keepsScreenOn(MeScreens.start(AboutUsActivity.class)));
        // Switching back on restores the flag for another new screen, which shows the toggle works
        // in both directions.
        click(settings, R.id.switch_is_offen);
        assertTrue(keepsScreenOn(MeScreens.start(AboutUsActivity.class)));

        // push
        ToggleButton push = settings.findViewById(R.id.switch_is_msg);
        // Push starts off. One click must write both the open_message flag and the push_on
        // preference; a second click clears push_on.
        assertFalse(push.isChecked());
        click(settings, R.id.switch_is_msg);
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("open_message", 0).getBoolean("is_open", false));
        assertTrue(app.getSharedPreferences("jpush_stand_in", 0).getBoolean("push_on", false));
        click(settings, R.id.switch_is_msg);
        assertFalse(app.getSharedPreferences("jpush_stand_in", 0).getBoolean("push_on", true));

        // cache: the confirmation empties the cache folder
        File cached = new File(app.getCacheDir(), "page.html");
        // 2048 zero bytes give the cache folder a nonzero size before it is cleared.
        Files.write(cached.toPath(), new byte[2048]);
        // Resuming refreshes the cache-size label, so the later "0 K" check compares against a
        // size computed after the file existed.
        MeScreens.resume(settings);
        click(settings, R.id.tv_clear_cache);
        // dialog looks up the shown dialog by its message and fails with an AssertionError when
        // none matches, which the polling lambda in the e-mail test relies on.
        Dialog confirm = MeScreens.dialog("确认清除缓存吗?");
        MeScreens.clickText(confirm, "确定");
        waitToast("缓存清除成功！");
        assertFalse(cached.exists());
        // After clearing, the size label reads exactly "0 K", the screen's format for an empty
        // cache.
        assertEquals("0 K", text(settings, R.id.tv_total_cash));

        // the server has a newer version: the update offer opens over the settings
        int offers = updateOffers();
        click(settings, R.id.fl_upgrade);
        // The version check waits on the server, so the test waits up to 10 s for the count to
        // rise by at least one.
        Waits.until("the update offer", 10000, () -> updateOffers() > offers);
    }

    /**
     * Counts UpdateVersionDialog instances among the dialogs Robolectric recorded as shown;
     * isShowing excludes any that were dismissed since.
     */
    private static int updateOffers() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateVersionDialog && d.isShowing()) n++;
        }
        return n;
    }

    /** M10's cancellation entry, which the 1003 build shows a logged-in user, leads to customer service. */
    @Test
    public void theCancellationEntryLeadsToCustomerService() {
        // stands in for the -Dchannel=1003 build
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "1003");
        // The channel value is put in before the screen is started, so the activity created next
        // already sees it and shows the cancellation row.
        MeSession.login(true, MeSession.REAL);
        SettingActivity settings = MeScreens.start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvCancellation).getVisibility());
        click(settings, R.id.tvCancellation);
        // The row opens a dialog whose contact button must lead to MyWebViewActivity; the class
        // names are compared rather than the classes.
        MeScreens.clickText(MeScreens.dialog("账户注销请联系客服"), "联系客服");
        assertEquals(MyWebViewActivity.class.getName(), MeScreens.next(settings).getClass().getName());
    }

    @Test
    public void guestsHaveNoPasswordOrLogoutRows() {
        // No login: the previous teardown leaves a guest, and for a guest the change-password and
        // logout rows are hidden.
        SettingActivity settings = MeScreens.start(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.tv_change_psd).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_login_out).getVisibility());
    }

    @Test
    public void theLoginListSwitchTurnsOffThenOn() {
        // Works as a guest. The login-setting row turns the icon to its off drawable, and a click
        // on the icon turns it back on; getCreatedFromResId tells which drawable resource the
        // background came from.
        SettingActivity settings = MeScreens.start(SettingActivity.class);
        View icon = settings.findViewById(R.id.iv_is_registe_psd);
        click(settings, R.id.tv_login_setting);
        assertEquals(R.drawable.login_list_off, shadowOf(icon.getBackground()).getCreatedFromResId());
        click(settings, R.id.iv_is_registe_psd);
        assertEquals(R.drawable.login_list_on, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void emailIsCheckedBoundAndSubscribed() {
        // This account starts with no bound e-mail and no subscription, which the first assertions
        // rely on.
        MeSession.login(true, "81000203");
        SettingActivity settings = MeScreens.start(SettingActivity.class);
        // The edit button of the e-mail row appears only once the server's reply has been handled,
        // so the test waits for it first.
        Waits.until("the e-mail row", 10000, () -> settings.findViewById(R.id.tvEdit).getVisibility() == View.VISIBLE);
        ToggleButton subscribe = settings.findViewById(R.id.tgSubscribe);
        assertFalse(subscribe.isChecked());

        // no address yet: the server refuses the subscription
        click(settings, R.id.tgSubscribe);
        waitToast("请先绑定邮箱");
        // The wait needs the toggle both enabled and unchecked, so it passes only after the
        // request has finished and the toggle has been reverted.
        Waits.until("the toggle back off", 10000, () -> subscribe.isEnabled() && !subscribe.isChecked());

        click(settings, R.id.tvEdit);
        Dialog input = MeScreens.dialog("请填写邮箱");
        TextView tip = input.findViewById(R.id.tv_tip);
        // An empty address, then one without "@", are rejected at once: these tips are asserted
        // without any wait.
        MeScreens.clickText(input, "保存");
        assertEquals("*邮箱不能为空", tip.getText().toString());
        ((TextView) input.findViewById(R.id.et_email)).setText("zhaomin.example.com");
        MeScreens.clickText(input, "保存");
        assertEquals("*邮箱格式不正确", tip.getText().toString());
        ((TextView) input.findViewById(R.id.et_email)).setText("zhangwei@example.com");
        MeScreens.clickText(input, "保存");
        // A well-formed address that another account already holds is refused by the server, so
        // this tip needs a wait.
        Waits.until("the server's refusal", 10000, () -> "*该邮箱已被其他账户绑定".equals(tip.getText().toString()));

        ((TextView) input.findViewById(R.id.et_email)).setText("libai@example.com");
        MeScreens.clickText(input, "保存");
        // The confirmation appears only after an asynchronous check, so the poll turns dialog's
        // AssertionError into false until it shows.
        Waits.until("the save question", 10000, () -> {
            try {
                return MeScreens.dialog("确认保存吗") != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        // Confirming saves the address, and the subscription toggle then turns on by itself, with
        // no click on it.
        MeScreens.clickText(MeScreens.dialog("确认保存吗"), "保存");
        Waits.until("the address shown", 10000, () -> "libai@example.com".equals(text(settings, R.id.tvEmail)));
        Waits.until("subscribed", 10000, () -> subscribe.isChecked() && subscribe.isEnabled());

        // a new visit reads both back from the server
        SettingActivity again = MeScreens.start(SettingActivity.class);
        Waits.until("the bound address", 10000, () -> "libai@example.com".equals(text(again, R.id.tvEmail)));
        Waits.until("still subscribed", 10000, () -> ((ToggleButton) again.findViewById(R.id.tgSubscribe)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.tvEdit).getVisibility());
    }
}
