/*
 * Drives the information screen tab by tab against the stub server. Each test opens the activity
 * on one tab index, finds that tab's fragment, and waits for the asynchronous loads to fill its
 * list. The tests check paging on scroll, the ordering and headers of flash news, moving between
 * calendar days, and the intents that open an article, an analysis or a video. They read the rows
 * through the shared HomeScreens helpers.
 */
package com.stone.secure.module.news;

import static com.stone.secure.module.HomeScreens.click;
import static com.stone.secure.module.HomeScreens.scrollToEnd;
import static com.stone.secure.module.HomeScreens.text;
import static com.stone.secure.module.HomeScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stone.secure.AppTestRunner;
import com.stone.secure.R;
import com.stone.secure.Waits;
import com.stone.secure.module.interactive.VideoPlaybackActivity;
import com.stone.secure.module.me.message.MessageDetailActivity;
import com.stone.secure.module.news.adapter.FlashNewsListAdapter;
import com.stone.secure.net.rxnet.result.FlashNewsResult;
import com.stone.secure.net.rxnet.result.TeacherVideoResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The "市场信号&资讯" screen and its tabs against stubs/server: hot news, flash news, the economic
 * calendar, the daily analysis and the trading-opportunity videos.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InformationActivityTest {

    /**
     * The tab_index extra picks the tab shown first: these tests use 0 calendar, 1 flash news, 2
     * daily analysis, 4 trading videos and 5 hot news. setup() takes the activity through create,
     * start and resume, so its fragments are attached by the time the method returns.
     */
    private InformationActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class).putExtra("tab_index", tab);
        return Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
    }

    /**
     * Several tabs can be the same fragment class, so a non-null category also compares the
     * fragment's CATEGORY_TITLE argument. A null category takes the first fragment of that class.
     * If nothing matches, the test fails with the class name.
     */
    private static Fragment page(InformationActivity activity, Class<?> type, String category) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (category == null || category.equals(f.getArguments().getString("CATEGORY_TITLE")))) return f;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static View scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper lets the scroll and layout run; without it the view holder lookup
        // returns null and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call fetches the view fresh, because recycled rows can be rebound; this is why the
        // grey check rescrolls instead of reusing the earlier row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hotNewsListPagesOnScrollAndOpensTheArticle() {
        InformationActivity activity = open(5);
        RecyclerView list = page(activity, NewsListFragment.class, "热点新闻").getView().findViewById(R.id.recycleview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // At least five rows means the first page of five has arrived.
        Waits.until("first page", 10000, () -> adapter.getData().size() >= 5);
        assertEquals("美联储官员：通胀回落仍需时间，降息不宜操之过急", text(list.getChildAt(0), R.id.tv_news));
        assertEquals("来源:财经日报", text(list.getChildAt(0), R.id.tv_name));

        // pages of 5: each time the list ends on screen the next page comes in after it
        int shown = adapter.getData().size();
        scrollToEnd(list);
        Waits.until("next page", 10000, () -> adapter.getData().size() == shown + 5);
        assertEquals("黄金ETF持仓连续两周增加", ((com.stone.secure.net.rxnet.result.NewsResult) adapter.getData().get(9)).getTitle());

        // a tapped article opens and its title turns grey
        View first = scrollTo(list, 0);
        click(first.findViewById(R.id.ll_content));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("detailId"));
        // A tapped article's title is redrawn in #999999, and the rebound row must show it.
        assertEquals(Color.parseColor("#999999"), ((TextView) scrollTo(list, 0).findViewById(R.id.tv_news)).getCurrentTextColor());

        MessageDetailActivity article = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        // The detail screen loads the article by the detailId extra; its title appearing anywhere
        // in the window counts as loaded.
        Waits.until("article", 10000, () -> texts(article.getWindow().getDecorView()).contains("美联储官员：通胀回落仍需时间，降息不宜操之过急"));
    }

    @Test
    public void flashNewsAreGroupedByDayNewestFirst() {
        InformationActivity activity = open(1);
        RecyclerView list = page(activity, NewsFlashFragment.class, null).getView().findViewById(R.id.recycleview);
        FlashNewsListAdapter adapter = (FlashNewsListAdapter) list.getAdapter();
        // At least two day groups are needed so the ordering loop below compares at least one
        // pair.
        Waits.until("flash news", 10000, () -> adapter.getGroupCount() > 1);

        List<FlashNewsResult> days = adapter.getDatas();
        for (int i = 1; i < days.size(); i++) {
            // Each day must be strictly newer than the next, so two groups with equal times fail.
            assertTrue(days.get(i - 1).getTime().compareTo(days.get(i).getTime()) > 0);
        }
        // the first row is the newest flash under today's header
        List<String> screen = texts(list);
        // On screen the day header comes first and the month label second; the text at index 3 is
        // the newest flash of that day, and the text at index 2 is not checked.
        assertEquals(days.get(0).getDay(), screen.get(0));
        assertTrue(screen.get(1).endsWith("月"));
        assertEquals("【美联储】美联储主席表示，货币政策将保持足够限制性，直到有信心通胀持续回到2%。", screen.get(3));
    }

    @Test
    public void calendarShowsTheChosenDaysEvents() {
        InformationActivity activity = open(0);
        View page = page(activity, CalendarFragment.class, null).getView();
        ListView list = page.findViewById(R.id.listview);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar date = Calendar.getInstance();
        assertEquals(day.format(date.getTime()), text(page, R.id.tv_date));
        // the server dates its events in its own zone (GMT+8): step from the device's day to the server's today
        SimpleDateFormat serverDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        serverDay.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Strings in yyyy-MM-dd order sort by date, so signum gives -1, 0 or 1. For example, at
        // 20:00 UTC on a device in UTC, GMT+8 is already 04:00 the next day, so step is 1 and the
        // next-day button is tapped once.
        int step = Integer.signum(serverDay.format(date.getTime()).compareTo(day.format(date.getTime())));
        if (step != 0) click(page.findViewById(step > 0 ? R.id.tv_next_day : R.id.tv_pre_day));
        // The device-zone calendar moves by the same step, so the date label can be checked
        // against it.
        date.add(Calendar.DAY_OF_MONTH, step);
        assertEquals(day.format(date.getTime()), text(page, R.id.tv_date));
        // The server has five events for its own today.
        Waits.until("today's events", 10000, () -> list.getCount() == 5);

        // yesterday's events are all published: values and influence are shown
        click(page.findViewById(R.id.tv_pre_day));
        date.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(day.format(date.getTime()), text(page, R.id.tv_date));
        // Both counts are awaited so the three rows exist as child views before getChildAt(0)
        // reads them.
        Waits.until("yesterday's events", 10000, () -> list.getCount() == 3 && list.getChildCount() == 3);
        View cpi = list.getChildAt(0);
        assertEquals("中国11月CPI年率", text(cpi, R.id.tv_news));
        assertEquals("已公布", text(cpi, R.id.tv_publish));
        assertEquals("-0.5%", text(cpi, R.id.tv_gongbu));
        assertEquals("利空 金银", text(cpi, R.id.btn_type));
        assertEquals(View.VISIBLE, cpi.findViewById(R.id.btn_type).getVisibility());

        // tomorrow's are not: no value yet, no influence badge
        click(page.findViewById(R.id.tv_next_day));
        click(page.findViewById(R.id.tv_next_day));
        Waits.until("tomorrow's events", 10000, () -> list.getCount() == 2 && list.getChildCount() == 2);
        assertEquals("未公布", text(list.getChildAt(0), R.id.tv_publish));
        assertEquals("--", text(list.getChildAt(0), R.id.tv_gongbu));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.btn_type).getVisibility());
    }

    @Test
    public void dailyAnalysisListsAndOpensTheAnalysis() {
        InformationActivity activity = open(2);
        RecyclerView list = page(activity, DailySolutionFragment.class, null).getView().findViewById(R.id.recycle);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 analyses.
        Waits.until("first page", 10000, () -> adapter.getData().size() == 20);
        assertEquals("【震荡偏多】伦敦金", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("压力：2345/2352   撑力：2318/2310", text(list.getChildAt(0), R.id.tv_content));

        scrollToEnd(list);
        // The second page brings only 2 more, so 22 is the full list.
        Waits.until("last page", 10000, () -> adapter.getData().size() == 22);

        click(scrollTo(list, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // detailType 4 tells the detail screen to show an analysis, using the detailId extra.
        assertEquals(4, detail.getIntExtra("detailType", 0));
        assertEquals("3001", detail.getStringExtra("detailId"));
        MessageDetailActivity analysis = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        Waits.until("analysis", 10000, () -> texts(analysis.getWindow().getDecorView()).contains("伦敦金"));
    }

    @Test
    public void tradingVideosPageByRecordAndRefreshReplaces() throws Exception {
        // Videos are paged from the last record shown, not by page number.
        InformationActivity activity = open(4);
        View page = page(activity, TradingOpportunityFragment.class, null).getView();
        RecyclerView list = page.findViewById(R.id.recycleview);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<TeacherVideoResult, ?> adapter = (BaseQuickAdapter<TeacherVideoResult, ?>) list.getAdapter();
        Waits.until("first videos", 10000, () -> adapter.getData().size() == 5);
        assertEquals("4001", adapter.getData().get(0).getId());

        // the next page starts after the fifth video, and the last one is short
        scrollToEnd(list);
        // Four more arrive after the five already shown: the sixth video, id 4006, comes right
        // after the fifth, and the short page is the last.
        Waits.until("more videos", 10000, () -> adapter.getData().size() == 9);
        assertEquals("4006", adapter.getData().get(5).getId());

        // a refresh puts the first page back in place of the list (the end still on screen loads the next page after it)
        ((SmartRefreshLayout) page.findViewById(R.id.refreshlayout)).autoRefresh();
        // The first item's refresh-end flag marks the refresh as finished.
        Waits.until("refreshed", 10000, () -> adapter.getData().get(0).isRefreshEnd());
        // A refresh puts the first five back. If the list end is still on screen, the second page
        // is loaded right after, so 9 items with 4006 at index 5 also passes.
        assertTrue(adapter.getData().size() == 5 || adapter.getData().size() == 9 && "4006".equals(adapter.getData().get(5).getId()));
        assertEquals("4001", adapter.getData().get(0).getId());
        assertFalse(adapter.getData().get(0).isPreFrist());

        click(scrollTo(list, 0).findViewById(R.id.rl_content));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlaybackActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("非农前瞻：黄金多空关键位一览", video.getStringExtra("title"));
        // the address serves an mp4 clip
        try (Response clip = new OkHttpClient().newCall(new Request.Builder().url(video.getStringExtra("video_url")).build()).execute()) {
            assertEquals("video/mp4", clip.header("Content-Type"));
            assertEquals("ftyp", new String(clip.body().bytes(), 4, 4, "US-ASCII"));
        }
    }
}
