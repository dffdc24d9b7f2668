/*
 * Checks DateUtils: the current time in seconds formats as today's date and lies within that
 * date's parsed midnight plus a day, and the month and day helpers return neutral values for text
 * they cannot parse instead of throwing.
 */
package com.weltetia.fantang.project.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weltetia.fantang.project.date.DateUtils;

import org.junit.Test;

/** ImageCropActivity names its saved crop after currentUnixSeconds(). */
public class DateUtilsTest {

    @Test
    public void currentUnixSecondsFormatsAsTodayAndParsesBackToItsMidnight() {
        String now = DateUtils.currentUnixSeconds();
        String day = DateUtils.formatDate(now);
        assertEquals(DateUtils.todayDate(), day);
        long seconds = Long.parseLong(now);
        long midnight = DateUtils.parseDateSeconds(day);
        // The window is midnight up to midnight + 86400 seconds, so the seconds value must fall on
        // the formatted day.
        assertTrue(seconds >= midnight && seconds < midnight + 24 * 3600);
    }

    @Test
    public void monthHelpersAnswerTextThatDoesNotParseWithoutThrowing() {
        assertEquals(0, DateUtils.monthRelation(""));
        // A slash-separated date is not parsed and gives "", while the dash form below works.
        assertEquals("", DateUtils.previousDay("2026/12/15"));
        assertEquals(0, DateUtils.monthOf("December"));
        assertFalse(DateUtils.isThisMonth(""));
        // 2026 is not a leap year, so the day before March 1 is February 28.
        assertEquals("2026-02-28", DateUtils.previousDay("2026-03-01"));
        assertEquals(3, DateUtils.monthOf("2026-03-01"));
    }
}
