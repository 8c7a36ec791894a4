package com.stone.secure.net.rxnet.result;

/**
 * Deposit token; PayHelper appends it, as given, to the deposit page's address.
 */
public class NewPayResult {

    public String UrlEncodedSimpleToken;
}
