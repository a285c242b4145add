/*
 * Checks the date helpers that lists and forms rely on: ISO text parsing and printing, merging one
 * value's day with another's clock, counting calendar days, printing day ranges and ordering
 * times. Each test feeds fixed ISO strings and compares the outputs.
 */
package app.date

import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.datetime.prettyPrint
import app.datetime.toDate
import app.error.DateParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The date rules the lists and forms rest on (DateUtils uses android.util.Log, hence Robolectric; the app itself isn't started). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateRulesTest {

    @Test
    fun isoTextParsesAndFormatsBackAndBadTextIsRefused() {
        val date = "2024-03-05T14:30:15".parseOrThrow(DatePattern.ISO_8601)
        assertEquals("2024-03-05T14:30:15", date.prettyPrint(DatePattern.ISO_8601))
        assertEquals("Mar 5", date.prettyPrint(DatePattern.DATE_SHORT))
        assertNull("not a date".toDate())
        // toDate gives null for bad text, while parseOrThrow throws DateParseException;
        // runCatching catches the throw so its type can be checked.
        assertTrue(runCatching { " ".parseOrThrow() }.exceptionOrNull() is DateParseException)
    }

    @Test
    fun mergeTakesTheDayFromTheDateAndTheTimeFromTheTime() {
        // The day 2024-03-05 comes from the first value and 14:30:15 from the second.
        assertEquals("2024-03-05T14:30:15",
            DateUtils.mergeDateAndTime("2024-03-05T08:00:00", "2020-01-01T14:30:15"))
        // With no date, the time value comes back whole, day included.
        assertEquals("2020-01-01T14:30:15", DateUtils.mergeDateAndTime(null, "2020-01-01T14:30:15"))
    }

    @Test
    fun daysBetweenCountsCalendarDaysNotElapsedHours() {
        // Only two hours apart, but 2024 is a leap year, so Feb 29 lies between and the count is
        // 2.
        assertEquals(2, DateUtils.daysBetweenStrings("2024-02-28T23:00:00", "2024-03-01T01:00:00"))
        // One minute apart across midnight counts as -1 when the first value is on the later day.
        assertEquals(-1, DateUtils.daysBetweenStrings("2024-03-02T00:00:00", "2024-03-01T23:59:00"))
        // Unparseable text counts as 0 days.
        assertEquals(0, DateUtils.daysBetweenStrings("bad", "2024-03-01T00:00:00"))
    }

    @Test
    fun rangesNameTheMonthOnceWhenItIsShared() {
        val iso = { s: String -> s.parseOrThrow(DatePattern.ISO_8601) }
        // Both days in March, so the month is printed once; in the next line the months differ and
        // each is named.
        assertEquals("3 - 9 Mar", DateUtils.formatDateRange(iso("2024-03-03T00:00:00"), iso("2024-03-09T00:00:00")))
        assertEquals("28 Feb - 6 Mar", DateUtils.formatIsoDateRange("2024-02-28T00:00:00", "2024-03-06T00:00:00"))
        // A missing start gives an empty string.
        assertEquals("", DateUtils.formatDateRange(null, iso("2024-03-09T00:00:00")))
    }

    @Test
    fun timeRangesCompareOnlyTheTimeOfDay() {
        // 22:00 before 09:00 is out of order even though its year is earlier: only the clock is
        // compared.
        assertFalse(DateUtils.isTimeRangeOrdered("2020-01-01T22:00:00", "2030-01-01T09:00:00"))
        assertTrue(DateUtils.isTimeRangeOrdered("2030-01-01T09:00:00", "2020-01-01T22:00:00"))
        // A missing end never counts as before the start; one second past the end does.
        assertTrue(DateUtils.isStartNotAfterEnd("2024-03-05T09:00:00", null))
        assertFalse(DateUtils.isStartNotAfterEnd("2024-03-05T09:00:01", "2024-03-05T09:00:00"))
    }
}
