/*
 * Wraps a list of ImportanceJpResult items in a data field. getData returns the stored list, which
 * is null until set.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.List;

public class VipImportanceJpResult implements Serializable {

    private List<ImportanceJpResult> data;

    public List<ImportanceJpResult> getData() {
        return data;
    }

    public void setData(List<ImportanceJpResult> data) {
        this.data = data;
    }
}
