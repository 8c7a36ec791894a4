/*
 * Wraps a single string payload in the public field data.
 */
package com.stone.secure.bean;

public class BankInfoBean {

    public String data;

}
