/*
 * Opens InteractiveActivity on a chosen tab and inspects the hub's square pages, which it finds
 * through RealTimeAskFragmentTest.squareList and square. With a real account it checks the first
 * row of my questions, posts a follow-up on it and waits for the reloaded list to show the
 * follow-up. A guest instead sees masked account names and no follow-up entry, and gets a login
 * prompt on the my-questions tab. Each test sets the session before calling open(), and the
 * controller is torn down after each test.
 */
package com.stone.secure.module.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** L3: the Q&A square and my questions; a follow-up question on my own question. */
@RunWith(AppTestRunner.class)
public class QuestionAndAnswerSquareFragmentTest {

    private ActivityController<InteractiveActivity> controller;

    /**
     * The tab number goes in as the "type" extra, and the hub is taken as fragment 0 of the
     * activity's manager, so the activity must hold it at that index.
     */
    private InteractiveFragment open(int tab) {
        controller = Robolectric.buildActivity(InteractiveActivity.class, new Intent().putExtra("type", tab)).setup();
        return (InteractiveFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aFollowUpOnMyQuestionShowsUnderIt() {
        Screens.signInReal();
        InteractiveFragment hub = open(2);
        RecyclerView mine = RealTimeAskFragmentTest.squareList(hub, QuestionAndAnswerSquareFragment.MyAsk);
        // The row is looked up by ll_append_ask, so the wait ends only once a row holding that
        // view has been bound.
        Waits.until("my questions", 10000, () -> Screens.row(mine, 0, R.id.ll_append_ask) != null);
        View top = Screens.row(mine, 0, R.id.ll_append_ask);
        assertEquals(View.VISIBLE, top.findViewById(R.id.tv_who).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.ll_append_ask).getVisibility());

        // Tapping the follow-up entry shows the MyAsk page's edit box, and the text is sent from
        // that box's tv_sumbit button.
        top.findViewById(R.id.ll_append_ask).performClick();
        RealTimeAskEditView box = RealTimeAskFragmentTest.square(hub, QuestionAndAnswerSquareFragment.MyAsk).realTimeAskEditView;
        assertEquals(View.VISIBLE, box.getVisibility());
        box.getEditText().setText("那止损放多少合适？");
        box.findViewById(R.id.tv_sumbit).performClick();
        Waits.until("the follow-up", 10000, () -> "追问发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The toast can come before the list reloads, so a second wait polls the first row until
        // its follow-up list holds the text with the #追问# prefix.
        Waits.until("the list to reload", 10000, () -> {
            View row = Screens.row(mine, 0, R.id.ll_list);
            return row != null && Screens.texts(row.findViewById(R.id.ll_list)).contains("#追问#那止损放多少合适？");
        });
    }

    @Test
    public void aGuestSeesMaskedNamesNoFollowUpAndIsAskedToLogInForMyQuestions() {
        Screens.startAsGuest();
        InteractiveFragment hub = open(1);
        RecyclerView square = RealTimeAskFragmentTest.squareList(hub, QuestionAndAnswerSquareFragment.QUESTIONANDANSWERSQUARE);
        Waits.until("the square", 10000, () -> Screens.row(square, 0, R.id.tv_account_name) != null);
        View top = Screens.row(square, 0, R.id.tv_account_name);
        // A masked name is two digits, three asterisks and two digits.
        assertTrue(Screens.text(top, R.id.tv_account_name).matches("\\d\\d\\*\\*\\*\\d\\d"));
        assertEquals(View.GONE, top.findViewById(R.id.ll_append_ask).getVisibility());

        ((android.view.ViewGroup) hub.tablayout.getChildAt(0)).getChildAt(2).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertTrue(Screens.texts(login.getWindow().getDecorView()).contains(controller.get().getString(R.string.login_real_please)));
    }
}
