/*
 * Wraps a response whose data member is a list of LongAndShortRatioEnity entries. The getter
 * returns the same list reference it was given, not a copy.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

public class LongAndShortRatioResult {

    private List<LongAndShortRatioEnity> data;

    public List<LongAndShortRatioEnity> getData() {
        return data;
    }

    public void setData(List<LongAndShortRatioEnity> data) {
        this.data = data;
    }

}
