/*
 * Checks how FlashNewsResult.getSortSources turns a flat, unsorted list of flash-news items into
 * one result per calendar day, ordered by the chosen TimeComparator. The two helpers build items
 * from "yyyy-MM-dd HH:mm:ss" strings and read the times back out, so each assertion compares plain
 * string lists. The descending case expects the newest day and item first, and the ascending case
 * the reverse. The last case checks the clock-time helpers and the null-input path.
 */
package com.stone.secure.net.rxnet.result;

import static org.junit.Assert.assertEquals;

import com.stone.secure.AppTestRunner;
import com.stone.secure.net.rxnet.result.FlashNewsResult.FlashNewsEntity;
import com.stone.secure.net.rxnet.result.FlashNewsResult.TimeComparator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** How the flash-news list groups its items by day and orders days and items. */
@RunWith(AppTestRunner.class)
public class FlashNewsResultTest {

    /**
     * Builds one entity per time string, in argument order, with a context taken from its time so
     * the items differ; the tests pass times out of order on purpose.
     */
    private static List<FlashNewsEntity> news(String... times) {
        List<FlashNewsEntity> list = new ArrayList<>();
        for (String time : times) {
            FlashNewsEntity e = new FlashNewsEntity();
            e.setTime(time);
            e.setContext("at " + time);
            list.add(e);
        }
        return list;
    }

    private static List<String> times(List<FlashNewsEntity> list) {
        List<String> times = new ArrayList<>();
        for (FlashNewsEntity e : list) times.add(e.getTime());
        return times;
    }

    @Test
    public void descendingPutsTheNewestDayAndItemFirst() {
        // Five items on three days, given unsorted: two on 03-02, two on 03-01 and one on 02-29,
        // so three day groups are expected.
        List<FlashNewsResult> days = FlashNewsResult.getSortSources(news("2024-03-01 09:30:00", "2024-03-02 08:00:00",
                "2024-03-01 18:05:10", "2024-03-02 23:59:59", "2024-02-29 12:00:00"), TimeComparator.CONDITION_DESC);

        assertEquals(3, days.size());
        assertEquals("2024-03-02", days.get(0).getTime());
        assertEquals("2024-03-01", days.get(1).getTime());
        assertEquals("2024-02-29", days.get(2).getTime());
        // The day key "2024-03-02" is expected split into zero-padded string parts: "2024", "03"
        // and "02".
        assertEquals("2024", days.get(0).getYear());
        assertEquals("03", days.get(0).getMonth());
        assertEquals("02", days.get(0).getDay());
        assertEquals(List.of("2024-03-02 23:59:59", "2024-03-02 08:00:00"), times(days.get(0).getDatas()));
        assertEquals(List.of("2024-03-01 18:05:10", "2024-03-01 09:30:00"), times(days.get(1).getDatas()));
    }

    @Test
    public void ascendingPutsTheOldestFirst() {
        // 07:00 is passed after 08:00 on 03-02, so ascending order must reorder the items inside a
        // day, not only the days.
        List<FlashNewsResult> days = FlashNewsResult.getSortSources(news("2024-03-02 08:00:00", "2024-03-01 18:05:10",
                "2024-03-02 07:00:00"), TimeComparator.CONDITION_ASC);

        assertEquals("2024-03-01", days.get(0).getTime());
        assertEquals(List.of("2024-03-02 07:00:00", "2024-03-02 08:00:00"), times(days.get(1).getDatas()));
    }

    @Test
    public void itemTimeShowsAsClockTime() {
        assertEquals("18:05:10", FlashNewsResult.dateFormat(FlashNewsResult.timeStamp2Date("2024-03-01 18:05:10", ""), "HH:mm:ss"));
        // A null list is expected to give an empty result, not null.
        assertEquals(0, FlashNewsResult.getSortSources(null, TimeComparator.CONDITION_DESC).size());
    }
}
