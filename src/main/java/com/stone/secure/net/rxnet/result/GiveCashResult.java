/*
 * Holds three pairs of cash amounts, one total and one usable in each pair, told apart by the
 * suffixes _red, none and _FN. It also holds a nested RedPacketCash with its own lowercase pair
 * under data. Every amount is a String, so any caller doing arithmetic must parse it first. Each
 * accessor only reads or writes its field; nothing here checks that a usable amount stays within
 * its total.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class GiveCashResult implements Serializable {

    /**
     * Each total field is paired with the usable field just below it; both carry the same suffix.
     */
    private String TotalCash_red;
    private String CanUseCash_red;
    private String TotalCash;
    private String CanUseCash;
    private String TotalCash_FN;
    private String CanUseCash_FN;

    /**
     * Separate from the six top-level amounts; it may be null while those are set, or the reverse.
     */
    private RedPacketCash data;

    public RedPacketCash getData() {
        return data;
    }

    public void setData(RedPacketCash data) {
        this.data = data;
    }

    public String getTotalCash_red() {
        return TotalCash_red;
    }

    public void setTotalCash_red(String TotalCash_red) {
        this.TotalCash_red = TotalCash_red;
    }

    public String getCanUseCash_red() {
        return CanUseCash_red;
    }

    public void setCanUseCash_red(String CanUseCash_red) {
        this.CanUseCash_red = CanUseCash_red;
    }

    public String getTotalCash() {
        return TotalCash;
    }

    public void setTotalCash(String TotalCash) {
        this.TotalCash = TotalCash;
    }

    public String getCanUseCash() {
        return CanUseCash;
    }

    public void setCanUseCash(String CanUseCash) {
        this.CanUseCash = CanUseCash;
    }

    public String getTotalCash_FN() {
        return TotalCash_FN;
    }

    public void setTotalCash_FN(String TotalCash_FN) {
        this.TotalCash_FN = TotalCash_FN;
    }

    public String getCanUseCash_FN() {
        return CanUseCash_FN;
    }

    public void setCanUseCash_FN(String CanUseCash_FN) {
        this.CanUseCash_FN = CanUseCash_FN;
    }

    /**
     * A second total and usable pair in lowercase names; toString prints both quoted, for logging.
     */
    public static class RedPacketCash implements Serializable {

        private String totalcash;
        private String canusecash;

        public String getTotalcash() {
            return totalcash;
        }

        public void setTotalcash(String totalcash) {
            this.totalcash = totalcash;
        }

        public String getCanusecash() {
            return canusecash;
        }

        public void setCanusecash(String canusecash) {
            this.canusecash = canusecash;
        }

        @Override
        public String toString() {
            return "RedPacketCash{" +
                    "totalcash='" + totalcash + '\'' +
                    ", canusecash='" + canusecash + '\'' +
                    '}';
        }
    }
}
