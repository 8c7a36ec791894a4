/*
 * Plain bean holding three strings, bearer, entoken and userid, each read and written through its
 * own getter and setter; all are null until set.
 */
package com.stone.secure.net.rxnet.result;

/**
 * 美股的token
 */

public class AntTokenResult {
    private String bearer;
    private String entoken;
    private String userid;


    public String getBearer() {
        return bearer;
    }

    public void setBearer(String bearer) {
        this.bearer = bearer;
    }

    public String getEntoken() {
        return entoken;
    }

    public void setEntoken(String entoken) {
        this.entoken = entoken;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
