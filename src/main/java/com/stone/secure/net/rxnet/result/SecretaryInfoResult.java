/*
 * Holds one record's display and contact data as plain fields behind getters and setters: a name,
 * a phrase, a description, several image URLs, a QR code image, an account, working-hours strings
 * and int flags. No method derives or checks anything; each setter stores its argument and each
 * getter returns it. Every field is a String or an int, so the whole object can go through Java
 * serialization. SecretaryResult wraps a list of these records and SecretarySimpleResult wraps a
 * single one.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class SecretaryInfoResult implements Serializable {

    private String Name;
    private String PetPhrase;
    private String Dxplain;
    private String HeadImgUrl2;
    private String HeadImgUrl3;

    private String QRCodeImg;
    private String WechatAccount;

    private String Id;
    /**
     * If this int is never set it stays 0, which the note beside it reads as not added. Only 0 and
     * 1 are named, and nothing here rejects other values.
     */
    private int AddStatus; // 1表示已加  0表示未加

    /**
     * The start and end of the working hours are kept as raw strings. Neither is parsed, and
     * nothing checks that the begin comes before the end.
     */
    private String BeginWorkingHours;
    private String EndWorkingHours;

    private String WorkWeek;


    /**
     * Category is an int that reads 0 until setCategory is called, and no value is given a meaning
     * here.
     */
    private int Category;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * index is declared among the accessors but is an ordinary field. It reads 0 until setIndex is
     * called and is tied to no other field.
     */
    private int index;

    public String getBeginWorkingHours() {
        return BeginWorkingHours;
    }

    public void setBeginWorkingHours(String beginWorkingHours) {
        BeginWorkingHours = beginWorkingHours;
    }

    public String getEndWorkingHours() {
        return EndWorkingHours;
    }

    public void setEndWorkingHours(String endWorkingHours) {
        EndWorkingHours = endWorkingHours;
    }

    public String getWorkWeek() {
        return WorkWeek;
    }

    public void setWorkWeek(String workWeek) {
        WorkWeek = workWeek;
    }

    public int getAddStatus() {
        return AddStatus;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public void setAddStatus(int addStatus) {
        AddStatus = addStatus;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getPetPhrase() {
        return PetPhrase;
    }

    public void setPetPhrase(String value) {
        this.PetPhrase = value;
    }

    public String getDxplain() {
        return Dxplain;
    }

    public void setDxplain(String value) {
        this.Dxplain = value;
    }

    public String getHeadImgUrl2() {
        return HeadImgUrl2;
    }

    public void setHeadImgUrl2(String value) {
        this.HeadImgUrl2 = value;
    }

    public String getHeadImgUrl3() {
        return HeadImgUrl3;
    }

    public void setHeadImgUrl3(String value) {
        this.HeadImgUrl3 = value;
    }

    public String getQRCodeImg() {
        return QRCodeImg;
    }

    public void setQRCodeImg(String value) {
        this.QRCodeImg = value;
    }

    public String getWechatAccount() {
        return WechatAccount;
    }

    public void setWechatAccount(String value) {
        this.WechatAccount = value;
    }

    public String getHeadImgUrl4() {
        return HeadImgUrl4;
    }

    public void setHeadImgUrl4(String value) {
        this.HeadImgUrl4 = value;
    }


    /**
     * HeadImgUrl4 is declared after its accessors, which Java allows. Like HeadImgUrl2 and
     * HeadImgUrl3, it stays null until it is set.
     */
    private String HeadImgUrl4;
}
