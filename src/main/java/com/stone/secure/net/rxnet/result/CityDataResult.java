/*
 * Holds a public list of BankListBean records whose fields, IDs and times included, are all
 * strings.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

public class CityDataResult {

    public List<BankListBean> data;

    /**
     * Static, so it can be created without an enclosing CityDataResult.
     */
    public static class BankListBean {

        public String ID;
        public String BankCode;
        public String Code;
        public String BankID;
        public String ProvinceName;
        public String CityName;
        public String Name;
        public String ProvinceID;
        public String CityID;
        public String BankName;
        public String CreateTime;
    }
}
