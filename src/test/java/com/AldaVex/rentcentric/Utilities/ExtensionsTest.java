/*
 * Checks the Extensions helpers that convert dates and times between the server's "MM/dd/yyyy
 * hh:mm a" form, the screen forms and the picker forms, including round trips in both directions.
 * It also checks that ReplaceContainers leaves exactly one of four views visible according to a
 * state number.
 */
package com.AldaVex.rentcentric.Utilities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * Robolectric supplies the Android context the views in the container test need.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest {

    @Test
    public void serverDateTimeGoesToScreenAndBack() throws Exception {
        // 2:30 PM becomes 14:30 on the 24-hour screen form, and the month becomes its short name.
        String screen = Extensions.FormatDateTimeToEU("07/05/2024 02:30 PM");
        assertEquals("Jul 5, 2024 14:30", screen);
        // the screens parse it again with this pattern
        new SimpleDateFormat("MMM d, yyyy kk:mm", Locale.US).parse(screen);
        // already on screen form (extend trip) it stays as it is
        assertEquals(screen, Extensions.FormatDateTimeToEU(screen));
        // Both the screen form and the server form come back as the same server string, so callers
        // can pass either.
        assertEquals("07/05/2024 02:30 PM", Extensions.FormatDateTimeToTimeZone(screen));
        assertEquals("07/05/2024 02:30 PM", Extensions.FormatDateTimeToTimeZone("07/05/2024 02:30 PM"));
        // a date alone: the caller appends the time
        assertEquals("07/05/2024", Extensions.FormatDateTimeToTimeZone("7/5/2024"));
        Calendar calendar = new GregorianCalendar(2024, Calendar.DECEMBER, 31, 0, 5);
        // Input is Date.toString() in the default zone, with midnight-hour 00:05 rendered as
        // "12:05 AM".
        assertEquals("12/31/2024 12:05 AM", Extensions.FormatDateTimeToTimeZoneFromDateCalender(calendar.getTime().toString()));
    }

    @Test
    public void pickerDateAndTimeGoToScreenAndBack() {
        // Pickers give unpadded month and day, so "7/5/2024" becomes "Jul 5, 2024".
        String date = Extensions.FormatDateToEU("7/5/2024");
        assertEquals("Jul 5, 2024", date);
        // Splitting at the first space keeps only the date part of a server string.
        assertEquals(date, Extensions.FormatDateToEU("07/05/2024 02:30 PM".split(" ")[0]));
        assertEquals(7, Extensions.GetMonthNumber(date.split(" ")[0]));
        assertEquals("07/05/2024", Extensions.FormatDateToUS(date));
        assertEquals("14:30", Extensions.FormatTimeToEU("02:30 PM"));
        // The midnight hour 12 AM maps to 00, not 12.
        assertEquals("00:05", Extensions.FormatTimeToEU("12:05 AM"));
        assertEquals("09", Extensions.ConcatZero(9));
        // Adding one day to the last day of the year rolls over to January 1 of the next year.
        assertEquals("Jan 1, 2025", Extensions.Add1Day("Dec 31, 2024"));
        // Compared against local midnight of July 5 in the default zone, as GregorianCalendar
        // computes it.
        assertEquals(new GregorianCalendar(2024, Calendar.JULY, 5).getTimeInMillis(), Extensions.ConvertDateToMilliSeconds("07/05/2024"));
    }

    @Test
    public void replaceContainersShowsOnlyTheGivenPart() {
        RelativeLayout timeout = new RelativeLayout(RuntimeEnvironment.getApplication());
        RelativeLayout noneFound = new RelativeLayout(RuntimeEnvironment.getApplication());
        RelativeLayout main = new RelativeLayout(RuntimeEnvironment.getApplication());
        ProgressBar progress = new ProgressBar(RuntimeEnvironment.getApplication());
        View[] parts = {timeout, noneFound, main, progress};

        // State n shows the nth part and hides the rest, so state 3 shows only main.
        for (int state = 1; state <= 4; state++) {
            Extensions.ReplaceContainers(state, timeout, noneFound, main, progress);
            for (int i = 0; i < parts.length; i++) {
                assertEquals("state " + state + " part " + (i + 1), i + 1 == state ? View.VISIBLE : View.GONE, parts[i].getVisibility());
            }
        }
        // screens without a none-found part pass null
        Extensions.ReplaceContainers(3, timeout, null, main, progress);
        assertEquals(View.VISIBLE, main.getVisibility());
    }
}
