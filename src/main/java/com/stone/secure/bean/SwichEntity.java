/*
 * Carries a numeric scenario plus text fields for data, push flag, push type, detail id, url,
 * source type and symbol. Every field is public and also has a getter and setter, so both ways of
 * access touch the same value.
 */
package com.stone.secure.bean;

/**
 * @desc 详情页开关实体类
 */
public class SwichEntity {

    /**
     * scenario : 14
     * ispush : true
     * pushtype : 001
     * detailId : 1245
     * url : str
     * srctype : 0
     * symbol : JP225
     */
    public int scenario;
    /**
     * data has no counterpart in the sample above and stays null unless it is set.
     */
    public String data;
    /**
     * ispush is text, not a boolean, so a sample value of true is held as the string "true" and
     * any check must compare strings.
     */
    public String ispush;
    public String pushtype;
    public String detailId;
    public String url;
    public String srctype;
    public String symbol;

    public int getScenario() {
        return scenario;
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getIspush() {
        return ispush;
    }

    public void setIspush(String ispush) {
        this.ispush = ispush;
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getSrctype() {
        return srctype;
    }

    public void setSrctype(String srctype) {
        this.srctype = srctype;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
