/*
 * Serializable price-alert record that stores symbol, price, condition, command, expiry and status
 * values exactly as given. It does no validation or conversion, and Price stays a string, so
 * callers parse it themselves.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class PriceWarningResult  implements Serializable {

    /**
     * Residue is a long, and Cmd, Expiry, Condition and DataStatus are primitive ints, so unset
     * values read as 0 rather than null.
     */
    private long Residue;
    /**
     * Starts as an empty string, so getRemark returns "" rather than null until setRemark passes
     * something else, including null.
     */
    private String Remark = "";
    private String ID;
    private String Symbol;
    private int Cmd;
    private int Expiry;
    /**
     * ExpiryTime is a string kept alongside the int Expiry, and the class never derives either one
     * from the other.
     */
    private String ExpiryTime;
    private int Condition;
    private String Price;
    private String CreateTime;
    private int DataStatus;

    public long getResidue() {
        return Residue;
    }

    public void setResidue(long Residue) {
        this.Residue = Residue;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String Symbol) {
        this.Symbol = Symbol;
    }

    public int getCmd() {
        return Cmd;
    }

    public void setCmd(int Cmd) {
        this.Cmd = Cmd;
    }

    public int getExpiry() {
        return Expiry;
    }

    public void setExpiry(int Expiry) {
        this.Expiry = Expiry;
    }

    public String getExpiryTime() {
        return ExpiryTime;
    }

    public void setExpiryTime(String ExpiryTime) {
        this.ExpiryTime = ExpiryTime;
    }

    public int getCondition() {
        return Condition;
    }

    public void setCondition(int Condition) {
        this.Condition = Condition;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getDataStatus() {
        return DataStatus;
    }

    public void setDataStatus(int DataStatus) {
        this.DataStatus = DataStatus;
    }
}
