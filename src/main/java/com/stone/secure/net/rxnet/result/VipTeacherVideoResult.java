/*
 * Data holder for one item in a multi-item list. It carries a list of VipTeacherGroupVideoResult
 * groups and a list of TeacherVideoResult entries, and it always reports the same item type to the
 * list adapter.
 */
package com.stone.secure.net.rxnet.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class VipTeacherVideoResult implements Serializable, MultiItemEntity {
    public static final int VIDEO = 1;

    private List<VipTeacherGroupVideoResult> List;

    private List<TeacherVideoResult> data;

    public List<VipTeacherGroupVideoResult> getList() {
        return List;
    }

    public void setList(List<VipTeacherGroupVideoResult> list) {
        List = list;
    }

    public List<TeacherVideoResult> getData() {
        return data;
    }

    public void setData(List<TeacherVideoResult> data) {
        this.data = data;
    }

    /**
     * The multi-item adapter picks a layout by this value. Every instance returns VIDEO (1), so
     * all of them use whatever layout is registered for type 1.
     */
    @Override
    public int getItemType() {
        return VIDEO;
    }
}
