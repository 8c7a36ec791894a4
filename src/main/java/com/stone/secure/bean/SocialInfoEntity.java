/*
 * Holds a social-account record (an int type plus openid, uuid and nickname text) and makes it
 * Parcelable for Android. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two must stay
 * aligned, so a new field has to be added at the same position in both. toString prints every
 * field for logging.
 */
package com.stone.secure.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 社区Id
 */
public class SocialInfoEntity implements Parcelable {

    private int type;
    private String openid;
    private String uuid;
    private String nickname;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "SocialInfoEntity{" +
                "type=" + type +
                ", openid='" + openid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the int, then openid, uuid and nickname. A Parcel stores no field names, so
        // a reader that consumes values in any other order shifts every later value.
        dest.writeInt(this.type);
        dest.writeString(this.openid);
        dest.writeString(this.uuid);
        dest.writeString(this.nickname);
    }

    public SocialInfoEntity() {
    }

    /**
     * Mirrors the order used by writeToParcel. A null string written with writeString comes back
     * as null from readString.
     */
    protected SocialInfoEntity(Parcel in) {
        this.type = in.readInt();
        this.openid = in.readString();
        this.uuid = in.readString();
        this.nickname = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<SocialInfoEntity> CREATOR = new Creator<SocialInfoEntity>() {
        @Override
        public SocialInfoEntity createFromParcel(Parcel source) {
            return new SocialInfoEntity(source);
        }

        @Override
        public SocialInfoEntity[] newArray(int size) {
            return new SocialInfoEntity[size];
        }
    };
}
