/*
 * Wraps an ArrayList of VipTeacherParenResult entries in a StarTeacher field. Each entry holds one
 * VipTeacherResult under Info.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class VipTeacherListResult implements Serializable {

    public ArrayList<VipTeacherParenResult> getStarTeacher() {
        return StarTeacher;
    }

    public void setStarTeacher(ArrayList<VipTeacherParenResult> value) {
        this.StarTeacher = value;
    }

    private ArrayList<VipTeacherParenResult> StarTeacher;

}
