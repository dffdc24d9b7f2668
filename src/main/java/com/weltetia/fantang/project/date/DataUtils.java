/*
 * Turns server text into clean strings and numbers with fixed fallbacks, and converts dp sizes to
 * pixels for layout widths.
 */
package com.weltetia.fantang.project.date;

import android.app.Activity;
import android.content.Context;

/**
 * Null-safe text and number helpers for the values the server sends, and screen sizes.
 */
public class DataUtils {

    /** "" for null and for the text "null", otherwise the text trimmed. */
    public static String normalize(String text) {
        // The check is trimmed and case-insensitive, so " NULL " also gives "".
        if (text == null || "null".equalsIgnoreCase(text.trim())) {
            return "";
        }
        return text.trim();
    }

    /** The value as text, "" for null. */
    public static String toSafeString(Object value) {
        return value == null ? "" : normalize(String.valueOf(value));
    }

    /** The number in the text, 0 when it is missing or not a number. */
    public static Double toDouble(String text) {
        try {
            // normalize turns null into "", which Double.valueOf rejects, so null also ends at 0;
            // " 2.5 " gives 2.5.
            return Double.valueOf(normalize(text));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** An amount with two decimals and thousands separators. */
    public static String formatAmount(String amount) {
        // Separators and the decimal mark follow the default locale; in English, "1234.5" gives
        // "1,234.50".
        return String.format("%,.2f", toDouble(amount));
    }

    /** The change in the text, -99999 when it is missing or not a number. */
    public static double parseChangeValue(String text) {
        try {
            return Double.parseDouble(normalize(text));
        } catch (NumberFormatException e) {
            // The sentinel lets callers tell a missing value from a real change of 0.
            return -99999;
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width less a margin of marginDp on the two sides together. */
    public static int getAvailableWidth(Activity activity, int marginDp) {
        // At 1080 pixels wide, density 3 and marginDp 20, 60 pixels come off, leaving 1020.
        return activity.getResources().getDisplayMetrics().widthPixels - dp2px(activity, marginDp);
    }
}
