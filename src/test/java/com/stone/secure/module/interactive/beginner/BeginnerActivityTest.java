/*
 * Drives the beginner screen as a guest in two modes. With no extra, the guide is shown: tapping a
 * level opens its article list, and a row opens an article detail. With "index" 1, the video
 * lessons are shown in level tabs, and a lesson starts the player. Each step reads the intent that
 * the shadow recorded and builds the next activity from it. The lists arrive from the server
 * asynchronously, so every list check first waits for row 2 to be laid out.
 */
package com.stone.secure.module.interactive.beginner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.interactive.Screens;
import com.stone.secure.module.interactive.VideoPlaybackActivity;
import com.stone.secure.module.me.message.MessageDetailActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** L5 and L6: the beginner guide articles and the video lessons of 交易进阶. */
@RunWith(AppTestRunner.class)
public class BeginnerActivityTest {

    @Before
    public void start() {
        // Clears any stored account and waits for the start-up config, so the lists load for a
        // guest and no earlier login is restored in the middle of the test.
        Screens.startAsGuest();
    }

    /**
     * Reads view id in rows 0 to count-1. Each row must already be laid out, because a missing row
     * gives null from Screens.row and Screens.text then throws. For count 3, callers first wait
     * for row 2.
     */
    private static String[] titles(RecyclerView list, int id, int count) {
        String[] out = new String[count];
        for (int i = 0; i < count; i++) out[i] = Screens.text(Screens.row(list, i, id), id);
        return out;
    }

    @Test
    public void aGuideLevelListsItsArticlesAndOpensOne() {
        BeginnerActivity guide = Robolectric.buildActivity(BeginnerActivity.class).setup().get();
        assertEquals(View.VISIBLE, guide.llBeginner.getVisibility());
        guide.ivGuide2.performClick();
        // The click only records the intent, and getNextStartedActivity pops it from the shadow.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(BeginnerListActivity.class.getName(), next.getComponent().getClassName());

        BeginnerListActivity level = Robolectric.buildActivity(BeginnerListActivity.class, next).setup().get();
        assertEquals("初阶", ((TextView) level.findViewById(R.id.tv_title)).getText().toString());
        // Screens.row stays null until the row holds tv_title, so the list's empty view does not
        // end the wait.
        Waits.until("the articles", 10000, () -> Screens.row(level.recyclerView, 2, R.id.tv_title) != null);
        assertArrayEquals(new String[]{"手数与保证金", "止损与止盈", "挂单的用法"}, titles(level.recyclerView, R.id.tv_title, 3));

        // Row 1 is tapped, so the detail title below must equal the second list entry.
        Screens.row(level.recyclerView, 1, R.id.tv_title).performClick();
        Intent article = shadowOf(level).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, article).setup().get();
        TextView title = detail.findViewById(R.id.tv_msg_title);
        // The detail fetches its article after setup, and the title stays empty until the reply
        // arrives.
        Waits.until("the article", 10000, () -> title.getText().length() > 0);
        assertEquals("止损与止盈", title.getText().toString());
        assertEquals("新手指南", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aVideoLessonPlaysTheServersClip() throws Exception {
        BeginnerActivity lessons = Robolectric.buildActivity(BeginnerActivity.class, new Intent().putExtra("index", 1)).setup().get();
        assertEquals(View.GONE, lessons.llBeginner.getVisibility());
        assertEquals(View.VISIBLE, lessons.fgVideo.getVisibility());
        // fg_video holds the level fragment, and its child fragment 0 is the first tab's lesson
        // list.
        VideoLessonFragment levels = (VideoLessonFragment) lessons.getSupportFragmentManager().findFragmentById(R.id.fg_video);
        RecyclerView first = ((VideoListFragment) levels.getChildFragmentManager().getFragments().get(0)).recycler;
        Waits.until("the lessons", 10000, () -> Screens.row(first, 2, R.id.tv_video_title) != null);
        assertArrayEquals(new String[]{"认识交易软件", "第一笔交易", "什么是点差"}, titles(first, R.id.tv_video_title, 3));

        // The tap goes to img_video inside the row, not to the row itself.
        Screens.row(first, 1, R.id.img_video).findViewById(R.id.img_video).performClick();
        Intent play = shadowOf(lessons).getNextStartedActivity();
        VideoPlaybackActivity player = Robolectric.buildActivity(VideoPlaybackActivity.class, play).setup().get();
        assertEquals("第一笔交易", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        // The custom player's first child is taken as the VideoView. Its shadow records the path
        // it was given, which must equal the intent's "video_url".
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.customPlayer)).getChildAt(0);
        String url = shadowOf(video).getVideoPath();
        assertEquals(play.getStringExtra("video_url"), url);

        // the address serves an mp4 clip
        try (Response clip = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("video/mp4", clip.header("Content-Type"));
            byte[] head = clip.body().bytes();
            // An MP4 file starts with a 4-byte box size followed by the type "ftyp", so bytes 4 to
            // 7 check the body itself, not only the header.
            assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        }
    }

    @Test
    public void eachVideoLevelTabListsItsOwnLessons() {
        BeginnerActivity lessons = Robolectric.buildActivity(BeginnerActivity.class, new Intent().putExtra("index", 1)).setup().get();
        VideoLessonFragment levels = (VideoLessonFragment) lessons.getSupportFragmentManager().findFragmentById(R.id.fg_video);
        ((ViewGroup) levels.tablayout.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(3, levels.viewpagerVideo.getCurrentItem());
        RecyclerView top = null;
        // The list is picked by its "type" argument, 23, rather than by its index in the fragment
        // list.
        for (androidx.fragment.app.Fragment f : levels.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == 23) top = ((VideoListFragment) f).recycler;
        }
        // This copy is needed because top is reassigned in the loop and so cannot be captured by
        // the lambda below.
        RecyclerView list = top;
        Waits.until("the lessons", 10000, () -> Screens.row(list, 2, R.id.tv_video_title) != null);
        assertArrayEquals(new String[]{"资金管理实战", "数据行情策略", "交易系统搭建"}, titles(list, R.id.tv_video_title, 3));
        // A count of exactly 3 means this tab holds only these lessons.
        assertTrue(list.getAdapter().getItemCount() == 3);
    }
}
