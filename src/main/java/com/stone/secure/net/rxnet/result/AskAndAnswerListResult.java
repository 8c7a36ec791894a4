package com.stone.secure.net.rxnet.result;

import java.util.List;

/**
 * One page of the Q&A square.
 */
public class AskAndAnswerListResult {

    /**
     * Null rather than empty when the payload has no items key.
     */
    private List<AskAndAnserResult> items;

    public List<AskAndAnserResult> getItems() {
        return items;
    }

    public void setItems(List<AskAndAnserResult> items) {
        this.items = items;
    }
}
