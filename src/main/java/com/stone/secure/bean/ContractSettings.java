/*
 * Keeps two expiry-date strings, one per option contract series named by its field, each behind a
 * plain getter and setter; values are stored exactly as given, with no date parsing or checking.
 */
package com.stone.secure.bean;

/**
 * 合约使用信息实体类
 */
public class ContractSettings {

    private String ExpiryDateByCHA50;
    private String ExpiryDateByChina300;

    /**
     * A50期权的当月合约
     *
     * @return The ExpiryDateByCHA50
     */
    public String getExpiryDateByCHA50() {
        return ExpiryDateByCHA50;
    }

    /**
     * The parameter shadows the field, so the this qualifier is what makes the assignment reach
     * the field.
     */
    public void setExpiryDateByCHA50(String ExpiryDateByCHA50) {
        this.ExpiryDateByCHA50 = ExpiryDateByCHA50;
    }

    /**
     * 沪深300期权当月合约
     *
     * @return The ExpiryDateByChina300
     */
    public String getExpiryDateByChina300() {
        return ExpiryDateByChina300;
    }

    public void setExpiryDateByChina300(String ExpiryDateByChina300) {
        this.ExpiryDateByChina300 = ExpiryDateByChina300;
    }
}
