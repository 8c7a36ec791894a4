/*
 * Carries token, message, content, Status and one UserBean; ParamBean and PlatsBean sit beside it
 * as nested types, and all four classes implement Serializable.
 */
package com.stone.secure.bean.live;

import java.io.Serializable;

public class LiveUserBean implements Serializable{

    public String token;
    public String message;
    public String content;
    public int Status;
    public UserBean user;

    /**
     * Every value here, numeric-looking names included, is typed as String, so callers must parse
     * any number themselves.
     */
    public static class ParamBean implements Serializable{
        public String ACC_DEMO_ENDID;
        public String ACC_DEMO_GROUP;
        public String ACC_DEMO_STARTID;
        public String ACC_LIVE_ENDID;
        public String ACC_LIVE_GROUP;
        public String ACC_LIVE_STARTID;
        public String MK_ACC_DEMO;
        public String MK_ACC_LIVE;
        public String MT4_DEMO_DB_URL;
        public String MT4_DEMO_MONEY;
        public String MT4_DEMO_RECHARGE;
        public String MT4_DEMO_URL;
        public String MT4_LIVE_DB_URL;
        public String MT4_LIVE_TIME_DIFF;
        public String MT4_LIVE_URL;
        public String PayKey;
    }

    public static class PlatsBean implements Serializable{
        public int id;
        public String name;
        public int sourceid;
    }

    /**
     * Must stay Serializable because LiveUserBean is Serializable and keeps a UserBean in its user
     * field; a non-serializable type there would make Java serialization of the outer bean throw.
     */
    public static class UserBean implements Serializable{

        public String id;
        public boolean manager;
        public boolean enabled;
        public boolean deled;
        public String utype;
        public String nick;
        public String mtaccr;
        public String whoami;
        public String username;

    }
}
