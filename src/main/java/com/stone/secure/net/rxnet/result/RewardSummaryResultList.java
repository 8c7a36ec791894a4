/*
 * Wraps a list of RewardSummaryResult under data and hands back the same list reference.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

public class RewardSummaryResultList {


    private List<RewardSummaryResult> data;

    public List<RewardSummaryResult> getData() {
        return data;
    }

    public void setData(List<RewardSummaryResult> data) {
        this.data = data;
    }
}
