/*
 * Gson-mapped discussion topic with title, content, flags, times, two vote ratios, short and full
 * viewpoints, lecturer comments and the current user's poll. Fields use boxed types, so any key
 * missing from the JSON leaves null rather than 0 or false. Readers must check for null before
 * unboxing. BuySellScale.getSymbol is the only method with logic.
 */
package com.stone.secure.bean.topic;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.bean.BaseEntity;

import java.util.List;

public class TopicEntity extends BaseEntity {

    @SerializedName("ID")
    public Integer id;
    @SerializedName("Title")
    public String title;
    @SerializedName("Content")
    public String content;
    @SerializedName("IsShowHistory")//是否显示历史
    public Boolean isShowHistory;
    @SerializedName("IsTop")//是否置顶
    public Boolean isTop;
    /**
     * The JSON key "StartTime" is bound to the field createTime, so reading createTime gives the
     * start time.
     */
    @SerializedName("StartTime")//开始时间
    public String createTime;
    @SerializedName("UpdateTime")//更新时间
    public String updateTime;
    @SerializedName("CUserCount")//参与人数
    public Integer joinedUsersCount;
    /**
     * Both ratios arrive as Float and are stored as sent, with no check that they add up to any
     * total.
     */
    @SerializedName("CRatio1")//看涨百分比
    public Float votedScaleYes;
    @SerializedName("CRatio2")//看跌百分比
    public Float votedScaleNo;
    @SerializedName("BuySellScale")//投票
    public BuySellScale buySellScale;
    @SerializedName("SmallViewpoint1")//短线观点1
    public String smallViewpoint1;
    @SerializedName("SmallViewpoint2")//短线观点2
    public String smallViewpoint2;
    @SerializedName("FullViewpoint1")//全程观点1
    public String fullViewpoint1;
    @SerializedName("FullViewpoint2")//全程观点2
    public String fullViewpoint2;
    @SerializedName("LecturerComment")
    public List<LecturerComment> lecturerComment;
    @SerializedName("UserPoll")
    public UserPoll userVote;//用户投票信息

    public static class UserPoll {

        @SerializedName("IsPoll")
        public Boolean isVote;
        @SerializedName("PollResults")//结果
        public Integer voteResults;
        @SerializedName("PollResultsText")
        public String voteResultsText;
    }

    public static class BuySellScale {

        @SerializedName("IsShow")
        public Boolean isShow;
        @SerializedName("Symbol")
        public String symbol;

        /**
         * Uses android.text.TextUtils.equals, which accepts null, so a null symbol matches neither
         * case and null is returned. An exact match of "GOLD" or "SILVER" returns the helper's
         * result for a fixed literal, and any other value comes back unchanged.
         */
        public String getSymbol() {
            if (TextUtils.equals(symbol, "GOLD")) {
                // The fully qualified name is needed because android.text.TextUtils is already
                // imported under the same simple name.
                return com.stone.secure.utils.TextUtils.Base64BaseToDefaultApi("5Lym5pWm6YeR");
            } else if (TextUtils.equals(symbol, "SILVER")) {
                return com.stone.secure.utils.TextUtils.Base64BaseToDefaultApi("5Lym5pWm6ZO2");
            }
            return symbol;
        }
    }

    /**
     * Holds one lecturer comment with its own id, times and top flag. The nested Lecturer holds
     * the author's profile fields.
     */
    public static class LecturerComment {

        @SerializedName("ID")
        public Integer id;
        @SerializedName("Lecturer")
        public Lecturer lecturer;
        @SerializedName("Comment")
        public String comment;
        @SerializedName("CreateTime")
        public String createTime;
        @SerializedName("UpdateTime")
        public String updateTime;
        @SerializedName("IsTop")
        public Boolean isTop;

        public static class Lecturer {

            @SerializedName("ID")
            public Integer id;
            @SerializedName("Name")
            public String name;
            @SerializedName("NickName")
            public String nickName;
            @SerializedName("RateWin")
            public String reteWin;
            @SerializedName("HeadImg")
            public String portarit;
            @SerializedName("QRCodeImg")
            public String qrCode;
        }
    }
}
