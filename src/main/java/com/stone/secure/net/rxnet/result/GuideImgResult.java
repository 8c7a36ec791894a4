/*
 * Describes one guide image: device type, module, default flag, version, size, sort position, URL
 * and time. Values are only stored, through one get/set pair each. Sorting, size fallback and
 * device filtering are left to whatever reads them.
 */
package com.stone.secure.net.rxnet.result;

// 引导图片
public class GuideImgResult {


    /**
     * Equipment and IsDefault are Strings holding numeric codes, so they must be compared as text,
     * for example "1", not as ints.
     */
    private String Equipment;// 设备类型, 1=Android,2=IOS,3=Wp8,4=网页
    private int Module;// 模块类型
    private String IsDefault;// 是否默认,0默认当前版本,1后期版本使用
    private String Version;// 版本
    /**
     * Width and Height are ints and read as 0 when absent, which is the case the width note above
     * relies on.
     */
    private int Width;// 宽,如果为0，则使用screenwidth替代
    private int Height;// 高
    /**
     * Sort is only stored; no ordering is applied in this class.
     */
    private int Sort;// 排序
    private String Url;// URL路径
    /**
     * Time has no accompanying comment and is kept as a raw String.
     */
    private String Time;


    public String getEquipment() {
        return Equipment;
    }

    public void setEquipment(String equipment) {
        Equipment = equipment;
    }

    public int getModule() {
        return Module;
    }

    public void setModule(int module) {
        Module = module;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

}
