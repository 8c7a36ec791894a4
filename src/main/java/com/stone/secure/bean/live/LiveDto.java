/*
 * Holds four public fields: deviceNum, an int id, mType and os.
 */
package com.stone.secure.bean.live;

public class LiveDto {

    public String deviceNum;
    public int id;
    public String mType;
    public String os;

}
