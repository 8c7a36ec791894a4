/*
 * Aggregates the home screen sections: banner list, newbie zone, welfare list, live analysis, star
 * teacher list, newbie zone V2 and solution carousel. Each section is an independent field with
 * its own get/set pair, and any of them may be null when not set. The class is Serializable, so
 * Java serialization of it also needs each element and nested type to be Serializable.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeResult implements Serializable {


    /**
     * List fields are declared as ArrayList rather than List, so setters accept only ArrayList
     * instances.
     */
    private ArrayList<BannerResult> Advert;//轮播图
    private ArrayList<NewUserResult> NewbieZone;//新手专区
    private ArrayList<WelfareResult> NewWelFare;//五大福利
    private AnalysisResult Live;//专家解盘
    private ArrayList<TeacherResult> StarTeacher;//名医推荐
    /**
     * The field name NewbieZoneV2 matches its element type name; Java resolves each use by
     * context.
     */
    private ArrayList<NewbieZoneV2> NewbieZoneV2; //新手专区V2（包含原新手专区和评测系统）
    private SolutionResult Solution;//解决方案图片轮播



    public SolutionResult getSolution() {
        return Solution;
    }

    public void setSolution(SolutionResult solution) {
        Solution = solution;
    }

    public ArrayList<BannerResult> getAdvert() {
        return Advert;
    }

    public void setAdvert(ArrayList<BannerResult> advert) {
        Advert = advert;
    }

    public ArrayList<NewUserResult> getNewbieZone() {
        return NewbieZone;
    }

    public void setNewbieZone(ArrayList<NewUserResult> newbieZone) {
        NewbieZone = newbieZone;
    }

    public ArrayList<WelfareResult> getNewWelFare() {
        return NewWelFare;
    }

    public void setNewWelFare(ArrayList<WelfareResult> newWelFare) {
        NewWelFare = newWelFare;
    }

    public AnalysisResult getLive() {
        return Live;
    }

    public void setLive(AnalysisResult live) {
        Live = live;
    }

    public ArrayList<TeacherResult> getStarTeacher() {
        return StarTeacher;
    }

    public void setStarTeacher(ArrayList<TeacherResult> starTeacher) {
        StarTeacher = starTeacher;
    }

    public ArrayList<NewbieZoneV2> getNewbieZoneV2() {
        return NewbieZoneV2;
    }

    public void setNewbieZoneV2(ArrayList<NewbieZoneV2> newbieZoneV2) {
        NewbieZoneV2 = newbieZoneV2;
    }
}
