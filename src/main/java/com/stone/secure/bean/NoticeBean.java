/*
 * Collects amounts, exchange rates, tips, payment methods and commission items. Every amount and
 * rate is a String, so callers parse them before doing arithmetic. NoticeChild and both nested
 * classes implement Serializable, which Java serialization of the whole object requires.
 */
package com.stone.secure.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeBean implements Serializable {
    public String CommissionTotal;
    public List<NoticeChild> Tips;
    public String CnyIntAmount;
    public String UsdtQuantity;
    public String CnyAmount;
    public String UsdtActualQuantity;
    public String CnyIntActualAmount;
    public List<PaymentMethodsBean> PaymentMethods;
    public String UsdActualAmount;
    public String UsdAmount;
    public String UsdUsdtExchangeRate;
    public String UsdCnyExchangeRate;
    public String CnyActualAmount;
    public List<CommissionItemsBean> CommissionItems;

    public static class PaymentMethodsBean implements Serializable {
        /**
         * PaymentName : 比特币
         * PaymentMethod : BTC
         */

        public String PaymentName;
        public String PaymentMethod;
    }

    public static class CommissionItemsBean implements Serializable {
        public String Usd;
        public String Memo;
        public String Rate;
    }
}
