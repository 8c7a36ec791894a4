package com.stone.secure.bean.socket;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.stone.secure.HSApplication;

import java.util.UUID;

/**
 * 登录服务器 发送数据bean
 *
 */
public class LoginSendEntity {


    /**
     * Type 7 is login, used for both the token and the password form.
     */
    @SerializedName("t")
    public int Type = 7;

    /**
     * Every new instance consumes a request id, including the one built inside JsonString.
     */
    @SerializedName("i")
    public int Id = HSApplication.requestId++;

    @SerializedName("d")
    public DataBean Data = new DataBean();

    /**
     * 封装数据 转成json
     *
     * @param token
     * @return 转化的json
     */
    public static String JsonString(String token) {
        // Only Token is set and Gson drops null fields, so the result looks like
        // {"t":7,"i":5,"d":{"t":"<token>","nq":false,"k":0}}.
        Gson gson = new Gson();
        LoginSendEntity sendEntity = new LoginSendEntity();
        sendEntity.Data.Token = token;
        return gson.toJson(sendEntity);
    }

    /**
     * Password login also sends client version, device model and OS, and requests all quotes
     * through nq true.
     */
    public static String JsonString(String login, String password) {
        Gson gson = new GsonBuilder().create();
        LoginSendEntity sendEntity = new LoginSendEntity();
        //Json格式封装服务端请求
        sendEntity.Data.Login = login;
        sendEntity.Data.Password = password;
        sendEntity.Data.Version = "3.8.0";
        // A new random UUID is made on every call, so the server sees a different device id for
        // each login.
        sendEntity.Data.UID = UUID.randomUUID().toString();
        sendEntity.Data.Model = Build.MODEL;
        // OS reads like "Android 11", built from Build.VERSION.RELEASE.
        sendEntity.Data.OS = "Android " + Build.VERSION.RELEASE;
        sendEntity.Data.subscribe = true;
        sendEntity.Data.Platform = 2;
        return gson.toJson(sendEntity);

    }

    /**
     * Prints Type and Data only, not Id.
     */
    @Override
    public String toString() {
        return "LoginSendEntity{" +
                "Type=" + Type +
                ", Data=" + Data +
                '}';
    }

    public static class DataBean {
        /**
         * 账户ID.
         */
        @SerializedName("l")
        public String Login;

        /**
         * 账户密码.
         */
        @SerializedName("p")
        public String Password;

        /**
         * User token received previously from the authentication command. Use either Password or Token.
         */
        @SerializedName("t")
        public String Token;

        /**
         * Client version - a string with client software's version (e.g. 3.8.0).
         */
        @SerializedName("v")
        public String Version;


        /**
         * Unique identifier of the mobile device on which client's software is running.
         */
        @SerializedName("u")
        public String UID;


        /**
         * Mobile device model - a string with device model info.
         */
        @SerializedName("d")
        public String Model;


        /**
         * Mobile device OS - a string with OS name and version.
         */
        @SerializedName("o")
        public String OS;

        /**
         * Requested quotes subscription - a Boolean indicating whether client needs to subscribe to quotes events.
         * True indicates that all available quotes are requested.
         * If this field is true,the request of quotes will not be sent separately
         */
        @SerializedName("nq")
        public boolean subscribe;
        /**
         * Longitude - a numeric value of client's longitude on the world map, in degrees.
         */
        @SerializedName("x")
        public String Longitude;

        /**
         * Latitude - a numeric value of client's latitude on the world map, in degrees.
         */
        @SerializedName("z")
        public String Latitude;

        /**
         * Platform - an integer value. 1 indicates iOS, 2 indicates Android.
         */
        @SerializedName("k")
        public int Platform;

        /**
         * Leaves out subscribe and Platform.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "Login='" + Login + '\'' +
                    ", Password='" + Password + '\'' +
                    ", Token='" + Token + '\'' +
                    ", Version='" + Version + '\'' +
                    ", UID='" + UID + '\'' +
                    ", Model='" + Model + '\'' +
                    ", OS='" + OS + '\'' +
                    ", Latitude='" + Latitude + '\'' +
                    ", Longitude='" + Longitude + '\'' +
                    '}';
        }
    }
}
