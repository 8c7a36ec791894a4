/*
 * Wraps a list of PartnerItemBean read from the JSON key List; getList returns null when the
 * response lacks that key.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnerDataBean {
    @SerializedName("List")
    private List<PartnerItemBean> list;

    public List<PartnerItemBean> getList() {
        return list;
    }
}
