/*
 * Any char outside U+4E00–U+9FA5 and ASCII letters is removed, spaces and surrogate halves
 * included.
 */
package com.stone.secure.utils;

public class EmojiFilter {

    /**
     * 只保留汉字和英文字母（emoji、数字、符号都去掉）；null 返回 ""
     */
    public static String filterEmojiRetainHanziAndLetter(String source) {
        if (source == null) {
            return "";
        }
        return source.replaceAll("[^\\u4e00-\\u9fa5a-zA-Z]", "");
    }
}
