/*
 * Simulates a restart after a real login. SavedLoginApp stores the user type and the saved account
 * and password in shared preferences before HSApplication's onCreate runs. The test then launches
 * through splash into MainActivity and waits for the socket login of that account.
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
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.splash.SplashActivity;
import com.stone.secure.net.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** S1: an app restarted with a saved real login logs it in again. */
@RunWith(AppTestRunner.class)
public class SavedLoginStartTest {

    /**
     * Same launcher path as a real start: the splash activity first, then MainActivity from the
     * intent the splash screen sent.
     */
    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** An app restarted after a real account logged in: the saved login is in the preferences. */
    public static class SavedLoginApp extends HSApplication {
        @Override
        public void onCreate() {
            // commit writes the values synchronously, so they are stored before super.onCreate
            // runs.
            getSharedPreferences("UserType", Context.MODE_PRIVATE).edit().putInt("user_type", LoginState.TYPE_REAL).commit();
            getSharedPreferences("user_account", Context.MODE_PRIVATE).edit()
                    .putString("account", "81000001").putString("passwd", "abc12345").commit();
            // super.onCreate comes last, so the base application starts with the saved values
            // already present.
            super.onCreate();
        }
    }

    /**
     * The Config below swaps in SavedLoginApp for this test only.
     */
    @Test
    @Config(application = SavedLoginApp.class)
    public void aSavedAccountLogsInAgainAtStart() {
        launch();
        // Both conditions must hold: the socket info exists and the login state is real. The wait
        // allows up to 15 seconds.
        Waits.until("the socket login of the saved account", 15000,
                () -> UserManager.instance().getSocketInfo() != null && LoginState.instance().isReal());
        // The logged-in account must be the one saved in the preferences.
        assertEquals("81000001", UserManager.instance().getAccount());
    }
}
