/*
 * Bundles the texts, colour values, resource ids and amounts that one activity view needs:
 * headline texts, three icon slots with their values and notice amounts, and step, status and day
 * numbers. Values are collected on the nested Builder, whose chained setters each store one value
 * and return the same builder. build() passes that builder to the private constructor, which
 * copies every field across once. The entity has getters only, so its state is fixed at build
 * time. Any field left unset on the builder arrives as null, 0 or 0.0.
 */
package com.stone.secure.bean;

/**
 * Every field is private and has no setter, and there is no public constructor, so the only way to
 * fill an instance is through Builder.
 */
public class FirstActivityEntity {
    private String title;                  // 主标题
    private String subtitle;                   // 标题副文本
    /**
     * Fields ending in ResId hold int resource ids rather than resolved values; one the builder
     * never set stays 0.
     */
    private int titleColorResId;       // 主标题颜色
    private int subtitleColorResId;    // 副标题颜色
    private int bannerResId;                   // 顶部banner
    private int btnTextResId;         // 初始状态button的文案
    private String bottomTitle;                // 指示器标题
    private String bottomSubtitle;             // 指示器值
    /**
     * These three colours are single values shared by all three icon slots (cash, reward, red
     * packet); there is no per-slot colour.
     */
    private int iconTitleColor; // icon标题颜色
    private int iconValColor;   // icon值颜色
    private int iconBgColor;    // icon背景色
    /**
     * Each of the three slots has the same shape: an int icon, a String value, and a notice title
     * with a double volume. The cash slot alone also carries cashCount.
     */
    private int cashIcon;               // 第1个icon
    private String cashValue;                  // 现金值
    private int cashCount;             // 现金盒子的个数
    /**
     * The notice volumes are doubles while the matching value fields are Strings, so a caller that
     * shows a volume must format it itself; for example, 100.0 becomes the text 100.0 through
     * String.valueOf, with the trailing .0 kept.
     */
    private double cashNoticeVolume;           // 至你手里的资金量
    private String cashNoticeTitle;            // 提示title
    private int rewardIcon;             // 第2个icon
    private String rewardValue;                // 赠金值
    private String rewardNoticeTitle;          // 赠金激活提示
    private double rewardNoticeVolume;         // 激活赠金量
    private int redPacketIcon;          // 第3个icon
    private String redPacketValue;             // 红包值
    private String redPacketNoticeTitle;       // 红包激活提示
    private double redPacketNoticeVolume;      // 激活红包量
    private int firstActivityStep;             // 活动步骤
    private int status;                 // 领取状态
    /**
     * The name existStaus is used the same way by the field, getExistStaus and Builder.existStaus,
     * so a rename must change all three together.
     */
    private int existStaus;             // 0不存在| 1存在
    private int days;                  // 活动时间，多少天


    /**
     * Copies each of the 28 builder fields one for one. A field added to both classes but left out
     * here would silently keep its default in every built entity. Only primitives and String
     * references are copied, so later calls on the same builder do not change an entity already
     * built.
     */
    private FirstActivityEntity(Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.titleColorResId = builder.titleColorResId;
        this.subtitleColorResId = builder.subtitleColorResId;
        this.bannerResId = builder.bannerResId;
        this.btnTextResId = builder.btnTextResId;
        this.bottomTitle = builder.bottomTitle;
        this.bottomSubtitle = builder.bottomSubtitle;
        this.iconTitleColor = builder.iconTitleColor;
        this.iconValColor = builder.iconValColor;
        this.iconBgColor = builder.iconBgColor;
        this.cashIcon = builder.cashIcon;
        this.cashValue = builder.cashValue;
        this.cashCount = builder.cashCount;
        this.cashNoticeVolume = builder.cashNoticeVolume;
        this.cashNoticeTitle = builder.cashNoticeTitle;
        this.rewardIcon = builder.rewardIcon;
        this.rewardValue = builder.rewardValue;
        this.rewardNoticeTitle = builder.rewardNoticeTitle;
        this.rewardNoticeVolume = builder.rewardNoticeVolume;
        this.redPacketIcon = builder.redPacketIcon;
        this.redPacketValue = builder.redPacketValue;
        this.redPacketNoticeTitle = builder.redPacketNoticeTitle;
        this.redPacketNoticeVolume = builder.redPacketNoticeVolume;
        this.firstActivityStep = builder.firstActivityStep;
        this.status = builder.status;
        this.existStaus = builder.existStaus;
        this.days = builder.days;
    }

    /**
     * This is the only way to start an entity: it returns a fresh Builder with every field at its
     * Java default. A typical chain is newBuilder().title(t).days(7).build().
     */
    public static Builder newBuilder() {
        return new Builder();
    }


    /**
     * The getters below only return the stored values and convert nothing; a String getter returns
     * null when the builder never set that value.
     */
    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTitleColorResId() {
        return titleColorResId;
    }

    public int getSubtitleColorResId() {
        return subtitleColorResId;
    }

    public int getBannerResId() {
        return bannerResId;
    }

    public int getBtnTextResId() {
        return btnTextResId;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public String getBottomSubtitle() {
        return bottomSubtitle;
    }

    public int getIconTitleColor() {
        return iconTitleColor;
    }

    public int getIconValColor() {
        return iconValColor;
    }

    public int getIconBgColor() {
        return iconBgColor;
    }

    public int getCashIcon() {
        return cashIcon;
    }

    public String getCashValue() {
        return cashValue;
    }

    public int getCashCount() {
        return cashCount;
    }

    public double getCashNoticeVolume() {
        return cashNoticeVolume;
    }

    public String getCashNoticeTitle() {
        return cashNoticeTitle;
    }

    public int getRewardIcon() {
        return rewardIcon;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public String getRewardNoticeTitle() {
        return rewardNoticeTitle;
    }

    public double getRewardNoticeVolume() {
        return rewardNoticeVolume;
    }

    public int getRedPacketIcon() {
        return redPacketIcon;
    }

    public String getRedPacketValue() {
        return redPacketValue;
    }

    public String getRedPacketNoticeTitle() {
        return redPacketNoticeTitle;
    }

    public double getRedPacketNoticeVolume() {
        return redPacketNoticeVolume;
    }

    public int getFirstActivityStep() {
        return firstActivityStep;
    }

    public int getStatus() {
        return status;
    }

    public int getExistStaus() {
        return existStaus;
    }

    public int getDays() {
        return days;
    }

    /**
     * Mirrors the entity's 28 fields with the same names and types. Its constructor is private, so
     * instances come only from newBuilder().
     */
    public static final class Builder {
        private String title;                  // 主标题
        private String subtitle;                   // 标题副文本
        private int titleColorResId;       // 主标题颜色
        private int subtitleColorResId;    // 副标题颜色
        private int bannerResId;                   // 顶部banner
        private int btnTextResId;         // 初始状态button的文案
        private String bottomTitle;                // 指示器标题
        private String bottomSubtitle;             // 指示器值
        private int iconTitleColor; // icon标题颜色
        private int iconValColor;   // icon值颜色
        private int iconBgColor;    // icon背景色
        private int cashIcon;               // 第1个icon
        private String cashValue;                  // 现金值
        private int cashCount;             // 现金盒子的个数
        private double cashNoticeVolume;           // 至你手里的资金量
        private String cashNoticeTitle;            // 提示title
        private int rewardIcon;             // 第2个icon
        private String rewardValue;                // 赠金值
        private String rewardNoticeTitle;          // 赠金激活提示
        private double rewardNoticeVolume;         // 激活赠金量
        private int redPacketIcon;          // 第3个icon
        private String redPacketValue;             // 红包值
        private String redPacketNoticeTitle;       // 激活红包提示
        private double redPacketNoticeVolume;      // 激活红包量
        private int firstActivityStep;             // 活动步骤
        private int status;                 // 领取状态
        private int existStaus;             // 0不存在| 1存在
        private int days;                  // 活动时间，多少天

        private Builder() {
        }

        /**
         * Each setter overwrites its one field and returns this, so calls can be chained in any
         * order and a repeated call keeps the last value: title("A").title("B") builds with title
         * B. No setter checks its argument.
         */
        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder subtitle(String val) {
            subtitle = val;
            return this;
        }

        public Builder titleColorResId(int val) {
            titleColorResId = val;
            return this;
        }

        public Builder subtitleColorResId(int val) {
            subtitleColorResId = val;
            return this;
        }

        public Builder bannerResId(int val) {
            bannerResId = val;
            return this;
        }

        public Builder btnTextResId(int val) {
            btnTextResId = val;
            return this;
        }

        public Builder bottomTitle(String val) {
            bottomTitle = val;
            return this;
        }

        public Builder bottomSubtitle(String val) {
            bottomSubtitle = val;
            return this;
        }

        public Builder iconTitleColor(int val) {
            iconTitleColor = val;
            return this;
        }

        public Builder iconValColor(int val) {
            iconValColor = val;
            return this;
        }

        public Builder iconBgColor(int val) {
            iconBgColor = val;
            return this;
        }

        public Builder cashIcon(int val) {
            cashIcon = val;
            return this;
        }

        public Builder cashValue(String val) {
            cashValue = val;
            return this;
        }

        public Builder cashCount(int val) {
            cashCount = val;
            return this;
        }

        public Builder cashNoticeVolume(double val) {
            cashNoticeVolume = val;
            return this;
        }

        public Builder cashNoticeTitle(String val) {
            cashNoticeTitle = val;
            return this;
        }

        public Builder rewardIcon(int val) {
            rewardIcon = val;
            return this;
        }

        public Builder rewardValue(String val) {
            rewardValue = val;
            return this;
        }

        public Builder rewardNoticeTitle(String val) {
            rewardNoticeTitle = val;
            return this;
        }

        public Builder rewardNoticeVolume(double val) {
            rewardNoticeVolume = val;
            return this;
        }

        public Builder redPacketIcon(int val) {
            redPacketIcon = val;
            return this;
        }

        public Builder redPacketValue(String val) {
            redPacketValue = val;
            return this;
        }

        public Builder redPacketNoticeTitle(String val) {
            redPacketNoticeTitle = val;
            return this;
        }

        public Builder redPacketNoticeVolume(double val) {
            redPacketNoticeVolume = val;
            return this;
        }

        public Builder firstActivityStep(int val) {
            firstActivityStep = val;
            return this;
        }

        public Builder status(int val) {
            status = val;
            return this;
        }

        public Builder existStaus(int val) {
            existStaus = val;
            return this;
        }

        public Builder days(int val) {
            days = val;
            return this;
        }

        /**
         * Creates a new entity from the builder's current values on every call, so one builder can
         * produce several entities; changes made after a build affect only later builds.
         */
        public FirstActivityEntity build() {
            return new FirstActivityEntity(this);
        }
    }
}
