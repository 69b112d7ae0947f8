/*
 * Classifies a password's characters with three independent checks, each scanning the string one
 * char at a time and returning true at the first match. The symbol and special-character checks
 * share isSymbol, so every char counts as exactly one of letter/digit, symbol or neither. An empty
 * password gives false from all three.
 */
package com.alnevex.zjy.alliance.util;

/**
 * 密码字符检查：返回true表示密码包含该类字符
 */
public class PasswordValidator {

    /**
     * 特殊符号：标点及符号（半角、全角），如 !@#$%^&*（），。
     */
    public static boolean hasSpecialSymbols(String pwd) {
        for (int i = 0; i < pwd.length(); i++) {
            if (isSymbol(pwd.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 特殊字符：除字母、数字和特殊符号以外的字符，如空白、控制字符、表情
     */
    public static boolean hasSpecialChars(String pwd) {
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            // A lone surrogate half has type SURROGATE and passes both negations, which is how
            // emoji end up counted here.
            if (!Character.isLetterOrDigit(c) && !isSymbol(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 中文：\u4e00-\u9fa5
     */
    public static boolean hasChinese(String pwd) {
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            // Full-width punctuation such as ， lies outside this block and is counted by
            // hasSpecialSymbols instead.
            if (c >= '\u4e00' && c <= '\u9fa5') {
                return true;
            }
        }
        return false;
    }

    private static boolean isSymbol(char c) {
        // Ten Unicode general categories count as symbols; OTHER_SYMBOL chars such as © and all
        // spaces are not listed, so they fall to hasSpecialChars.
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
            case Character.MATH_SYMBOL:
            case Character.CURRENCY_SYMBOL:
            case Character.MODIFIER_SYMBOL:
                return true;
            default:
                return false;
        }
    }
}
