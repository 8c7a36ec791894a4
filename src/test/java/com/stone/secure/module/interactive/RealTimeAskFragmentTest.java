/*
 * Opens the Q&A hub on tab 0 with a signed-in real account, finds RealTimeAskFragment among the
 * hub's child fragments and waits for its list to show viewpoints. One test likes the first
 * viewpoint and checks that the count rises by exactly one across a redraw, a repeated tap and a
 * reload from the server. The other asks a question on the second viewpoint and follows the hub to
 * the Q&A square. squareList and square find a square page by its TYPE argument and are also used
 * by the other hub tests in this package.
 */
package com.stone.secure.module.interactive;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** L2: the viewpoint stream of the Q&A hub (tab 实时提问): like a viewpoint, ask on one. */
@RunWith(AppTestRunner.class)
public class RealTimeAskFragmentTest {

    private ActivityController<InteractiveActivity> controller;
    private FragmentActivity activity;
    private RealTimeAskFragment stream;
    private RecyclerView list;

    @Before
    public void openTheStream() {
        Screens.signInReal();
        controller = Robolectric.buildActivity(InteractiveActivity.class, new Intent().putExtra("type", 0)).setup();
        activity = controller.get();
        // The hub is fragment 0 of the activity and its pages live in its child manager, so the
        // stream is picked out by type from there; if nothing matches, stream stays null and the
        // next line fails.
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof RealTimeAskFragment) stream = (RealTimeAskFragment) page;
        }
        list = stream.recyclerView;
        // The wait ends once row 0 has bound tv_zan_num, which means the viewpoints have arrived.
        Waits.until("the viewpoints", 10000, () -> Screens.row(list, 0, R.id.tv_zan_num) != null);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void likingAViewpointRaisesItsCountOnce() {
        View row = Screens.row(list, 0, R.id.tv_zan_num);
        // The count is read as an integer, and every later check compares against before + 1
        // turned back into text.
        int before = Integer.parseInt(Screens.text(row, R.id.tv_zan_num));
        row.findViewById(R.id.ll_zan).performClick();
        Waits.until("the like", 10000, () -> Screens.text(Screens.row(list, 0, R.id.tv_zan_num), R.id.tv_zan_num).equals(String.valueOf(before + 1)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // drawn again from the list's data, as after scrolling away and back: the new count
        list.getAdapter().notifyDataSetChanged();
        Waits.until("the redrawn row", 5000, () -> Screens.row(list, 0, R.id.tv_zan_num) != null);
        assertEquals(String.valueOf(before + 1), Screens.text(Screens.row(list, 0, R.id.tv_zan_num), R.id.tv_zan_num));

        Screens.pastDoubleTapGuard();
        Screens.row(list, 0, R.id.tv_zan_num).findViewById(R.id.ll_zan).performClick();
        // A second tap is refused with a toast and leaves the count unchanged, so a viewpoint can
        // be liked once.
        assertEquals("已经点过赞了，亲～", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), Screens.text(Screens.row(list, 0, R.id.tv_zan_num), R.id.tv_zan_num));

        // reloaded from the server: the same top row (marked "no news"), its count kept, liked
        stream.refreshlayout.autoRefresh();
        Waits.until("the reload", 10000, () -> Screens.row(list, 0, R.id.ll_refresh_end).findViewById(R.id.ll_refresh_end).getVisibility() == View.VISIBLE);
        TextView count = Screens.row(list, 0, R.id.tv_zan_num).findViewById(R.id.tv_zan_num);
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        assertEquals(activity.getColor(R.color.mainCenter), count.getCurrentTextColor());
    }

    @Test
    public void aQuestionOnAViewpointGoesToTheSquareUnderIt() {
        View row = Screens.row(list, 1, R.id.tv_zan_num);
        // The viewpoint's text is kept so it can be compared later with the 原观点 line under the new
        // question.
        String viewpoint = Screens.text(row, R.id.tv_content);
        row.findViewById(R.id.ll_ask).performClick();
        RealTimeAskEditView box = activity.findViewById(R.id.re_editext);
        assertEquals(View.VISIBLE, box.getVisibility());

        // The text is typed with leading and trailing spaces, and the square later shows it
        // without them.
        box.getEditText().setText("  这个位置可以加仓吗？ ");
        Screens.pastDoubleTapGuard();
        box.findViewById(R.id.tv_sumbit).performClick();
        Waits.until("the answer", 10000, () -> "提问发送成功!".equals(ShadowToast.getTextOfLatestToast()));

        // the hub turns to the Q&A square, which reloads with the new question on top
        InteractiveFragment hub = (InteractiveFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Page 1 of the hub's view pager is the Q&A square.
        assertEquals(1, hub.viewpager.getCurrentItem());
        RecyclerView square = squareList(hub, QuestionAndAnswerSquareFragment.QUESTIONANDANSWERSQUARE);
        Waits.until("the new question", 10000, () -> {
            View top = Screens.row(square, 0, R.id.tv_ask_content);
            return top != null && Screens.text(top, R.id.tv_ask_content).equals("这个位置可以加仓吗？");
        });
        View top = Screens.row(square, 0, R.id.tv_ask_content);
        assertEquals("原观点：" + viewpoint, Screens.text(top, R.id.tv_viewpoint));
        assertEquals(View.VISIBLE, top.findViewById(R.id.tv_who).getVisibility());
    }

    /**
     * Returns the list of the page that square finds, so a missing page fails the same way.
     */
    static RecyclerView squareList(InteractiveFragment hub, int type) {
        return square(hub, type).recyclerView;
    }

    /** The hub's Q&A square page (QUESTIONANDANSWERSQUARE) or my-questions page (MyAsk). */
    static QuestionAndAnswerSquareFragment square(InteractiveFragment hub, int type) {
        // Searches the hub's child fragments for the square page whose TYPE argument equals type;
        // every QuestionAndAnswerSquareFragment checked must have arguments, or getInt is called
        // on null.
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (f instanceof QuestionAndAnswerSquareFragment && f.getArguments().getInt(QuestionAndAnswerSquareFragment.TYPE) == type) {
                return (QuestionAndAnswerSquareFragment) f;
            }
        }
        // When no page matches, the test fails with the requested type in the message.
        throw new AssertionError("no page " + type);
    }
}
