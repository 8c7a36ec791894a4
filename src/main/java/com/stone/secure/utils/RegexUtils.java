package com.stone.secure.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    // 大陆手机号：1开头，第二位3-9，共11位
    public static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    public static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";
    // 6-12位，字母和数字都要有
    public static final String REGEX_PASSWORD = "^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,12}$";
    // MT4账号为纯数字，5-10位，比手机号短
    public static final String REGEX_MT4_ACCOUNT = "^\\d{5,10}$";
    // 整数值的小数，如 12、12.0、-3.00
    public static final String REGEX_FLOAT_INTEGER = "^-?\\d+(\\.0+)?$";

    private static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isEmail(String input) {
        return isMatch(REGEX_EMAIL, input);
    }

    public static boolean isPassword(String input) {
        return isMatch(REGEX_PASSWORD, input);
    }

    public static boolean isMt4Account(String input) {
        return isMatch(REGEX_MT4_ACCOUNT, input);
    }

    public static boolean isFloatInteger(String input) {
        return isMatch(REGEX_FLOAT_INTEGER, input);
    }

    /**
     * 是否含有数字
     */
    public static boolean hasDigit(String input) {
        return input != null && Pattern.compile("\\d").matcher(input).find();
    }
}
