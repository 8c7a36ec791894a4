package com.stone.secure.module.trade.bean;

/**
 * Risk conditions of the current user, kept in UserManager. The app reads none of its fields.
 */
public class RiskConditionResult {

}
