/*
 * Carries the user's symbol selection as one string mapped from the JSON key UserSymbols; the
 * class keeps it whole and never splits it.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

public class CustomGroupBean {

    @SerializedName("UserSymbols")
    private String UserSymbols;

    public String getUserSymbols() {
        return UserSymbols;
    }

    public void setUserSymbols(String UserSymbols) {
        this.UserSymbols = UserSymbols;
    }
}
