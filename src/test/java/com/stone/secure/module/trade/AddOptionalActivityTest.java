/*
 * Checks the Market tab's watch list and the AddOptionalActivity screen reached from the list's
 * footer. For a guest the list is the ChooseManager store; for a logged-in account it is a custom
 * group on the server. Two helpers reach into live views: row finds a laid-out row by its
 * displayed name, and page switches the add screen's tab and returns the RecyclerView of the page
 * on screen. In each test a symbol is toggled by clicking its row, the add screen is left with
 * back, and the watch list is checked again. The guest test also shows that back is refused once
 * the list is empty. The account test logs in itself and logs out in finally.
 */
package com.stone.secure.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.bean.CustomGroupBean;
import com.stone.secure.database.manager.ChooseManager;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.module.login.helper.ILoginStatusListener;
import com.stone.secure.module.login.helper.LoginRequestHelper;
import com.stone.secure.module.main.MainActivity;
import com.stone.secure.net.Api;
import com.stone.secure.net.rxnet.RxHttpManager;
import com.stone.secure.net.rxnet.callback.CommonObjCallback;
import com.stone.secure.net.socket.GuestLogin;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Q4: symbols added to the watch list from the Market tab: a guest's kept on the device, an account's on the server. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddOptionalActivityTest {

    /**
     * Scans only children the RecyclerView has laid out, so a row scrolled off screen gives null;
     * callers that need the end of the list scroll there first. Matching is on the exact tv_name
     * text, such as "欧元/美元", and the first match wins.
     */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** The visible page's list of the add screen. */
    static RecyclerView page(AddOptionalActivity activity, int index) {
        // The tab layout's child 0 is taken as the strip holding one view per tab. Clicking the
        // view at index selects that tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        // The wait ends only once the ViewPager reports the chosen page as current, so the search
        // below runs against the new position.
        Waits.until("page " + index, 5000, () -> ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager_market)).getCurrentItem() == index);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewpager_market);
        // A ViewPager keeps neighbouring pages laid out side by side, and the one whose left edge
        // equals the scroll offset is on screen. With pages W wide, page 1 sits at left W while
        // scrollX is W.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) return child.findViewById(R.id.recycleView);
        }
        // Reached when no laid-out child lines up with the scroll offset.
        throw new AssertionError("no page " + index);
    }

    @Test
    public void guestAddsASymbolAndCannotEmptyTheList() {
        // The guest session must be ready before the stored watch list is touched.
        GuestLogin.await();
        // Iterates over a copy of the names, so each remove cannot disturb the loop. The main
        // screen then starts from an empty store, the state in which it seeds the list.
        for (String s : new ArrayList<>(ChooseManager.instance().getAllName())) ChooseManager.instance().remove(s);
        // The "tag" extra of 1 opens MainActivity on the Market tab, whose recycle_choise list is
        // the watch list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tag", 1)).setup().get();
        RecyclerView watch = main.findViewById(R.id.recycle_choise);
        // the first start fills the watch list with the first whitelist group
        Waits.until("seeded watch list", 10000, () -> watch.getAdapter().getItemCount() == 5 && row(watch, "伦敦金") != null);

        // The footer is the last adapter position, 4 for five items. Its first child is the
        // control that opens the add screen.
        ViewGroup footer = (ViewGroup) watch.getLayoutManager().findViewByPosition(watch.getAdapter().getItemCount() - 1);
        footer.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddOptionalActivity.class.getName(), next.getComponent().getClassName());
        AddOptionalActivity add = Robolectric.buildActivity(AddOptionalActivity.class, next).setup().get();

        // Page 1 of the add screen holds the forex rows; page 0 holds the metals used below.
        RecyclerView forex = page(add, 1);
        Waits.until("forex rows", 5000, () -> row(forex, "欧元/美元") != null);
        // A click toggles the symbol in ChooseManager at once, before the screen is left; "欧元/美元"
        // is stored as EURUSD.
        row(forex, "欧元/美元").performClick();
        assertTrue(ChooseManager.instance().contains("EURUSD"));

        add.onBackPressed();
        assertTrue(add.isFinishing());
        // The new row may lie below the visible area, so each check scrolls to the last position
        // before searching the laid-out rows.
        Waits.until("EURUSD in the watch list", 5000, () -> {
            watch.scrollToPosition(watch.getAdapter().getItemCount() - 1);
            return row(watch, "欧元/美元") != null;
        });

        // removing every symbol is refused on leaving
        AddOptionalActivity again = Robolectric.buildActivity(AddOptionalActivity.class, next).setup().get();
        row(page(again, 1), "欧元/美元").performClick();
        RecyclerView metals = page(again, 0);
        for (String name : new String[]{"伦敦金", "伦敦银", "黄金/美元", "白银/美元"}) {
            Waits.until(name, 5000, () -> row(metals, name) != null);
            row(metals, name).performClick();
        }
        assertTrue(ChooseManager.instance().getAll().isEmpty());
        again.onBackPressed();
        // With an empty store, back does not finish the screen and a dialog is shown instead.
        assertFalse(again.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAccountsWatchListIsItsGroupOnTheServer() {
        GuestLogin.await();
        Waits.until("start-up config", 20000, () -> Api.BaseDefaultApi.TRADESERVERS.get(0).startsWith("ws://127.0.0.1"));
        // A one-element array so the anonymous listener can set it. It is set on success and on
        // failure alike, and the wait below also demands a USDJPY quote, so a failed login ends in
        // a timeout rather than an early pass.
        boolean[] done = new boolean[1];
        LoginRequestHelper login = new LoginRequestHelper(RuntimeEnvironment.getApplication());
        // register before the login and unRegister after the wait tie the listener to this one
        // login.
        login.register();
        login.login(false, "52000001", "abc12345", new ILoginStatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(Exception e) {
                done[0] = true;
            }
        });
        Waits.until("demo login", 20000, () -> done[0] && SymbolManager.instance().getQuote("USDJPY") != null);
        login.unRegister();
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tag", 1)).setup();
            RecyclerView watch = controller.get().findViewById(R.id.recycle_choise);
            // every account starts with the server's default group
            Waits.until("the account's group", 10000, () -> watch.getAdapter().getItemCount() == 4
                    && row(watch, "伦敦金") != null && row(watch, "欧元/美元") != null);

            ViewGroup footer = (ViewGroup) watch.getLayoutManager().findViewByPosition(3);
            footer.getChildAt(0).performClick();
            AddOptionalActivity add = Robolectric.buildActivity(AddOptionalActivity.class,
                    shadowOf(controller.get()).getNextStartedActivity()).setup().get();
            RecyclerView forex = page(add, 1);
            Waits.until("forex rows", 5000, () -> row(forex, "美元/日元") != null);
            // Unlike a guest's, this add is sent to the server. The count reaches 5 only after the
            // server group holds it and the screen reads the group again.
            row(forex, "美元/日元").performClick();
            add.onBackPressed();
            assertTrue(add.isFinishing());

            // the add goes to the server on a request of its own: the next visit sees it once there
            String[] group = {""};
            // Keeps at most one request in flight: it is set before sending and cleared by either
            // callback, so a failed answer, or one without USDJPY yet, leads to a fresh request on
            // a later check.
            boolean[] asking = new boolean[1];
            Waits.until("USDJPY in the server's group", 10000, () -> {
                if (!asking[0]) {
                    asking[0] = true;
                    RxHttpManager.getCustomGroup(new CommonObjCallback<CustomGroupBean>(CustomGroupBean.class) {
                        @Override
                        public void onSuccess(CustomGroupBean bean) {
                            group[0] = bean.getUserSymbols();
                            asking[0] = false;
                        }

                        @Override
                        public void onFailure(Exception e) {
                            asking[0] = false;
                        }
                    });
                }
                return group[0].contains("USDJPY");
            });
            // Pausing and resuming the main screen is the step the test relies on to have the
            // watch list read the server's group again.
            controller.pause().resume();
            Waits.until("USDJPY from the server's group", 10000, () -> {
                watch.scrollToPosition(watch.getAdapter().getItemCount() - 1);
                return watch.getAdapter().getItemCount() == 5 && row(watch, "美元/日元") != null;
            });
        } finally {
            // Runs even when a wait fails, so the account is not left logged in for the next test.
            LoginHelper.logoutAndExit();
        }
    }
}
