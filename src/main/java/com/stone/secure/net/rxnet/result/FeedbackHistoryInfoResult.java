/*
 * Describes one past feedback entry: submitter name, sex, phone, QQ, call time, type description,
 * attachment, state, feedback type ID and text, remarks, submit time, audit opinion, a saved value
 * and a delete flag. Every field has a plain getter and setter with no checks, and
 * FeedbackHistoryResult gathers these entries into a list.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class FeedbackHistoryInfoResult implements Serializable {


    /**
     * ID is a string here, so comparisons between entries are textual, not numeric.
     */
    private String ID;
    private String UserName;
    private String Sex;
    /**
     * Phone and QQ stay strings, so leading zeros survive exactly as received.
     */
    private String Phone;
    private String TypeDes;
    private String CallTime;
    private String QQ;
    private String Attachment;
    /**
     * State and FBTypeID are primitive ints and read 0 when never set, so 0 cannot be told apart
     * from a missing value.
     */
    private int State;
    private int FBTypeID;
    /**
     * FBTypeText sits beside FBTypeID; the class does not keep the two consistent.
     */
    private String FBTypeText;
    private String Remarks;
    private String SubmitTime;
    private String AuditOpinion;
    /**
     * Saved is a string, not a boolean; its meaning is left to callers.
     */
    private String Saved;
    /**
     * Accessed as isDelete() and setDelete(), defaulting to false.
     */
    private boolean isDelete;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getTypeDes() {
        return TypeDes;
    }

    public void setTypeDes(String typeDes) {
        TypeDes = typeDes;
    }

    public String getCallTime() {
        return CallTime;
    }

    public void setCallTime(String callTime) {
        CallTime = callTime;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getFBTypeID() {
        return FBTypeID;
    }

    public void setFBTypeID(int FBTypeID) {
        this.FBTypeID = FBTypeID;
    }

    public String getFBTypeText() {
        return FBTypeText;
    }

    public void setFBTypeText(String FBTypeText) {
        this.FBTypeText = FBTypeText;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getSubmitTime() {
        return SubmitTime;
    }

    public void setSubmitTime(String submitTime) {
        SubmitTime = submitTime;
    }

    public String getAuditOpinion() {
        return AuditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        AuditOpinion = auditOpinion;
    }

    public String getSaved() {
        return Saved;
    }

    public void setSaved(String saved) {
        Saved = saved;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
