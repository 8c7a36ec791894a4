/*
 * Hosts CollegeFragment alone in a bare FragmentActivity as a guest and follows its danmu strip,
 * live mark and two entries. The strip's items are read by reflection from DanmuView's private
 * mDatas field. It stays null until the page is scrolled past the banner, so the wait scrolls on
 * every poll. Once filled, the entries must mix the lecturer's name with masked asker names. The
 * interaction entry must start the live room. The quiz entry must raise a dialog for a guest and
 * start nothing.
 */
package com.stone.secure.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.classroom.HSLiveRoomActivity;
import com.stone.secure.module.interactive.Screens;
import com.stone.secure.view.danmu.DanmuBean;
import com.stone.secure.view.danmu.DanmuView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** L1: the College tab (MainActivity's tab 3, CollegeFragment): its danmu strip and its entries. */
@RunWith(AppTestRunner.class)
public class CollegeFragmentTest {

    @SuppressWarnings("unchecked")
    private static List<DanmuBean> playing(DanmuView view) throws Exception {
        // getDeclaredField throws if the field is renamed; the wait below rethrows that as an
        // AssertionError rather than timing out silently.
        Field datas = DanmuView.class.getDeclaredField("mDatas");
        datas.setAccessible(true);
        return (List<DanmuBean>) datas.get(view);
    }

    @Test
    public void theCollegeTabPlaysTheLatestViewpointsAndQuestionsAndOpensItsScreens() throws Exception {
        Screens.startAsGuest();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity main = controller.get();
        CollegeFragment college = new CollegeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, college).commitNow();

        // the danmu starts once the page is scrolled past the banner
        Waits.until("the danmu", 10000, () -> {
            // The scroll is repeated on each poll so it still holds after the fragment's content
            // has loaded and changed height.
            college.nestedScrollView.scrollTo(0, 300);
            try {
                return playing(college.danmuView) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<DanmuBean> danmu = playing(college.danmuView);
        // Ten items are expected from the server's latest viewpoints and questions.
        assertEquals(10, danmu.size());
        boolean lecturer = false;
        boolean asker = false;
        for (DanmuBean b : danmu) {
            // |= keeps a flag true once any item matches, so the order of the items does not
            // matter.
            lecturer |= b.getName().equals("陈明");
            // Asker names are masked as two digits, three asterisks and two digits, e.g.
            // "13***01"; a full number or other masking would not match.
            asker |= b.getName().matches("\\d\\d\\*\\*\\*\\d\\d");
        }
        assertTrue(lecturer && asker);

        // the server's timetable has a class on air all day: 互动 enters the live room
        Waits.until("the live mark", 10000, () -> college.llLive.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tv_interaction).performClick();
        assertEquals(HSLiveRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // asking needs an account: a guest is asked to log in or open one
        Screens.pastDoubleTapGuard();
        main.findViewById(R.id.tv_quiz).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // null shows the quiz tap started no screen behind the dialog.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // With no @After in this class, the activity is torn down here so it does not outlive the
        // test.
        controller.pause().stop().destroy();
    }
}
