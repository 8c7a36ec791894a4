/*
 * Holds the payload of the latest-trades reply as a list of RealTimeTradeEntity rows. Each row
 * gives account, time, symbol, price and volume as text, with command and type as small integer
 * codes. Codes outside the documented values are not rejected here.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

/**
 * Latest trades of all users, shown in the home marquee and on RealTimeInfoActivity.
 */
public class RealTimeTradeResult {

    /**
     * Null rather than empty when the payload has no data key.
     */
    private List<RealTimeTradeEntity> data;

    /**
     * Returns the held list itself, or null when the key was missing.
     */
    public List<RealTimeTradeEntity> getData() {
        return data;
    }

    public void setData(List<RealTimeTradeEntity> data) {
        this.data = data;
    }

    /**
     * One trade row. With command 1 and type 2, for example, the row reads as a buy that closes a
     * position.
     */
    public static class RealTimeTradeEntity {
        private String account;
        private String time;
        private String symbol;
        /**
         * price and volume stay as the text that was sent, so no number formatting or rounding
         * happens here.
         */
        private String price;
        private String volume;
        /**
         * 1 buy, 2 sell.
         */
        private int command;
        /**
         * 1 open a position, 2 close it.
         */
        private int type;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public int getCommand() {
            return command;
        }

        public void setCommand(int command) {
            this.command = command;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
