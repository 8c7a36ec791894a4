package com.stone.secure.utils;

public class TextUtils {

    /**
     * Returns the argument as given; nothing is decoded here.
     */
    public static String Base64BaseToDefaultApi(String str) {
        return str;
    }
}
