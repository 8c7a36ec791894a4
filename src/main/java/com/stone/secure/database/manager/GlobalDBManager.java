/*
 * Persists app-wide state in named PaperDB books: per-symbol display flags, the chart index list,
 * MT4 account info split into real and demo books, quote snapshots, a display-amount flag, read
 * markers for messages, hot news, flash news and comments, and per-symbol dialog prompt data.
 * Callers reach it through the getInstance singleton. Most methods catch and print exceptions, so
 * a storage failure gives reads a default, an empty list or null instead of throwing. wirteQuote
 * joins SymbolManager's live quotes with its symbol definitions, so it stores nothing until both
 * have been loaded.
 */
package com.stone.secure.database.manager;

import android.text.TextUtils;

import com.stone.secure.bean.AccountInfoBean;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.bean.socket.SymbolEntity;
import com.stone.secure.kchart.entity.Index;
import com.stone.secure.kchart.util.IndexUtils;
import com.stone.secure.module.helper.TradeUtil;
import com.stone.secure.module.home.adapter.mulititem.QuotationResult;
import com.stone.secure.utils.NumUtil;
import com.stone.secure.utils.StringUtil;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全局的DB管理
 */
public class GlobalDBManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GlobalDBManager instance;
    private static final String DISPLAY_AMOUNT = "display_amount";
    /**
     * Static and public, so other classes can use this book directly without the instance; it maps
     * a symbol name to a boolean.
     */
    public static final Book showAllSymbolDB = Paper.book("symbol_show_all_symbol_db");// 是否显示所有口令
    public static final Book MTOpenNoticeDB = Paper.book("mt_open_notice_db");
    protected final Book commentDB = Paper.book("COMMENT_DB");
    protected final Book hotNewsDB = Paper.book("HOT_NEWS_DB");
    protected final Book dailySolutionDB = Paper.book(" Daily_Solution_DB");
    protected final Book flashNewsDB = Paper.book("FLASH_NEWS_DB");
    protected final Book messageDB = Paper.book("MESSAGE_DB");
    protected final Book quoteDB = Paper.book("QUOTO_DB");
    protected final Book realAccountDB = Paper.book("REAL_ACCOUNT_DB");
    protected final Book demoAccountDB = Paper.book("DEMO_ACCOUNT_DB");
    /**
     * General-purpose book; here it only holds the DISPLAY_AMOUNT flag.
     */
    protected final Book db = Paper.book("BOOK_GLOBAL");
    protected final Book indexDB = Paper.book("INDEX_DB");
    protected final Book superBriefingDB = Paper.book("SUPERBRIEFING_DB");
    protected final Book dialogOpportunityDB = Paper.book("DIALOG_OPPORTUNITY");
    protected final Book quotationResultListDB = Paper.book("QuotationResult_list_db");

    private GlobalDBManager() {
    }

    public static GlobalDBManager getInstance() {
        if (instance == null) {
            instance = new GlobalDBManager();
        }
        return instance;
    }

    /**
     * 保存是否显示所有"口令"
     *
     * @param symbol 口令名称
     * @param status 状态
     */
    public void writeAllSymbolStatus(String symbol, boolean status) {
        // A null or empty symbol is ignored, so no entry is ever written under an empty key.
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        try {
            showAllSymbolDB.write(symbol, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量写入指数项，以指数名称为key
     *
     * @param list 指数项
     */
    public void writeIndexList(List<Index> list) {
        // A null list is a no-op; an empty list writes nothing.
        if (list == null) return;
        // Each index is keyed by its name, so two entries with the same name collapse to the last
        // one. An exception stops the loop, but entries written before it stay stored.
        try {
            for (Index index : list) {
                indexDB.write(index.getName(), index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every cached index in the order getAllKeys reports the keys. If nothing is cached,
     * or reading fails, it returns IndexUtils.initIndexList instead.
     */
    public List<Index> readIndexList() {
        List<Index> list = new ArrayList<>();
        try {
            List<String> allKeys = indexDB.getAllKeys();
            if (allKeys.size() == 0) {  // 无缓存时使用默认列表
                list = IndexUtils.initIndexList();
            } else {    // 读取缓存
                for (String allKey : allKeys) {
                    list.add(indexDB.read(allKey));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Throws away any partly filled list so the caller gets the defaults rather than a
            // truncated cache.
            list = IndexUtils.initIndexList();
        }
        return list;
    }

    /**
     * 写入mt4账号信息，包括实盘和模拟盘
     *
     * @param isRealAccount true 实盘，false 模拟盘
     * @param account       mt4账号
     * @param infoBean      账号信息
     */
    public void wirteMt4Account(boolean isRealAccount, String account, AccountInfoBean infoBean) {
        // infoBean must be non-null, because its account is read. The bean is stored under the
        // caller's account key and again under its own account field, so a lookup by either finds
        // it. For example, logging in as "user1" with a bean whose account is "1001" produces
        // entries "user1" and "1001" holding the same data.
        if (isRealAccount) {
            writeRealMt4Account(account, infoBean);
            if (!StringUtil.isEmpty(infoBean.getAccount())) {
                writeRealMt4Account(infoBean.getAccount(), infoBean);//同时以账号信息中的账号为key写一份
            }
        } else {
            writeDemoMt4Account(account, infoBean);
            if (!StringUtil.isEmpty(infoBean.getAccount())) {
                writeDemoMt4Account(infoBean.getAccount(), infoBean);//同时以账号信息中的账号为key写一份
            }
        }
    }

    /**
     * 读取mt4的账号信息
     *
     * @param isRealAccount true 实盘，false模拟盘
     * @param accont        mt4账号
     * @return 账号信息
     */
    public AccountInfoBean readMt4Account(boolean isRealAccount, String accont) {
        // Gives null when nothing is stored for the account or when the read fails.
        if (isRealAccount) {
            return readRealMt4Account(accont);
        } else {
            return readDemoMt4Account(accont);
        }
    }

    /**
     * 写入模拟盘账号信息。
     *
     * @param account  mt4账号
     * @param infoBean 账号信息
     */
    private void writeDemoMt4Account(String account, AccountInfoBean infoBean) {
        try {
            demoAccountDB.write(account, infoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取模拟盘账号信息。
     *
     * @param account mt4账号
     * @return 账号信息
     */
    private AccountInfoBean readDemoMt4Account(String account) {
        try {
            return demoAccountDB.read(account, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 写入实盘账号信息。
     *
     * @param account  mt4账号
     * @param infoBean 账号信息
     */
    private void writeRealMt4Account(String account, AccountInfoBean infoBean) {
        try {
            realAccountDB.write(account, infoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one QuotationResult per live quote from SymbolManager and writes it under the symbol
     * name. Quotes without a matching symbol definition are skipped. Any exception ends the whole
     * loop, so symbols already handled keep their new snapshot while the rest keep the old one.
     */
    public void wirteQuote() {
        try {
            List<QuoteEntity.DataBean> allQuote = SymbolManager.instance().getAllQuote();
            for (int i = 0; i < allQuote.size(); i++) {
                QuotationResult quotationResult = new QuotationResult();
                QuoteEntity.DataBean bean = allQuote.get(i);
                SymbolEntity.DataBean dataBean = SymbolManager.instance().getSymbol(bean.Symbol);
                if (dataBean == null) continue;
                DecimalFormat decimalFormat = TradeUtil.getDecimalFormat(bean.Symbol);
                // Change since the previous close. For example, Bid 1.1050 and Close 1.1000 give a
                // point change of 0.0050 and a percent of about 0.4545 before rounding.
                double price = bean.Bid - dataBean.Close;
                double percent;
                // A zero close would make the division produce Infinity or NaN, so the percent is
                // forced to 0.
                if (dataBean.Close == 0) {
                    percent = 0;
                } else {
                    percent = price / dataBean.Close * 100;
                }
                quotationResult.setName(bean.Symbol);
                // Each value is formatted and then parsed back, which rounds it: the percent
                // through NumUtil, and the point and bid through the symbol's own DecimalFormat.
                quotationResult.setPercent(Double.parseDouble(NumUtil.format(percent)));
                quotationResult.setPoint(Double.parseDouble(decimalFormat.format(price)));
                quotationResult.setBid(Double.parseDouble(decimalFormat.format(bean.Bid)));
                quotationResult.setOpen(dataBean.Open);
                quotationResult.setClose(dataBean.Close);
                quotationResult.setDefault(false);
                // Keyed by symbol, so each run overwrites the previous snapshot. Symbols that no
                // longer appear in SymbolManager keep their old entry.
                quoteDB.write(bean.Symbol, quotationResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored snapshots. The list is empty when nothing is stored, and on a read
     * failure it holds only what was read before the error.
     */
    public List<QuotationResult> readQuote() {
        List<QuotationResult> dataList = new ArrayList<>();
        try {
            List<String> allKeys = quoteDB.getAllKeys();
            if (allKeys == null || allKeys.size() <= 0) return dataList;
            for (int i = 0; i < allKeys.size(); i++) {
                dataList.add(quoteDB.read(allKeys.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * 读取实盘账号信息。
     *
     * @param account mt4账号
     * @return 账号信息
     */
    private AccountInfoBean readRealMt4Account(String account) {
        try {
            return realAccountDB.read(account, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void writeDisplayAmount(boolean display) {
        try {
            db.write(DISPLAY_AMOUNT, display);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the flag was never written and when reading fails.
     */
    public boolean readDisplayAmount() {
        try {
            return db.read(DISPLAY_AMOUNT, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the key's presence matters; the stored value is always true. The matching read methods
     * return the key list, so an id in that list means "read".
     */
    public void writeMessageReadStatus(String id) {
        try {
            messageDB.write(id, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeHotNewsReadStatus(String id) {
        try {
            hotNewsDB.write(id, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: a failed or absent key list becomes an empty list.
     */
    public List<String> readHotNewsReadStatus() {
        List<String> list = null;
        try {
            list = hotNewsDB.getAllKeys();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();

        }
        return list;
    }

    public void writeFlashNewsReadStatus(String id) {
        try {
            flashNewsDB.write(id, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> readFlashNewsReadStatus() {
        List<String> list = null;
        try {
            list = flashNewsDB.getAllKeys();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();

        }
        return list;
    }

    public void writeCommentReadStatus(String id) {
        try {
            commentDB.write(id, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> readCommentReadStatus() {
        List<String> list = null;
        try {
            list = commentDB.getAllKeys();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();

        }
        return list;
    }

    public void deleteDialogKey(String symbol) {
        // Unlike most methods here, this delete is not wrapped in try/catch, so storage errors
        // reach the caller.
        dialogOpportunityDB.delete(symbol);
    }

    /**
     * 是否存在该symbol的key
     */
    public boolean isExist(String symbol) {
        // Uncaught like deleteDialogKey. Callers can use it to tell whether readDialogOpportunity
        // has anything to return.
        return dialogOpportunityDB.exist(symbol);
    }

    /**
     * 保存弹出Dialog机会提示次数
     *
     * @param symbol 口令
     * @param map    次数
     */
    public void writeDialogOpportunity(String symbol, Map<String, Object> map) {
        try {
            dialogOpportunityDB.write(symbol, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, Object> readDialogOpportunity(String symbol) {
        // Gives null when no map is stored for the symbol, and any read error propagates.
        return dialogOpportunityDB.read(symbol);
    }
}
