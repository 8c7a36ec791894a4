/*
 * Serializable operation statistics holding four counts as strings that default to "0". Its
 * getList method turns two of those counts into labelled display rows.
 */
package com.stone.secure.net.rxnet.result;

import com.stone.secure.tools.FormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperateResult implements Serializable {

    /**
     * The "0" defaults keep getList parsable when a value is never set.
     */
    private String Trade = "0";
    private String Give = "0";
    private String Volumes = "0";
    private String Join = "0";


    public String getTrade() {
        return Trade;
    }

    public void setTrade(String Trade) {
        this.Trade = Trade;
    }

    public String getGive() {
        return Give;
    }

    public void setGive(String Give) {
        this.Give = Give;
    }

    public String getVolumes() {
        return Volumes;
    }

    public void setVolumes(String Volumes) {
        this.Volumes = Volumes;
    }

    public String getJoin() {
        return Join;
    }

    public void setJoin(String Join) {
        this.Join = Join;
    }


    /**
     * Builds a fresh list on each call, first for Volumes and then for Join. Each value is parsed
     * with Double.parseDouble and passed to FormatUtil.formatTosepara together with a label and a
     * unit suffix; for example, Volumes "1200" parses to 1200.0 before formatting. A null value
     * throws NullPointerException and non-numeric text throws NumberFormatException, so both
     * setters must receive numeric strings.
     */
    public List<OperateResultUiItem> getList(){
        List<OperateResultUiItem> items=new ArrayList<>();
        items.add(new OperateResultUiItem("累计交易笔数:",FormatUtil.formatTosepara(Double.parseDouble(this.Volumes))," 笔"));
        items.add(new OperateResultUiItem("累计参与人数:",FormatUtil.formatTosepara(Double.parseDouble(this.Join))," 人"));
        return items;
    }
}
