/*
 * Adds two amounts to BaseEntity: ExtractMoney as withdrawalMoney and NotExtractMoney as
 * noWithdrawal.
 */
package com.stone.secure.bean.coupon;

import com.google.gson.annotations.SerializedName;
import com.stone.secure.bean.BaseEntity;

/**
 * desc 累计提现未提现实体
 */
public class CouponProfitLossEntity extends BaseEntity {

    /**
     * ExtractMoney : 3600.0
     * NotExtractMoney : 12.0
     */

    @SerializedName("ExtractMoney")
    public double withdrawalMoney;
    @SerializedName("NotExtractMoney")
    public double noWithdrawal;


    @Override
    public String toString() {
        // Prints only the two fields declared here, not any inherited from BaseEntity.
        return "CouponProfitLossEntity{" +
                "withdrawalMoney=" + withdrawalMoney +
                ", noWithdrawal=" + noWithdrawal +
                '}';
    }
}
