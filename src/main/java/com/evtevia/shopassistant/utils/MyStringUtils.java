/*
 * Null or zero-length text counts as empty; whitespace-only text does not.
 */
package com.evtevia.shopassistant.utils;

public class MyStringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
