/*
 * Carries one point-history entry: an icon reference, a rule description, the creation time as
 * text and an integer point amount, all set together by the constructor.
 */
package com.stone.secure.module.me.integral.bean;

public class IntegralDetaiResult {
    private String Icon;
    private String RuleDesc;
    private String CreateDateTime;
    private int Integral;

    public IntegralDetaiResult(String icon, String ruleDesc, String createDateTime, int integral) {
        Icon = icon;
        RuleDesc = ruleDesc;
        CreateDateTime = createDateTime;
        Integral = integral;
    }

    /**
     * The accessor pair is named for an icon URL but reads and writes the Icon field, so a bean
     * property iconUrl maps onto Icon.
     */
    public String getIconUrl() {
        return Icon;
    }

    public void setIconUrl(String iconUrl) {
        Icon = iconUrl;
    }

    public String getRuleDesc() {
        return RuleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        RuleDesc = ruleDesc;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }
}
