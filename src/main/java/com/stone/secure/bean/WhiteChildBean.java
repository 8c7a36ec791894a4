/*
 * Holds one selectable item whose Value and Name JSON keys fill PdMT4Name and PdMT4ChName.
 * isSelected has no annotation and starts false.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

public class WhiteChildBean {


    /**
     * Code : JP225
     * Name : 日经225
     * DragValue : 999
     */
    @SerializedName("Value")
    public String PdMT4Name;
    @SerializedName("Name")
    public String PdMT4ChName;

    public boolean isSelected;
}
