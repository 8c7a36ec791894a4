/*
 * Plain result holder with a status code, success flag, message, untyped Data payload and a rule
 * string.
 */
package com.stone.secure.module.me.reward.bean;

public class SuccessRes {

    public Object Data;
    public boolean IsSuccess;
    public String Message;
    public int Status;
    public String rule;

}
