/*
 * Lists room users with Status; each entry has an int roomid and utype plus userid and unick
 * strings.
 */
package com.stone.secure.bean.live;

import java.io.Serializable;
import java.util.List;

public class RoomUserBean implements Serializable {

    public int Status;
    public List<UserBean> content;

    public static class UserBean{

        public int roomid;
        public String userid;
        public String unick;
        public int utype;
    }
}
