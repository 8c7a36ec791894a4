/*
 * Wraps a list of HotActivityResult entries under data; the getter returns null until a list is
 * set.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class HotActivityListResult implements Serializable {


    private ArrayList<HotActivityResult> data;

    public ArrayList<HotActivityResult> getData() {
        return data;
    }

    public void setData(ArrayList<HotActivityResult> data) {
        this.data = data;
    }
}
