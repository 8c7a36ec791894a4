/*
 * Groups three collections: an ArrayList of NewsResult, a List of NewsResult, and a list of
 * FlashNewsResult.FlashNewsEntity items. The getters hand out the stored lists directly, so every
 * holder shares the same list and sees changes to it.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SourceResult implements Serializable {
    private ArrayList<NewsResult> source;
    /**
     * A field named List can sit beside the type java.util.List because Java keeps field names and
     * type names apart. That is also why setList can assign List without this.
     */
    private List<NewsResult> List;

    private List<FlashNewsResult.FlashNewsEntity> data;

    public ArrayList<NewsResult> getSource() {
        return source;
    }

    public void setSource(ArrayList<NewsResult> source) {
        this.source = source;
    }

    public List<NewsResult> getList() {
        return List;
    }

    public void setList(List<NewsResult> list) {
        List = list;
    }

    public List<FlashNewsResult.FlashNewsEntity> getData() {
        return data;
    }

    public void setData(List<FlashNewsResult.FlashNewsEntity> data) {
        this.data = data;
    }


}
