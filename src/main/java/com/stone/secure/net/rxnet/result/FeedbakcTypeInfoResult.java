package com.stone.secure.net.rxnet.result;

/**
 * One feedback type: Name is shown in the picker, ID is sent with the feedback.
 */
public class FeedbakcTypeInfoResult {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
