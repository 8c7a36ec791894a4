package com.stone.secure.net.rxnet.result;

import java.util.List;

/**
 * One page of the teachers' real-time viewpoints.
 */
public class RealTimeAskListResult {

    /**
     * Null rather than empty when the payload has no items key.
     */
    private List<RealTimeAskResult> items;

    public List<RealTimeAskResult> getItems() {
        return items;
    }

    public void setItems(List<RealTimeAskResult> items) {
        this.items = items;
    }
}
