/*
 * Wraps one list of TabResult items in a data field. The getter returns the stored list itself.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

public class TabListResult {

    private List<TabResult> data;

    public List<TabResult> getData() {
        return data;
    }

    public void setData(List<TabResult> data) {
        this.data = data;
    }


}
