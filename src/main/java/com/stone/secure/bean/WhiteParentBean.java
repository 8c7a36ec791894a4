/*
 * Holds two lists. rpList of MarketGroupBean is reached only through its getter and setter, while
 * data of WindVaneBean entries is public. WindVaneBean is static, so it is built without an outer
 * instance.
 */
package com.stone.secure.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc 品种详情维护时间
 */
public class WhiteParentBean {

    private ArrayList<MarketGroupBean> rpList;

    public ArrayList<WindVaneBean> data;  //仅用于全部品种页面



    public static class WindVaneBean implements Serializable {
        public String ID;//": "918582",
        public String VarietyName;//": "上证指数",
        public String Remarks;//": "暂停交易",
        public String UpdateDateTime;//": "2018-01-26 23:00",
        /**
         * SupportNumber and DragValue are kept as text although the samples show numbers, so any
         * arithmetic on them needs parsing first.
         */
        public String SupportNumber;//": 0,
        public String DragValue;//": 930000
        public boolean IsOpen;
    }

    public ArrayList<MarketGroupBean> getRpList() {
        return rpList;
    }

    public void setRpList(ArrayList<MarketGroupBean> rpList) {
        this.rpList = rpList;
    }

}
