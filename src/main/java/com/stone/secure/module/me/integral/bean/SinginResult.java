/*
 * Holds one check-in entry: the date as text, an integer state and a point amount, with plain
 * getters and setters that do not check the values.
 */
package com.stone.secure.module.me.integral.bean;

public class SinginResult {
    private String CheckInDate;
    private int CheckInState;
    private int Integral;

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
    }

    public int getCheckInState() {
        return CheckInState;
    }

    public void setCheckInState(int checkInState) {
        CheckInState = checkInState;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }
}
