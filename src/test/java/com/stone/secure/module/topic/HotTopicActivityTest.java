/*
 * Walks the hot-topic screens under Robolectric. A guest follows a home-screen topic card into
 * HotTopicActivity and is stopped at the vote. A logged-in account votes on topic 6002 and then
 * finds that topic marked in HotTopicHistoryActivity. Each screen is built straight from an
 * Intent, and every check of a list row first waits for the RecyclerView to lay out a child. Login
 * state carries over between tests, so an @After hook logs out any account before the next test
 * begins.
 */
package com.stone.secure.module.topic;

import static com.stone.secure.module.HomeScreens.click;
import static com.stone.secure.module.HomeScreens.logIn;
import static com.stone.secure.module.HomeScreens.text;
import static com.stone.secure.module.HomeScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.database.manager.LoginHelper;
import com.stone.secure.database.manager.LoginState;
import com.stone.secure.module.dialog.ActiveTipDialog;
import com.stone.secure.module.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Hot topics: the home strip opens a topic, a real account votes once and sees the shares, a guest
 * is turned away, and the history lists every topic.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HotTopicActivityTest {

    /**
     * Runs after every test, so the account logged in by the voting test is logged out here and
     * the guest test can start without one.
     */
    @After
    public void logOut() {
        if (!LoginState.instance().isGuest()) LoginHelper.logoutAndExit();
    }

    /**
     * Builds the topic screen directly with the topic number under the same "id" extra that the
     * home card is shown to put in its Intent. setup() takes it through create, start and resume.
     */
    private static HotTopicActivity openTopic(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(HotTopicActivity.class, intent).setup().get();
    }

    /**
     * The topic's header is the list's first child. The tests fetch it again after each action
     * rather than keep a View taken before the list reloaded.
     */
    private static View header(HotTopicActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills only after the topic loads, so reading child 0 before this wait would
        // give null.
        Waits.until("topic", 10000, () -> list != null && list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void homeStripOpensTheTopicAndAGuestCannotVote() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = main.findViewById(R.id.home_recyclerView);
        // The topic strip is a nested RecyclerView inside the home list. Both the strip and at
        // least one card must be laid out before a card can be clicked.
        Waits.until("topic cards", 10000, () -> rows.findViewById(R.id.topicCardViewpager) != null
                && ((RecyclerView) rows.findViewById(R.id.topicCardViewpager).findViewById(R.id.recyclerView)).getChildCount() > 0);
        RecyclerView cards = rows.findViewById(R.id.topicCardViewpager).findViewById(R.id.recyclerView);
        click(cards.getChildAt(0));
        // Robolectric records the Intent but does not start the activity, so the Intent is checked
        // here and then used to build the topic screen by hand.
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(HotTopicActivity.class.getName(), topic.getComponent().getClassName());
        // The first card carries topic 6001. The default of 0 would fail this check if the extra
        // were absent.
        assertEquals(6001, topic.getIntExtra("id", 0));

        HotTopicActivity activity = Robolectric.buildActivity(HotTopicActivity.class, topic).setup().get();
        View header = header(activity);
        assertEquals("美联储本周议息，金价能否突破2350？", text(header, R.id.tvTitle));
        // Kept for comparison after the refused vote: a guest's tap must open ActiveTipDialog and
        // leave both the participant count and the enabled vote button unchanged.
        String joined = text(header, R.id.tvJoin);
        click(header.findViewById(R.id.confirmVote));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActiveTipDialog);
        assertEquals(joined, text(header(activity), R.id.tvJoin));
        assertTrue(header.findViewById(R.id.confirmVote).isEnabled());
    }

    @Test
    public void realAccountVotesOnceAndSeesTheShares() {
        // Voting needs a real account; the @After hook logs it out again.
        logIn("81000001");
        HotTopicActivity activity = openTopic(6002);
        View header = header(activity);
        assertEquals("980人参与", text(header, R.id.tvJoin));
        // Before a vote the second share panel is hidden.
        assertEquals(View.GONE, header.findViewById(R.id.layoutSecond).getVisibility());

        // Picks the second choice before confirming. After the vote that radio stays checked and
        // the other is disabled, so the choice can no longer change.
        click(header.findViewById(R.id.radioNo));
        click(header.findViewById(R.id.confirmVote));
        // counted on the server: 562 for the first view, 419 for the second
        Waits.until("counted", 10000, () -> text(header(activity), R.id.tvJoin).equals("981人参与"));
        // One vote lifts the count from 980 to 981. The header is then read afresh to check the
        // locked state: the button is disabled and reads "已投票".
        View voted = header(activity);
        assertFalse(voted.findViewById(R.id.confirmVote).isEnabled());
        assertEquals("已投票", text(voted, R.id.confirmVote));
        assertTrue(((RadioButton) voted.findViewById(R.id.radioNo)).isChecked());
        assertFalse(voted.findViewById(R.id.radioYes).isEnabled());
        // shares 57.3% and 42.7%, shown rounded to whole percents
        Waits.until("shares", 5000, () -> text(voted.findViewById(R.id.layoutFirst), R.id.tvVotePercent).equals("57.0%")
                && text(voted.findViewById(R.id.layoutSecond), R.id.tvVotePercent).equals("43.0%"));

        HotTopicHistoryActivity history = Robolectric.buildActivity(HotTopicHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The wait accepts either six laid-out rows or at least twelve texts read from the list
        // before rows are inspected.
        Waits.until("history", 10000, () -> list.getChildCount() == 6 || texts(list).size() >= 12);
        // Row 1 is topic 6002, voted on above: it shows the new count of 981 and the joined mark,
        // while row 0 shows no mark.
        View second = list.getChildAt(1);
        assertEquals("白银工业需求大增，银价能否补涨？", text(second, R.id.tvTitle));
        assertEquals("981人已参与", text(second, R.id.tvUserJionCount));
        assertEquals(View.VISIBLE, second.findViewById(R.id.icJoined).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.icJoined).getVisibility());
    }
}
