/*
 * Row data whose icons are URLs, with a label and a url to open; the constructor always sets the
 * type to customWeb. clickRange is stored as given, with no check against the CLICK_ constants.
 */
package com.stone.secure.view.rowview;

public class CustomRowViewEntity extends BaseRowViewEntity {

    public static final int CLICK_NO_LIMIT = 0;
    public static final int CLICK_LIMIT_REAL = 1;
    public static final int CLICK_LIMIT_DEMO = 2;
    public static final int CLICK_LIMIT_ALL = 3;
    public String label;
    public String url; //如果用webview显示的话 需要加载的url

    /**
     * 图标
     */
    public String leftIconUrl;
    public String rightIconUrl;
    public String title;  //显示的标题
    public int clickRange;

    public CustomRowViewEntity(String imgUrl, String title, String rightIconUrl, String label, String url, int clickRange) {
        leftIconUrl = imgUrl;
        this.title = title;
        this.rightIconUrl = rightIconUrl;
        this.label = label;
        this.url = url;
        this.type = RowViewType.customWeb;
        this.clickRange = clickRange;
    }
}
