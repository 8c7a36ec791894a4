/*
 * Holds two flags, IsBind and IsShow, and a list of LiteralsBean entries, each exposed only by a
 * getter; the getter names keep the Is prefix, giving isIsBind and isIsShow.
 */
package com.stone.secure.bean;

import java.util.List;

/**
 * 邮件是否查看绑定信息
 */
public class EnableMarketNoticeShowBean {

    private boolean IsBind;
    private boolean IsShow;
    private List<LiteralsBean> Literals;

    public boolean isIsBind() {
        return IsBind;
    }


    public boolean isIsShow() {
        return IsShow;
    }


    public List<LiteralsBean> getLiterals() {
        return Literals;
    }

}
