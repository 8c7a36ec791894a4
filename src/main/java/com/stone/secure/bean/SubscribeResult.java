/*
 * Maps a small JSON reply whose keys t and r fill Type and Result through Gson.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

public class SubscribeResult {

    /**
     * t : 14
     * r : 0
     */

    @SerializedName("t")
    public int Type;
    @SerializedName("r")
    public int Result;
}
