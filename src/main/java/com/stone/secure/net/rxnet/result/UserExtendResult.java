/*
 * Holds a city ID, a city name and a receiving address as separate strings. Setting the ID does
 * not update the name, so keeping the two consistent is up to the caller.
 */
package com.stone.secure.net.rxnet.result;

public class UserExtendResult {

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String value) {
        this.CityID = value;
    }

    private String CityID;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String value) {
        this.CityName = value;
    }

    private String CityName;

    public String getReceivingAddress() {
        return ReceivingAddress;
    }

    public void setReceivingAddress(String value) {
        this.ReceivingAddress = value;
    }

    private String ReceivingAddress;
}
