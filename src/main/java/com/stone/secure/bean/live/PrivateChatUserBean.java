/*
 * Holds message, Status and a list of users, each with id, nick and mtaccr strings.
 */
package com.stone.secure.bean.live;

import java.io.Serializable;
import java.util.List;

public class PrivateChatUserBean implements Serializable {

    public String message;
    public int Status;
    public List<UserBean> content;


    public static class UserBean {

        public String id;
        public String nick;
        public String mtaccr;
    }
}
