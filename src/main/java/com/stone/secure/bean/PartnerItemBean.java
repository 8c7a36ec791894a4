/*
 * Holds one item with an id, title, description, image URL and link URL, each bound to a
 * capitalized JSON key by @SerializedName. It has getters only, so through this class values come
 * only from parsing and cannot be changed later.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

public class PartnerItemBean {
    @SerializedName("Description")
    private String description;
    @SerializedName("Id")
    private int id;
    @SerializedName("ImgUrl")
    private String imgUrl;
    @SerializedName("LinkUrl")
    private String linkUrl;
    @SerializedName("Title")
    private String title;


    public String getDescription() {
        return description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
