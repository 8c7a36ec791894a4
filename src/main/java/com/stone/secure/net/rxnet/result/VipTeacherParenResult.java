/*
 * Wraps one VipTeacherResult under Info. VipTeacherListResult keeps a list of these wrappers.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class VipTeacherParenResult implements Serializable {

    public VipTeacherResult getInfo() {
        return Info;
    }

    public void setInfo(VipTeacherResult value) {
        this.Info = value;
    }

    private VipTeacherResult Info;

}
