package com.stone.secure.kchart.entity;

import java.util.List;

/**
 * One indicator or price line: a title, a colour and its points.
 */
public class KLineObj<T> {

    private String title;
    private int lineColor;
    private List<T> lineData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * The colour as "#RRGGBB" for html text, alpha dropped: 0xFF299EF4 gives "#299EF4".
     */
    public String getLineColorName() {
        return String.format("#%06X", 0xFFFFFF & lineColor);
    }

    public List<T> getLineData() {
        return lineData;
    }

    public void setLineData(List<T> lineData) {
        this.lineData = lineData;
    }
}
