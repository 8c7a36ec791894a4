/*
 * Maps a reply whose "data" array holds guide articles onto a list of BeginnerGuideBean, each with
 * its title, cover link, synopsis, view count, post time and the IDs of the previous and next
 * article.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeginnerGuideMultiItem {

    @SerializedName(value = "data")
    public List<BeginnerGuideBean> list;

    public static class BeginnerGuideBean implements Serializable {

        public String nextID;
        /**
         * Fields typed Object take whatever JSON value arrives, so readers must check the runtime
         * type before casting.
         */
        public Object Source;
        public String prveID;
        public String CoverPhotoLink;
        public Object Content;
        public String FTitle;
        public int ViewCount;
        public Object Is_Video;
        public String PostTime;
        public String Synopsis;
        public String Title;
        public String Id;
        public Object WriterName;
    }

}
