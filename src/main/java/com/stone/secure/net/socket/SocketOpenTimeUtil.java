/*
 * Decides whether a symbol is inside its weekly opening hours, using the per-symbol OpeningTime
 * table from SymbolManager and the weekday in the server time zone from SocketTransactionManager.
 * Unknown symbols and any exception count as open, while a table that is missing or lacks exactly
 * seven day entries counts as closed.
 */
package com.stone.secure.net.socket;

import android.text.TextUtils;

import com.stone.secure.bean.socket.OpenTimePeriod;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.database.manager.SymbolManager;
import com.stone.secure.utils.SysUtil;

import java.util.Calendar;

/**
 * socket 交易时间帮助类
 */

public class SocketOpenTimeUtil {

    public static boolean isInTradeTime(String mSymbol) {
        //是否存在开放时间表
        try {
            SymbolEntity.DataBean dataBean = SymbolManager.instance().getSymbol(mSymbol);
            if (dataBean == null) return true;
            if (SysUtil.isEmpty(dataBean.OpeningTime) || dataBean.OpeningTime.size() != 7) {//异常
                return false;
            } else {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 holds Sunday's periods and
                // index 6 Saturday's.
                int openingTimeIndex = Calendar.getInstance(SocketTransactionManager.getInstance().getTimeZone()).get(Calendar.DAY_OF_WEEK) - 1;
                for (OpenTimePeriod openTime : dataBean.OpeningTime.get(openingTimeIndex)) {
                    if (openTime == null || (TextUtils.isEmpty(openTime.getC()) && TextUtils.isEmpty(openTime.getO()))) {
                        continue;
                    }
                    if (openTime.inWork()) {
                        return true;
                    }
                }
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
}
