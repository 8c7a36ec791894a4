package com.stone.secure.net.rxnet.result;

/**
 * Content of SingnatureParentResult. The app reads none of its fields.
 */
public class SingnatureResult {

}
