package com.stone.secure.net.rxnet.result;

/**
 * Element of RewardSummaryResultList. The app reads none of its fields.
 */
public class RewardSummaryResult {

}
