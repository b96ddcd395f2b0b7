package com.garvevia.tv.push;

/**
 * Helpers for the push message broadcast.
 */
public class ExampleUtil {

    /**
     * True for null, "", blank text or the literal "null".
     */
    public static boolean isEmpty(String s) {
        if (s == null) {
            return true;
        }
        if (s.trim().length() == 0) {
            return true;
        }
        return "null".equalsIgnoreCase(s.trim());
    }
}
