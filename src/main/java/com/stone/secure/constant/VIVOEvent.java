/*
 * String constants for event types, each value equal to its own field name, e.g. PAY holds "PAY",
 * so callers share one spelling.
 */
package com.stone.secure.constant;

public class VIVOEvent {
    public static final String REGISTER = "REGISTER";
    public static final String ACTIVATION = "ACTIVATION";
    public static final String REACTIVATION = "REACTIVATION";
    public static final String ADD_SCREEN = "ADD_SCREEN";
    public static final String PAY = "PAY";
    public static final String WEBPAY = "WEBPAY";
    public static final String BUTTON_CLICK = "BUTTON_CLICK";
    public static final String SUBMIT = "SUBMIT";
    public static final String CALL = "CALL";
    public static final String RETENTION_1 = "RETENTION_1";


    public static final String OTHER = "OTHER";
}
