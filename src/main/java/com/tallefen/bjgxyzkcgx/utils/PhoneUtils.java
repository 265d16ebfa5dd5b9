/*
 * Validates account input with whole-string regex matches; null is never valid, and isPhone and
 * isValidPhone are the same check as isMobile.
 */
package com.tallefen.bjgxyzkcgx.utils;

import java.util.regex.Pattern;

/**
 * Account checks: a mainland mobile number is 11 digits starting 13-19; an e-mail is
 * name@domain.tld.
 */
public class PhoneUtils {

    /**
     * matches() must cover the whole string, so "+8613812345678" or a number with spaces fails.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isPhone(String s) {
        return isMobile(s);
    }

    public static boolean isValidPhone(String s) {
        return isMobile(s);
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }
}
