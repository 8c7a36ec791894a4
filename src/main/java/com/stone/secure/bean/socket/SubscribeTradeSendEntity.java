/*
 * Models the subscribe request sent over the socket, with type code 21 under "t" and a raw list
 * under "d". It also builds that request's list of symbol names from received SymbolEntity data,
 * filtered by whichever white list TradeUtil holds when it is called.
 */
package com.stone.secure.bean.socket;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.bean.MarketGroupBean;
import com.stone.secure.bean.WhiteChildBean;
import com.stone.secure.module.helper.TradeUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscribeTradeSendEntity {
    private static final boolean DEBUG = false;
    @SerializedName("t")
    public int Type = 21;
    @SerializedName("d")
    public List Data;

    /**
     * Picks one of three sources in this order: the white list bean from getAfterWhiteParentBean,
     * then the key set of whiteListBundle, then no filter at all. Data must be non-null, because
     * every branch iterates it.
     */
    public static List<String> JsonString(List<SymbolEntity.DataBean> Data) {
        List<String> SymbolNames = new ArrayList<>();
        if (TradeUtil.getAfterWhiteParentBean() != null) {//白名单
            for (MarketGroupBean rpBean : TradeUtil.getAfterWhiteParentBean().getRpList()) {
                for (WhiteChildBean pdBean : rpBean.getPdList()) {
                    SymbolNames.add(pdBean.PdMT4Name);
                }
            }
            // Example: white list names [A, B] and Data names [B, C] give [A, B, C]. Data names
            // are checked against the list so far, but the white list names themselves are not
            // checked for repeats.
            for (SymbolEntity.DataBean bean : Data) {
                if (!SymbolNames.contains(bean.Name)) {
                    SymbolNames.add(bean.Name);
                }
            }
            TradeUtil.adjustWhiteList(SymbolNames);
        } else if (TradeUtil.whiteListBundle != null && TradeUtil.whiteListBundle.size() > 0) {
            // Keeps Data order, and a name that appears twice in Data is added twice.
            for (SymbolEntity.DataBean bean : Data) {
                if (TradeUtil.whiteListBundle.containsKey(bean.Name)) {
                    SymbolNames.add(bean.Name);
                }
            }
            if (TradeUtil.getWhiteParentBean() != null) {
                TradeUtil.adjustWhiteList(SymbolNames);
            }
        } else {
            for (SymbolEntity.DataBean bean : Data) {
                SymbolNames.add(bean.Name);
            }
        }
        return SymbolNames;
    }
}
