/*
 * Gathers five parts into one object: a Maxim result, a Live result, a list of comments, an Info
 * result and a list of videos. Each part is set and read on its own, and any of them may be null
 * until set. The getters return the stored references, so changes made to a returned list are seen
 * by every holder. Serializing an instance succeeds only if each part's type is serializable too.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class TeacherDetailResult implements Serializable {

    private TeacherInfoMaximResult Maxim;
    private TeacherInfoLiveResult Live;

    public TeacherInfoMaximResult getMaxim() {
        return Maxim;
    }

    public void setMaxim(TeacherInfoMaximResult maxim) {
        Maxim = maxim;
    }

    public TeacherInfoLiveResult getLive() {
        return Live;
    }

    public void setLive(TeacherInfoLiveResult live) {
        Live = live;
    }

    public ArrayList<TeacherCommentResult> getComment() {
        return Comment;
    }

    public void setComment(ArrayList<TeacherCommentResult> comment) {
        Comment = comment;
    }

    public TeacherInfoResult getInfo() {
        return Info;
    }

    public void setInfo(TeacherInfoResult info) {
        Info = info;
    }

    public ArrayList<TeacherVideoResult> getVideo() {
        return Video;
    }

    public void setVideo(ArrayList<TeacherVideoResult> video) {
        Video = video;
    }

    private ArrayList<TeacherCommentResult> Comment;
    private TeacherInfoResult Info;
    private ArrayList<TeacherVideoResult> Video;

}
