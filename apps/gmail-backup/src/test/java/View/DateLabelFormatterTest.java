/*
 * Checks that DateLabelFormatter shows a calendar as year-month-day with two-digit month and day,
 * reads that text back to the same instant, and shows null as an empty string.
 */
package View;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DateLabelFormatterTest {

	@Test
	void aPickedDateIsShownAsYearMonthDayAndReadBack() throws Exception {
		DateLabelFormatter formatter = new DateLabelFormatter();
		Calendar day = new GregorianCalendar(2021, Calendar.MARCH, 9);
		assertEquals("2021-03-09", formatter.valueToString(day));
		// The parsed value is compared with the calendar's time, which is midnight of that day.
		assertEquals(day.getTime(), (Date) formatter.stringToValue("2021-03-09"));
		assertEquals("", formatter.valueToString(null));
	}
}
