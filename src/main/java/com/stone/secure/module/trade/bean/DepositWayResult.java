/*
 * Carries a list of deposit methods, each describing one entry by function id, title and subtitle,
 * icons, a link and descriptive text. The outer object only wraps the list and prints it. Callers
 * can tell a bank-transfer entry or wallet entry apart by comparing FunctionID with the two string
 * constants.
 */
package com.stone.secure.module.trade.bean;

import java.io.Serializable;
import java.util.List;

public class DepositWayResult implements Serializable{

    /**
     * Null until setData is called; getData returns the stored reference itself.
     */
    private List<DepositWayItem> data;

    public List<DepositWayItem> getData() {
        return data;
    }

    public void setData(List<DepositWayItem> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DepositWayResult{" +
                "data=" + data +
                '}';
    }

    /**
     * Every field is a plain string, flag or list with a matching getter and setter.
     */
    public static class DepositWayItem  implements Serializable {
        /**
         * String ids, so compare with equals against FunctionID rather than ==.
         */
        public  static final String FUN_ID_BANK_REMITTANCE = "3";//银行卡转账ID
        public  static final String FUN_ID_MAYI_WALLET = "6";//电子钱包ID

        //功能栏的ID
        private String FunctionID;
        /**
         * Starts as the empty string, so getSubtitle does not return null unless null is set; the
         * other strings start null.
         */
        private String Subtitle = "";//副标题
        //功能栏的标题
        private String Title;
        //钱包是否显示领取彩金
        private boolean IsMYWalletShowGetGift;
        //申请彩金ICON
        private String GetCreditMoneyIconUrl;
        //链接Url
        private String Url;
        //文案描述
        private String Descrption;
        //充值标题的ICON
        private String DepositIconUrl;
        //支付方式的ICON集合
        private List<String> PayWayIconUrls;

        public String getSubtitle() {
            return Subtitle;
        }

        public void setSubtitle(String subtitle) {
            Subtitle = subtitle;
        }

        public String getFunctionID() {
            return FunctionID;
        }

        public void setFunctionID(String functionID) {
            FunctionID = functionID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        /**
         * Accessor pair is isMYWalletShowGetGift and setMYWalletShowGetGift, without the leading
         * Is of the field; it defaults to false.
         */
        public boolean isMYWalletShowGetGift() {
            return IsMYWalletShowGetGift;
        }

        public void setMYWalletShowGetGift(boolean MYWalletShowGetGift) {
            IsMYWalletShowGetGift = MYWalletShowGetGift;
        }

        public String getGetCreditMoneyIconUrl() {
            return GetCreditMoneyIconUrl;
        }

        public void setGetCreditMoneyIconUrl(String getCreditMoneyIconUrl) {
            GetCreditMoneyIconUrl = getCreditMoneyIconUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getDescrption() {
            return Descrption;
        }

        public void setDescrption(String descrption) {
            Descrption = descrption;
        }

        public String getDepositIconUrl() {
            return DepositIconUrl;
        }

        public void setDepositIconUrl(String depositIconUrl) {
            DepositIconUrl = depositIconUrl;
        }

        public List<String> getPayWayIconUrls() {
            return PayWayIconUrls;
        }

        public void setPayWayIconUrls(List<String> payWayIconUrls) {
            PayWayIconUrls = payWayIconUrls;
        }

        /**
         * Subtitle is not included in this text.
         */
        @Override
        public String toString() {
            return "DepositWayItem{" +
                    "FunctionID='" + FunctionID + '\'' +
                    ", Title='" + Title + '\'' +
                    ", IsMYWalletShowGetGift=" + IsMYWalletShowGetGift +
                    ", GetCreditMoneyIconUrl='" + GetCreditMoneyIconUrl + '\'' +
                    ", Url='" + Url + '\'' +
                    ", Descrption='" + Descrption + '\'' +
                    ", DepositIconUrl='" + DepositIconUrl + '\'' +
                    ", PayWayIconUrls=" + PayWayIconUrls +
                    '}';
        }
    }
}
