/*
 * Combines one pushed item's content with three flags and a set of trading fields. The flags start
 * false and are changed only through their setters. ID, PushUrl, PushTitle and PushContent are
 * public yet also have getters and setters, while the trailing fields are reached only directly.
 */
package com.stone.secure.net.rxnet.result;

public class DailySolutionItemResult {
 /**
  * These start false explicitly, matching the Java default, so a freshly built item reports every
  * flag as false.
  */
 private boolean refreshEnd = false;
 private boolean isPreFirst = false;
 private boolean refreshErr = false;

    public boolean isRefreshEnd() {
        return refreshEnd;
    }

    public void setRefreshEnd(boolean refreshEnd) {
        this.refreshEnd = refreshEnd;
    }

    public boolean isPreFirst() {
        return isPreFirst;
    }

    /**
     * Sets the field isPreFirst; the setter drops the is prefix, so the pair reads isPreFirst()
     * and setPreFirst().
     */
    public void setPreFirst(boolean preFirst) {
        isPreFirst = preFirst;
    }

    public boolean isRefreshErr() {
        return refreshErr;
    }

    public void setRefreshErr(boolean refreshErr) {
        this.refreshErr = refreshErr;
    }

    /**
     * Public and accessor-backed at once: a write through either path changes the same field.
     */
    public String ID;
    public String PushUrl;
    public String PushTitle;
    public String PushContent;
    /**
     * CreateDateTime has no accessors and is separate from the private CreateTime below; the class
     * does not keep the two in step.
     */
    public String CreateDateTime;
    private String CreateTime;
    private String DisplayTime;
    private String ScrType;
    private String PushContentWithoutTag;
    /**
     * ContentType defaults to 0 when never set.
     */
    private int ContentType;
    private String Thumbnail;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPushUrl() {
        return PushUrl;
    }

    public void setPushUrl(String pushUrl) {
        PushUrl = pushUrl;
    }

    public String getPushTitle() {
        return PushTitle;
    }

    public void setPushTitle(String pushTitle) {
        PushTitle = pushTitle;
    }

    public String getPushContent() {
        return PushContent;
    }

    public void setPushContent(String pushContent) {
        PushContent = pushContent;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDisplayTime() {
        return DisplayTime;
    }

    public void setDisplayTime(String displayTime) {
        DisplayTime = displayTime;
    }

    public String getScrType() {
        return ScrType;
    }

    public void setScrType(String scrType) {
        ScrType = scrType;
    }

    public String getPushContentWithoutTag() {
        return PushContentWithoutTag;
    }

    public void setPushContentWithoutTag(String pushContentWithoutTag) {
        PushContentWithoutTag = pushContentWithoutTag;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    /**
     * Reached only by direct field access; SymbolType and Digs read 0 when unset.
     */
    public String TradeSymbolEn;
    public String TradeSymbolZh;
    public int SymbolType;
    public String OpeningPeriod;
    public String Pressure;
    public String Brace;
    public int Digs;
    public String Viewpoint;
    public String Content;

}
