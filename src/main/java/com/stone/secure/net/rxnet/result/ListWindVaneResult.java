/*
 * Wraps a list of WindWineResult entries under data, and is Serializable.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.List;

public class ListWindVaneResult implements Serializable {

    private List<WindWineResult> data;

    public List<WindWineResult> getData() {
        return data;
    }

    public void setData(List<WindWineResult> data) {
        this.data = data;
    }
}
