/*
 * Holds one post with its lecturer name and image, symbol and symbol name, title, content,
 * direction, time description, image URLs and encouragement count, plus three boolean state flags.
 * Every member is a plain field behind a getter and setter, and nothing is computed. For example,
 * changing canEncourage never updates encouragements, and changing encouragements never updates
 * canEncourage.
 */
package com.stone.secure.net.rxnet.result;

public class RealTimeAskResult {

    private String direction;
    private String lecturerImgUrl;
    private String content;
    private String symbol;
    private String symbolName;
    private String timeDescribe;
    private String title;
    private String lecturerName;
    /**
     * Primitive counters and flags read 0 or false when unset, while the String fields read null.
     */
    private int encouragements;
    private int id;
    /**
     * getImgUrls returns this same array, and setImgUrls stores the caller's array. Writing into
     * either array therefore changes what the object holds.
     */
    private String[] imgUrls;
    private boolean canEncourage;
    /**
     * refreshEnd, refreshErr and isPreFrist start false and are independent of each other; setting
     * one does not clear another.
     */
    private boolean refreshEnd;
    private boolean refreshErr;
    private boolean isPreFrist;

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getTimeDescribe() {
        return timeDescribe;
    }

    public void setTimeDescribe(String timeDescribe) {
        this.timeDescribe = timeDescribe;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEncouragements() {
        return encouragements;
    }

    public void setEncouragements(int encouragements) {
        this.encouragements = encouragements;
    }

    public boolean isCanEncourage() {
        return canEncourage;
    }

    public void setCanEncourage(boolean canEncourage) {
        this.canEncourage = canEncourage;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String[] getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String[] imgUrls) {
        this.imgUrls = imgUrls;
    }

    public boolean isRefreshEnd() {
        return refreshEnd;
    }

    public void setRefreshEnd(boolean refreshEnd) {
        this.refreshEnd = refreshEnd;
    }

    public boolean isRefreshErr() {
        return refreshErr;
    }

    public void setRefreshErr(boolean refreshErr) {
        this.refreshErr = refreshErr;
    }

    public boolean isPreFrist() {
        return isPreFrist;
    }

    /**
     * The setter setPreFrist pairs with the getter isPreFrist, so bean tools see a single property
     * named preFrist.
     */
    public void setPreFrist(boolean preFrist) {
        isPreFrist = preFrist;
    }

    public String getLecturerImgUrl() {
        return lecturerImgUrl;
    }

    public void setLecturerImgUrl(String lecturerImgUrl) {
        this.lecturerImgUrl = lecturerImgUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
