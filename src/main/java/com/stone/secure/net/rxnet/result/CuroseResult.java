/*
 * Holds one entry's ID, title, cover URL, lecturer ID and name, email, level, apply status,
 * creation time and link for Gson. Gson matches each JSON key to the field of the same name unless
 * @SerializedName says otherwise, and CuroseResultList collects these entries.
 */
package com.stone.secure.net.rxnet.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CuroseResult implements Serializable {

    /**
     * Primitive ints read 0 when absent from the input, so a missing level or apply status looks
     * like a real zero.
     */
    private int ID;
    private String Title;
    private String CoverUrl;
    private int LecturerID;
    private String LecturerName;
    private String Email;
    private int Level;
    private int ApplyStatus;
    private String CreateTime;
    /**
     * Maps the JSON key Link onto this lowercase field; without the annotation Gson would look for
     * a key named link.
     */
    @SerializedName("Link")
    private String link;

    public int getID() {
        return ID;
    }

    public int getLevel() {
        return Level;
    }

    public int getApplyStatus() {
        return ApplyStatus;
    }

    public int getLecturerID() {
        return LecturerID;
    }

    public String getTitle() {
        return Title;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public String getLecturerName() {
        return LecturerName;
    }

    public String getEmail() {
        return Email;
    }


    public String getCreateTime() {
        return CreateTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public void setApplyStatus(int applyStatus) {
        ApplyStatus = applyStatus;
    }

    public void setLecturerID(int lecturerID) {
        LecturerID = lecturerID;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setLecturerName(String lecturerName) {
        LecturerName = lecturerName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * No setter exists, so outside this class the link can only be read; its value arrives through
     * the annotated field.
     */
    public String getLink() {
        return link;
    }
}
