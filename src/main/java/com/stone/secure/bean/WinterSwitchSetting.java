/*
 * Holds a list of WinterSwitchBean. The getter returns it directly, or null if it was never set.
 */
package com.stone.secure.bean;

import java.util.List;

public class WinterSwitchSetting {
    List<WinterSwitchBean> RpList;

    public List<WinterSwitchBean> getWinterSwitchBeans() {
        return RpList;
    }
}
