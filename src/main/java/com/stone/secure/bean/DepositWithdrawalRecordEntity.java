/*
 * Models a CRM deposit and withdrawal reply: a success flag and message, with nested types for a
 * page of records, paging counts and an ID-name status pair. DataBean holds the page info, a total
 * and the source list; each record carries its IDs, bill and order numbers, amounts in several
 * forms and a display flag.
 */
package com.stone.secure.bean;

import java.util.List;

/**
 * crm 出入金信息
 */
public class DepositWithdrawalRecordEntity {

    public boolean IsSuccess;
    /**
     * Message and Status are typed Object, so their runtime type depends on the data put in them
     * and must be checked before a cast.
     */
    public Object Message;

    public static class StatusBean {
        public int ID;
        public String UName;
    }

    public static class DataBean {

        public PageBean page;
        public double total;
        public List<DepositWithdrawalRecordBean> source;

        public static class PageBean {

            public int PageIndex;
            public int PageSize;
            public int TotalRecord;
            public int TotalPage;
        }

        public static class DepositWithdrawalRecordBean {

            public long ID;
            public String Name;
            public String BillNo;
            public String CreateDate;
            public Object Status;
            public boolean IsDelete;
            public String DepdraType;
            public String DepdraMonitorStatus;
            public String RmbMoney;
            public String GbMoney;
            /**
             * MjMoney and MjDeductMoney are doubles while RmbMoney and GbMoney are strings, so
             * mixing them in arithmetic requires parsing.
             */
            public double MjMoney;
            public double MjDeductMoney;
            public String DepdraName;
            public String OrderNumber;
            public String Account;
            //是否可以显示
            public boolean isShow;
        }
    }
}
