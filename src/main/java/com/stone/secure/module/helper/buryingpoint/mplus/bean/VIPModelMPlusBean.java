/*
 * Holds one VIP-opening event as mutable fields behind getter and setter pairs that store and
 * return values unchanged.
 */
package com.stone.secure.module.helper.buryingpoint.mplus.bean;

/**
 * VIP开通事件
 */
public class VIPModelMPlusBean {
   private int plat;//平台
   /**
    * Starts as null, and nothing here requires it to be set.
    */
   private String account;//账号
   private int fromtype;//渠道
   /**
    * Isopen and issuce are ints rather than booleans, so any int is accepted, and the class
    * assigns no meaning to particular values.
    */
   private int isopen;//是否首次开通
   private int issuce;//开通是否成功
   private int time;//事件发生时间
   /**
    * Stays null unless setCmt is called.
    */
   private String cmt;//备注

   public int getPlat() {
      return plat;
   }

   public void setPlat(int plat) {
      this.plat = plat;
   }

   public String getAccount() {
      return account;
   }

   public void setAccount(String account) {
      this.account = account;
   }

   public int getFromtype() {
      return fromtype;
   }

   public void setFromtype(int fromtype) {
      this.fromtype = fromtype;
   }

   public int getIsopen() {
      return isopen;
   }

   public void setIsopen(int isopen) {
      this.isopen = isopen;
   }

   public int getIssuce() {
      return issuce;
   }

   public void setIssuce(int issuce) {
      this.issuce = issuce;
   }

   public int getTime() {
      return time;
   }

   public void setTime(int time) {
      this.time = time;
   }

   public String getCmt() {
      return cmt;
   }

   public void setCmt(String cmt) {
      this.cmt = cmt;
   }
}
