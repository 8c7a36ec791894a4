/*
 * Collects the parameters that describe one HTTP request for event reporting, with a nested
 * P10Event that holds account and device details. Callers fill the outer fields through setters
 * and attach a P10Event built with its four-argument constructor. toString then renders everything
 * as one brace-wrapped string and embeds the nested object through JsonUtil.toJson. Only SourceID,
 * AppName, Remark and the nested token start with non-default values; the rest are 0 or null until
 * set.
 */
package com.stone.secure.module.helper.buryingpoint.mplus.bean;

import com.stone.secure.utils.JsonUtil;

/**
 * 请求功能打点参数
 */
public class HttpPointBean {
   /**
    * Starts at 1 rather than 0, and AppName below is preset to 2, so an instance reports these
    * values unless a setter changes them.
    */
   private int SourceID=1;//数据来源
   private int AppName=2;//应用名称

   private String FunctionName;// 功能模块名
   private String FunctionDescription;// 功能描述
   private String ServerIP;// WebApi IP地址
   /**
    * Kept as a String, so the status is passed through as text and never checked as a number.
    */
   private String Code;// 返回码（Http状态码）
   private String Parames;// Http请求参数

   private String RequestIP;// 客户端IP
   private String RequestStartTime;// Http请求开始时间

   private String RequestEndTime;// Http请求结束时间
   private long TotalTimes;// Http请求持续总时间(毫秒)
   private int Result;// Http请求结果
   /**
    * Starts as an empty string, so toString prints '' rather than 'null' when no remark is given;
    * calling setRemark(null) undoes that.
    */
   private String Remark="";// 备注说明

   private String OperateTime;// 操作时间
   private int Live;

   /**
    * A numeric counterpart to the RequestStartTime string; the class keeps both and never derives
    * one from the other.
    */
   private long RequestStartTimeLong;

   /**
    * The field and the nested type share the name P10Event; the field stays null until setP10Event
    * is called, and toString then prints null for it.
    */
   private P10Event P10Event;

   public int getSourceID() {
      return SourceID;
   }

   public void setSourceID(int sourceID) {
      SourceID = sourceID;
   }

   public int getAppName() {
      return AppName;
   }

   public void setAppName(int appName) {
      AppName = appName;
   }

   public String getFunctionName() {
      return FunctionName;
   }

   public void setFunctionName(String functionName) {
      FunctionName = functionName;
   }

   public String getFunctionDescription() {
      return FunctionDescription;
   }

   public void setFunctionDescription(String functionDescription) {
      FunctionDescription = functionDescription;
   }

   public String getServerIP() {
      return ServerIP;
   }

   public void setServerIP(String serverIP) {
      ServerIP = serverIP;
   }

   public String getCode() {
      return Code;
   }

   public void setCode(String code) {
      Code = code;
   }

   public String getParames() {
      return Parames;
   }

   public void setParames(String parames) {
      Parames = parames;
   }

   public String getRequestIP() {
      return RequestIP;
   }

   public void setRequestIP(String requestIP) {
      RequestIP = requestIP;
   }

   public String getRequestStartTime() {
      return RequestStartTime;
   }

   public void setRequestStartTime(String requestStartTime) {
      RequestStartTime = requestStartTime;
   }

   public String getRequestEndTime() {
      return RequestEndTime;
   }

   public void setRequestEndTime(String requestEndTime) {
      RequestEndTime = requestEndTime;
   }

   public long getTotalTimes() {
      return TotalTimes;
   }

   public void setTotalTimes(long totalTimes) {
      TotalTimes = totalTimes;
   }

   public int getResult() {
      return Result;
   }

   public void setResult(int result) {
      Result = result;
   }

   public String getRemark() {
      return Remark;
   }

   public void setRemark(String remark) {
      Remark = remark;
   }

   public String getOperateTime() {
      return OperateTime;
   }

   public void setOperateTime(String operateTime) {
      OperateTime = operateTime;
   }

   public int getLive() {
      return Live;
   }

   public void setLive(int live) {
      Live = live;
   }

   public long getRequestStartTimeLong() {
      return RequestStartTimeLong;
   }

   public void setRequestStartTimeLong(long requestStartTimeLong) {
      RequestStartTimeLong = requestStartTimeLong;
   }

   /**
    * The return type names the nested class in full, which keeps it apart from the field of the
    * same name.
    */
   public com.stone.secure.module.helper.buryingpoint.mplus.bean.HttpPointBean.P10Event getP10Event() {
      return P10Event;
   }

   public void setP10Event(com.stone.secure.module.helper.buryingpoint.mplus.bean.HttpPointBean.P10Event p10Event) {
      P10Event = p10Event;
   }

   @Override
   public String toString() {
      // Builds the text by concatenation. Keys are bare, and String fields and Live are wrapped in
      // single quotes, while SourceID, AppName, RequestStartTimeLong, TotalTimes and Result are
      // not. Live and RequestStartTimeLong come out of declaration order. For example, with only
      // FunctionName set to login, the output starts {SourceID:1, AppName:2, FunctionName:'login',
      // FunctionDescription:'null'.
      return "{" +
              "SourceID:" + SourceID +
              ", AppName:" + AppName +
              ", FunctionName:'" + FunctionName + '\'' +
              ", FunctionDescription:'" + FunctionDescription + '\'' +
              ", ServerIP:'" + ServerIP + '\'' +
              ", Live:'" + Live + '\'' +
              ", Code:'" + Code + '\'' +
              ", Parames:'" + Parames + '\'' +
              ", RequestIP:'" + RequestIP + '\'' +
              ", RequestStartTime:'" + RequestStartTime + '\'' +
              ", RequestStartTimeLong:" + RequestStartTimeLong +
              ", RequestEndTime:'" + RequestEndTime + '\'' +
              ", TotalTimes:" + TotalTimes +
              ", Result:" + Result +
              ", Remark:'" + Remark + '\'' +
              ", OperateTime:'" + OperateTime + '\'' +
              ", P10Event:" + P10Event +
              '}';
   }

   /**
    * Has no no-argument constructor, so every instance starts from an account, version, model and
    * os.
    */
   public static class P10Event{
      /**
       * Preset to an empty string, unlike network and afterwebsocket, which the constructor leaves
       * null.
       */
      private String token="";
      private String account;
      private String version;//app版本
      private String model;//设备型号
      private String os;//系统
      private String network;
      private String afterwebsocket;


      public P10Event(String account, String version, String model, String os) {
         this.account = account;
         this.version = version;
         this.model = model;
         this.os = os;
      }

      public String getAfterwebsocket() {
         return afterwebsocket;
      }

      public void setAfterwebsocket(String afterwebsocket) {
         this.afterwebsocket = afterwebsocket;
      }

      public String getNetwork() {
         return network;
      }

      public void setNetwork(String network) {
         this.network = network;
      }

      public String getAccount() {
         return account;
      }

      public void setAccount(String account) {
         this.account = account;
      }

      public String getVersion() {
         return version;
      }

      public void setVersion(String version) {
         this.version = version;
      }

      public String getModel() {
         return model;
      }

      public void setModel(String model) {
         this.model = model;
      }

      public String getOs() {
         return os;
      }

      public void setOs(String os) {
         this.os = os;
      }

      public String getToken() {
         return token;
      }

      public void setToken(String token) {
         this.token = token;
      }

      @Override
      public String toString() {
         // Delegates to JsonUtil.toJson, so the text this object contributes to the outer toString
         // comes from that helper and not from hand-built concatenation.
         return JsonUtil.toJson(this);
      }
   }

}
