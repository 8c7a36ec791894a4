/*
 * Describes one custom app item: integer range and section, and string title, icon, subtitle,
 * sub-image, link and sort value, each behind a plain getter and setter. CustomAppResult lists
 * these items.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class CustomAppInfoResult implements Serializable {


    /**
     * Range and Section default to 0 when never set.
     */
    private int Range;
    private int Section;
    private String Title;
    private String Icon;
    private String SubTitle;
    private String SubImage;
    private String Link;
    /**
     * Sort is a string, so if items are compared by it as text, "10" sorts before "9" unless the
     * caller parses it.
     */
    private String Sort;

    public int getRange() {
        return Range;
    }

    public void setRange(int range) {
        Range = range;
    }

    public int getSection() {
        return Section;
    }

    public void setSection(int section) {
        Section = section;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getSubImage() {
        return SubImage;
    }

    public void setSubImage(String subImage) {
        SubImage = subImage;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }
}
