/*
 * Checks CalendarUtility: 65000 ms formats as 00:01:05, times convert between 24-hour and 12-hour
 * text (12:05 am becomes 00:05), and Julian day differences count 29 February 2024 and the 366
 * days of 2024.
 */
package com.ixronix.noor.data;

import com.ixronix.noor.utility.CalendarUtility;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CalendarUtilityTest {
    private final CalendarUtility calendar = new CalendarUtility();

    @Test
    public void convertsTimesAndCountsDays() {
        assertEquals("00:01:05", calendar.timeDistance(65000, 0));
        assertEquals("7:02 pm", calendar.timeFormateChanger12("19:2"));
        assertEquals("18:12", calendar.timeFormateChanger("6:12 pm", 3));
        assertEquals("00:05", calendar.timeFormateChanger("12:05 am", 3));
        assertEquals(1, calendar.getJulian(1, 3, 2024) - calendar.getJulian(29, 2, 2024));
        assertEquals(366, calendar.getJulian(1, 1, 2025) - calendar.getJulian(1, 1, 2024));
    }
}
