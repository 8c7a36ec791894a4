/*
 * Holds one row of a paged history list. Its public fields are filled from JSON by Gson, each
 * bound to a short key through @SerializedName. Three private flags with no annotation carry
 * per-row refresh state and are changed through the setters.
 */
package com.stone.secure.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryChildBean implements Serializable {
    /**
     * The key comes from the annotation, not the field name, so renaming a Java field keeps
     * parsing intact but editing an annotation string changes which key is read. A decimal value
     * sent for one of the int fields makes Gson throw.
     */
    @SerializedName("b")
    public String b;//编号
    @SerializedName("c")
    public int c;//          商品id
    @SerializedName("d")
    public int d;//         买卖方向
    @SerializedName("e")
    public String e;//         下单时行情(#)
    @SerializedName("f")
    public float f;//         下单数量
    @SerializedName("g")
    public float g;// 平仓数量
    @SerializedName("h")
    public double h;// 平仓利润
    @SerializedName("i")
    public int i;// 商品小数位
    @SerializedName("j")
    public String j;// 平仓时间
    @SerializedName("k")
    public double k;// 库存费
    @SerializedName("l")
    public int l;//日期
    @SerializedName("n")
    public String n;// 商品名称值
    @SerializedName("o")
    public int o;//单号
    @SerializedName("p")
    public float p;// 同个单剩余头寸
    @SerializedName("q")
    public float q;//   剩余数量
    @SerializedName("r")
    public int r;// 历史订单类型
    @SerializedName("rl")
    public String rl; // 平仓连接地址
    @SerializedName("s")
    public String s; //下单行情(#)
    @SerializedName("u")
    public float u; //hide手续费 (hedging commision)
    @SerializedName("v")
    public int v; //id
    @SerializedName("z")
    public float z;
    @SerializedName("io")
    public boolean io; //  true 平仓对冲标识，false平仓未对冲标识
    /**
     * These flags are private and not transient, so Java serialization of this Serializable bean
     * carries them along with the JSON fields; each starts false.
     */
    private boolean refreshEnd;//用来刷新item
    private boolean refreshErr;//用来刷新item
    private boolean isPreFrist;//用来刷新item

    public HistoryChildBean() {
    }

    public boolean isRefreshEnd() {
        return refreshEnd;
    }

    public void setRefreshEnd(boolean refreshEnd) {
        this.refreshEnd = refreshEnd;
    }

    public boolean isRefreshErr() {
        return refreshErr;
    }

    public void setRefreshErr(boolean refreshErr) {
        this.refreshErr = refreshErr;
    }

    public boolean isPreFrist() {
        return isPreFrist;
    }

    public void setPreFrist(boolean preFrist) {
        isPreFrist = preFrist;
    }
}
