/*
 * Holds one address entry (id, account, name, remark, address, default flag) plus a data list of
 * ReceiptAddressDataBean, which repeats the same six fields without a list of its own. Both
 * classes are Serializable and use public fields.
 */
package com.stone.secure.bean;

import java.io.Serializable;
import java.util.List;

public class ReceiptAddressBean implements Serializable {

    public String Id;
    public String Account;
    public String Name;
    public String Remark;
    public String Address;
    public boolean IsDefault;
    public List<ReceiptAddressDataBean> data;


    public static class ReceiptAddressDataBean implements Serializable {

        public String Id;
        public String Account;
        public String Name;
        public String Remark;
        public String Address;
        public boolean IsDefault;
    }
}
