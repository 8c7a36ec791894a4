package com.stone.secure.bean;

import java.io.Serializable;

public class VideoListEntity implements Serializable {

    /**
     * CultureName : zh
     * CultureDisplayName : 简体中文
     * ID : 4610ef26-3055-4d2d-9018-90159b5b89ed
     * Title : 聊聊双十一
     * Content : 如何快速掌握重要的外汇知识？
     * DisplayOrder : -10
     * CreationTime : 2018-10-31T16:21:50.38+08:00
     */

    public String cultureName;
    public String cultureDisplayName;
    public String id;
    public String title;
    public String content;
    public String videoUrl;
    public String imgCover;
    /**
     * As a String, "-10" and "2" sort as text, not as numbers.
     */
    public String displayOrder;
    public String creationTime;
}
