package com.stone.secure.bean.socket;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.stone.secure.HSApplication;
import com.stone.secure.utils.SysUtil;

/**
 * Guest login shares type 7 with LoginSendEntity but sends no login, password or token.
 */
public class GuestLoginSendEntity {

    @SerializedName("t")
    public int Type = 7;

    /**
     * The id is taken when the object is built, so each JsonString call uses a fresh one.
     */
    @SerializedName("i")
    public int Id = HSApplication.requestId++;

    @SerializedName("d")
    public DataBean Data = new DataBean();

    /**
     * Turns on the quote subscription; Longitude and Latitude stay null and Gson omits them, while
     * Platform is written as k 2.
     */
    public static String JsonString() {
        Gson gson = new GsonBuilder().create();
        GuestLoginSendEntity sendEntity = new GuestLoginSendEntity();
        sendEntity.Data.Version = "3.8.0";
        // UID is the device IMEI from SysUtil, whereas password login sends a new random UUID each
        // time.
        sendEntity.Data.UID = SysUtil.getDeviceImei();
        sendEntity.Data.Model = Build.MODEL;
        sendEntity.Data.OS = "Android " + Build.VERSION.RELEASE;
        sendEntity.Data.subscribe = true;
        sendEntity.Data.Platform = 2;
        return gson.toJson(sendEntity);

    }


    public static class DataBean {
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

    }
}
