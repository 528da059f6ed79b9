/*
 * Checks the whole string: it must hold min to max letters, digits or Chinese characters, and null
 * fails.
 */
package com.dravevio.buyer.utils;

/**
 * 校验：只含字母、数字、汉字，长度 min~max
 */
public class RegularUtil {
    public static boolean MatchesNum(String s, int min, int max) {
        return s != null && s.matches("[A-Za-z0-9\\u4e00-\\u9fa5]{" + min + "," + max + "}");
    }
}
