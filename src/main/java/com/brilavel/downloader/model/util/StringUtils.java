/*
 * Treats a null reference and a zero-length string alike as empty.
 */
package com.brilavel.downloader.model.util;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
