/*
 * Provides null-tolerant checks for empty and blank strings and a capped count label.
 */
package com.weltetia.fantang.project.date;

/**
 * Checks and formatting of plain strings.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Unlike isEmpty, whitespace counts as nothing here, so " " is blank but not empty.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** "" for no count, the count itself up to 99, "99+" above. */
    public static String formatCount(int count) {
        if (count <= 0) {
            return "";
        }
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
