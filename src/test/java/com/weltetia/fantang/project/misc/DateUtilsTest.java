package com.weltetia.fantang.project.misc;

import static org.junit.Assert.assertEquals;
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
        assertTrue(seconds >= midnight && seconds < midnight + 24 * 3600);
    }
}
