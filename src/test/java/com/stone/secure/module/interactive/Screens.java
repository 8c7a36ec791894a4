package com.stone.secure.module.interactive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.database.manager.UserManager;
import com.stone.secure.net.rxnet.RxHttpManager;

import java.util.ArrayList;
import java.util.List;

/** What the college tests share: signing in and reading the screens. */
public final class Screens {
    private Screens() {
    }

    /**
     * Starts the app as a guest: the stored account and user type outlive a test (UserManager and
     * LoginState keep their preferences in statics), and a stored login would be logged in again
     * when the start-up config arrives. Call first, before the main looper runs.
     */
    public static void startAsGuest() {
        UserManager.instance().clearAccountInfo();
        LoginState.instance().setUserType(LoginState.TYPE_GUEST);
        Waits.until("the app config", 10000, () -> RxHttpManager.apiCallBack == null);
    }

    /**
     * Starts as a guest, then signs in as the seed real account 81000001 the way the app stores a
     * completed login.
     */
    public static void signInReal() {
        startAsGuest();
        LoginHelper.socketLoginSuccess("", "abc12345", true, "81000001", "", false, 0);
    }

    /**
     * Lets the clock pass the screens' double-tap guards: isDoubleClick drops taps closer than
     * 500 ms on the wall clock, ButterKnife's debouncer drops taps until the main looper has run.
     */
    public static void pastDoubleTapGuard() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * The laid-out row at position of a list, or null while it is not there or is still the
     * list's empty view (a row is known by the view id it must hold).
     */
    public static View row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null || holder.itemView.findViewById(id) == null ? null : holder.itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
