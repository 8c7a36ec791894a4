/*
 * Generic paged reply for Gson: items may arrive under the "data" key or the "List" key, each
 * filling its own list, and PageInfo carries page index, size, total count and total pages.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * base Bean
 */
public class BaseWrapper<T> {

    @SerializedName("data")
    public List<T> data;
    @SerializedName("List")
    public List<T> list;
    @SerializedName("PageInfo")
    public PageInfo pageInfo;

    public static class PageInfo {
        /**
         * Integer rather than int, so a key absent from the JSON stays null instead of reading as
         * 0.
         */
        @SerializedName("PageIndex")
        public Integer pageIndex;
        @SerializedName("PageSize")
        public Integer pageSize;
        @SerializedName("TotalCount")
        public Integer totalCount;
        @SerializedName("TotalPage")
        public Integer totalPage;
    }
}
