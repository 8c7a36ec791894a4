/*
 * Wraps a list of account strings. getVIPList returns the stored list itself, which is null until
 * it is set.
 */
package com.stone.secure.bean;

import java.util.List;

/**
 * @desc vip账号列表Bean
 */
public class VIPNumber {
    private List<String> VIPList;

    public List<String> getVIPList() {
        return VIPList;
    }

    public void setVIPList(List<String> VIPList) {
        this.VIPList = VIPList;
    }
}
