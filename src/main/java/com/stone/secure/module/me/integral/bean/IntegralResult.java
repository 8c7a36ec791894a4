/*
 * Models a points response as public fields with no behaviour: rule settings and counts at the top
 * level, the available point balance, an account summary, and two lists of one row type.
 * IntegralRuleResult serves both point-history rows and task rows, and the detail and task
 * adapters read different subsets of its fields.
 */
package com.stone.secure.module.me.integral.bean;

import java.io.Serializable;
import java.util.List;

public class IntegralResult {

    public String id;
    public String pointFlag;
    public String numRequire;
    public String dayNumLimit;
    public String turntableurl;
    public String singleGrant;
    public String isEnable;
    public String requirenum;
    public String awardnum;
    public String eventName;
    public String eventType;
    public String updateDate;
    public String group;
    public int count;
    public double availablePoints;
    public AccountResult account;
    /**
     * list and tasklist share a row type. The detail adapter reads createDate, pointName,
     * eventType and amount, while the task adapter reads taskDescribe, buttonName, hrefObject and
     * isfirst.
     */
    public List<IntegralRuleResult> list;
    public List<IntegralRuleResult> tasklist;
    public int isfirst;

    /**
     * Serializable, like IntegralRuleResult, so an instance can be put into an Intent or Bundle
     * extra. Every field here is a String or boolean.
     */
    public static class AccountResult implements Serializable{
        public String id;
        public boolean isNewRecord;
        public String name;
        public String account;
        public String mobile;
        public String email;
        public String authenticationMethod;
        public String mtGroup;
        public String accountLevel;
        public String accountStatus;
        public String isBankStatus;
        public String role;
    }

    /**
     * Codes such as eventType and hrefObject are strings, so checks must use string equality, as
     * the adapters do with "2".equals(...).
     */
    public static class IntegralRuleResult implements Serializable {
        public String id;
        public String pointEventId;
        public String taskName;
        public String taskDescribe;
        public String buttonName;
        public String eventType;
        public String amount;
        public String hrefUrl;
        public String hrefObject;
        public String mtGroup;
        public String userName;
        public String account;
        public String accountLevel;
        public double requiredPoints;
        public String silverSpreadOffer;
        public String goldSpreadOffer;
        public String liquidationRatio;
        public String mtUsoilGroup;
        /**
         * The task adapter treats 1 as completed when hrefObject is "2".
         */
        public int isfirst;
        public String createDate;
        public String updateDate;
        public String remarks;
        public String isEnable;
        public String pointName;
        public String isNewRecord;
    }
}
