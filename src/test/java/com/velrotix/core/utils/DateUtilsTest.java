/*
 * Pins DateUtils behaviour: parsing RFC 3339 strings, reformatting them, counting whole days
 * between two dates, and comparing calendar days.
 */
package com.velrotix.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void parsesRfc3339LocalFieldsAndRejectsOtherText() {
        Calendar c = Calendar.getInstance();
        // The hour reads 14 in the default zone, so the parsed fields keep the written local time;
        // the offset does not shift it.
        c.setTime(DateUtils.fromRFC3339("2024-03-05T14:30:15+02:00"));
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(14, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, c.get(Calendar.MINUTE));
        assertEquals(15, c.get(Calendar.SECOND));

        assertNull(DateUtils.fromRFC3339("05/03/2024"));
        assertNull(DateUtils.parse(null, "yyyyMMdd"));
        assertEquals("05/03/2024 14:30", DateUtils.getFromRFC3339("2024-03-05T14:30:15", "dd/MM/yyyy HH:mm"));
        // An empty format returns the input unchanged, while unparsable text gives an empty
        // string.
        assertEquals("2024-03-05T14:30:15", DateUtils.getFromRFC3339("2024-03-05T14:30:15", ""));
        assertEquals("", DateUtils.getFromRFC3339("garbage", "dd/MM/yyyy"));
    }

    @Test
    public void dayDifferenceTruncatesAndSameDayComparesCalendarDays() {
        Date start = DateUtils.parse("20240305 0000", "yyyyMMdd HHmm");
        Date later = DateUtils.parse("20240306 1200", "yyyyMMdd HHmm");
        // 36 hours count as 1 day, the fraction dropped; reversing the order gives -1.
        assertEquals(1, DateUtils.getDateDiffInDays(start, later));
        assertEquals(-1, DateUtils.getDateDiffInDays(later, start));

        String f = "yyyy-MM-dd HH:mm";
        // The dates are 23h40 apart but fall on the same date, which counts; 20 minutes apart
        // across midnight does not.
        assertTrue(DateUtils.isSameDay("2024-03-05 00:10", "2024-03-05 23:50", f));
        assertFalse(DateUtils.isSameDay("2024-03-05 23:50", "2024-03-06 00:10", f));
    }
}
