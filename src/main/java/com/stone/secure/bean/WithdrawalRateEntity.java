/*
 * Holds one rate snapshot (a time plus three rates) alongside data, a list of RateBean entries
 * that carry the same four fields. Nothing here links the top-level values to the list entries, so
 * each caller chooses which to read.
 */
package com.stone.secure.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawalRateEntity implements Serializable {

    /**
     * time : 2018-10-23 20:50:58
     * data : [{"time":"2018-10-23 20:50:58","mj_gb":0.9789,"mj_rmb":6.6279,"gb_rmb":6.7699},{"time":"2018-10-23 20:50:58","mj_gb":0.9789,"mj_rmb":6.6279,"gb_rmb":6.7699}]
     * mj_gb : 0.9789
     * mj_rmb : 6.6279
     * gb_rmb : 6.7699
     */

    public String time;//时间
    public double mj_gb;//$1 可兑换的克数
    public double mj_rmb;//1元可兑换的美金数额
    public double gb_rmb;//1克可兑换的人民币数额

    public List<RateBean> data;

    /**
     * Static nested, so each list entry can be created without an enclosing WithdrawalRateEntity.
     */
    public static class RateBean {
        /**
         * time : 2018-10-23 20:50:58
         * mj_gb : 0.9789
         * mj_rmb : 6.6279
         * gb_rmb : 6.7699
         */

        public String time;
        public double mj_gb;
        public double mj_rmb;
        public double gb_rmb;

    }
}
