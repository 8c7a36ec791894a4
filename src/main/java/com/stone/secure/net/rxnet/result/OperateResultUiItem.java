package com.stone.secure.net.rxnet.result;

/**
 * One row of the platform figures: label, formatted value and unit, e.g. "累计参与人数:", "1,200", " 人".
 */
public class OperateResultUiItem {

    private String title;
    private String value;
    private String unit;

    public OperateResultUiItem(String title, String value, String unit) {
        this.title = title;
        this.value = value;
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
