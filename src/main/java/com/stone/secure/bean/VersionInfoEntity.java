/*
 * Holds version-check fields that match the JSON sample above: version code, upgrade type,
 * description, download URLs, official flag, and channel and brand codes.
 */
package com.stone.secure.bean;

// {"VersionCode":"","UpgradeType":0,"Description":"","DownUrls":"","IsOfficial":true,"ChannelCode":"","BrandCode":""}
public class VersionInfoEntity {
    public String VersionCode;//版本号
    public int UpgradeType;//是否升级 0：不升级，1可升级，2强制升级
    public String Description;
    public String DownUrls;//下载路径（多个以‘，’分割）
    public boolean IsOfficial;
    public String ChannelCode;
    public String BrandCode;

}
