/*
 * Gson target for one JSON record. It carries an id, an open flag, a variety name, two numeric
 * values, creation and update times and authors, and remarks. Each field is bound to a capitalized
 * JSON key through its @SerializedName annotation.
 */
package com.stone.secure.net.rxnet.result;

import com.google.gson.annotations.SerializedName;

public class WindWineResult {

    /**
     * Gson matches JSON keys to the annotation strings, not to the Java field names. Renaming a
     * field keeps the wire format, but editing an annotation string changes which key fills that
     * field.
     */
    @SerializedName("ID")
    private int id;
    /**
     * If the key is missing from the JSON, Gson leaves the field at its default value, here false.
     */
    @SerializedName("IsOpen")
    private boolean isopen;
    @SerializedName("VarietyName")
    private String varietyname;
    /**
     * DragValue and SupportNumber are read as doubles, so JSON numbers with or without a fraction
     * both fit.
     */
    @SerializedName("DragValue")
    private double dragvalue;
    @SerializedName("SupportNumber")
    private double supportnumber;
    /**
     * The create and update times stay as raw strings, and no date parsing happens here.
     */
    @SerializedName("CreateDateTime")
    private String createdatetime;
    @SerializedName("CreateAuthor")
    private String createauthor;
    @SerializedName("UpdateDateTime")
    private String updatedatetime;
    @SerializedName("UpdateAuthor")
    private String updateauthor;
    @SerializedName("Remarks")
    private String remarks;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    /**
     * The getter uses a get prefix instead of is. Gson reads the fields directly, so the name of
     * this accessor does not affect parsing.
     */
    public boolean getIsopen() {
        return isopen;
    }

    public void setVarietyname(String varietyname) {
        this.varietyname = varietyname;
    }

    public String getVarietyname() {
        return varietyname;
    }

    public void setDragvalue(double dragvalue) {
        this.dragvalue = dragvalue;
    }

    public double getDragvalue() {
        return dragvalue;
    }

    public void setSupportnumber(double supportnumber) {
        this.supportnumber = supportnumber;
    }

    public double getSupportnumber() {
        return supportnumber;
    }

    public void setCreatedatetime(String createdatetime) {
        this.createdatetime = createdatetime;
    }

    public String getCreatedatetime() {
        return createdatetime;
    }

    public void setCreateauthor(String createauthor) {
        this.createauthor = createauthor;
    }

    public String getCreateauthor() {
        return createauthor;
    }

    public void setUpdatedatetime(String updatedatetime) {
        this.updatedatetime = updatedatetime;
    }

    public String getUpdatedatetime() {
        return updatedatetime;
    }

    public void setUpdateauthor(String updateauthor) {
        this.updateauthor = updateauthor;
    }

    public String getUpdateauthor() {
        return updateauthor;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }
}
