/*
 * Only public fields and no methods; every string and the list start null and t starts false until
 * assigned.
 */
package com.stone.secure.module.trade.bean;

import java.util.List;

public class HistoryRecordDTO {
    public String c;
    public String e;
    public String oe;
    public String os;
    public String pi;
    public String ps;
    public String s;
    public List<String> ss;
    public boolean t;
}
