/*
 * Checks the manager chat for a real account. logIn signs the account in through
 * LoginRequestHelper, but only after the stub server's config has replaced the quote server list.
 * launch then starts the app from its launcher intent, through the splash screen, into
 * MainActivity. Because logIn runs before launch, the main screen is created with the real login
 * already in place. The test waits for the floating button and its unread count of one, taps the
 * icon, and checks that the chat page started is MyWebViewActivity with a url that carries the
 * account.
 */
package com.stone.secure.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.HSApplication;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.splash.SplashActivity;
import com.stone.secure.net.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** S7: a real account's manager chat: the floating button, the unread greeting, the chat page. */
@RunWith(AppTestRunner.class)
public class ManagerChatTest {

    /**
     * Starts the app the way the launcher does. The splash activity is set up with the package's
     * launch intent, and the next activity it starts is handed to MainActivity's build, so
     * MainActivity receives whatever intent the splash screen chose.
     */
    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Logs a real account in as the app does at start for a saved login, once the config is there. */
    private static void logIn(String account, String password) throws Exception {
        String quotes = StubServer.shared().url().replace("http", "ws") + "/quote";
        Waits.until("the config", 10000, () -> quotes.equals(Api.BaseDefaultApi.QUOTESERVERS.get(0)));
        LoginRequestHelper helper = new LoginRequestHelper(RuntimeEnvironment.getApplication());
        // register here is paired with unRegister after the wait, so the helper is released once
        // the login has been observed.
        helper.register();
        // The callbacks are left empty because success is judged by polling LoginState below, not
        // by onSuccess.
        helper.login(true, account, password, new ILoginStatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        // isReal becomes true once the real login completes; the wait allows up to 15 seconds.
        Waits.until("login of " + account, 15000, LoginState.instance()::isReal);
        helper.unRegister();
    }

    @Test
    public void aRealAccountSeesItsManagersMessageAndOpensTheChat() throws Exception {
        logIn("81000001", "abc12345");
        MainActivity main = launch();
        View rc = main.findViewById(R.id.viewDragFloat_RC);
        Waits.until("the manager chat button", 10000, () -> rc.getVisibility() == View.VISIBLE);
        TextView unread = rc.findViewById(R.id.tv_new_num);
        // The manager's greeting must show as exactly one unread message, the text "1".
        Waits.until("the manager's greeting counted", 10000, () -> "1".equals(unread.getText().toString()));
        View icon = rc.findViewById(R.id.layoutIcon);
        // A down at (5,5) and an up at the same point 50 ms later, with no movement in between,
        // make the icon's own touch handling see a tap.
        icon.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), chat.getComponent().getClassName());
        // The chat address is the stub server's /web/chat.html, with the logged-in account as the
        // query parameter.
        assertEquals(StubServer.shared().url() + "/web/chat.html?account=81000001", chat.getStringExtra("url"));
    }
}
