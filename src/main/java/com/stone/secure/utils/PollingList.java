/*
 * Hands out consecutive pages of count items from a list and wraps back to the start after the
 * last page.
 */
package com.stone.secure.utils;

import java.util.List;

public class PollingList {
    private List list;
    private int count;
    private int next = 0;

    public PollingList(List list, int count) {
        this.list = list;
        this.count = count;
    }

    public List next() {
        if (SysUtil.isEmpty(list)) return null;

        // Example with size 5 and count 2: the pages are [0,2), then [2,4), then [4,5), after
        // which next resets to 0. Each page is a subList view backed by the original list.
        next += count;
        int size = list.size();
        List<List> subList;
        if (size > next) {
            subList = list.subList(next - count, next);
        } else {
            subList = list.subList(next - count, list.size());
            next = 0;
        }
        return subList;
    }
}
