/*
 * Models notification settings as a list of blocks, where each block holds sub-categories with a
 * subscribe flag. Gson's @SerializedName maps the keys BlockId, CategotyLists, CategoryID and
 * IsSubscribe onto fields with different Java names. Those annotation values, not the field names,
 * are what must match the payload. Integer constants at the end give fixed block and sub-category
 * numbers.
 */
package com.stone.secure.net.rxnet.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeSettingsResult {
    private List<NoticeSettingsEntity> data;

    public List<NoticeSettingsEntity> getData() {
        return data;
    }

    public void setData(List<NoticeSettingsEntity> data) {
        this.data = data;
    }

    public static class NoticeSettingsEntity {
        /**
         * The Java field name differs from the key. Renaming the field keeps the mapping, but
         * changing the annotation value breaks it.
         */
        @SerializedName("BlockId")
        private int categoryType;
        @SerializedName("CategotyLists")
        private List<SubCategory> SubCategotyLists;


        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public List<SubCategory> getSubCategotyLists() {
            return SubCategotyLists;
        }

        public void setSubCategotyLists(List<SubCategory> subCategotyLists) {
            SubCategotyLists = subCategotyLists;
        }

        public static class SubCategory {
            /**
             * Read back through getSubCategoryID, while the payload key stays CategoryID.
             */
            @SerializedName("CategoryID")
            private int SubCategoryID;
            @SerializedName("IsSubscribe")
            private boolean IsSubscribe;

            public int getSubCategoryID() {
                return SubCategoryID;
            }

            public void setSubCategoryID(int subCategoryID) {
                SubCategoryID = subCategoryID;
            }

            /**
             * The getter is isSubscribe for the field IsSubscribe, so the bean property is named
             * subscribe.
             */
            public boolean isSubscribe() {
                return IsSubscribe;
            }

            public void setSubscribe(boolean subscribe) {
                IsSubscribe = subscribe;
            }
        }

    }

    /**
     * 行情通知
     */
    public static final int CATEGORYTYPE_QUOTATION_NOTICE = 1;
    /**
     * 系统通知
     */
    public static final int CATEGORYTYPE_SYSTEM_NOTICE = 2;
    /**
     * The sub-category numbers here are 4, 5, 6 and 12. A new constant needs a value not already
     * taken among them.
     */
    public static final int SUBCATEGORYID_DAY_DATA = 6;
    /**
     * 直播视频提醒
     */
    public static final int SUBCATEGORYID_LIVE_VIDEO_REMIND = 4;
    /**
     * 每日操作策略
     */
    public static final int SUBCATEGORYID_TRADE_STRATEGY = 5;
    /**
     * 官方消息
     */
    public static final int SUBCATEGORYID_OFFICIAL_MSG =12;
}
