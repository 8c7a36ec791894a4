/*
 * Public fields with no accessors hold one item's account, lecturer, text and time strings plus an
 * int id. Callers read and write the fields directly, and id reads 0 until set.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class StandpointBarragesResult implements Serializable {
    public String account;
    public String answerTime;
    public String body;
    public String content;
    public String createTime;
    public int id;
    public String lecturerId;
    public String lecturerName;
    public String moduleType;
    public String name;
    public String publishTime;
    public String questionTime;
    public String title;
}
