/*
 * Checks DateTime arithmetic and conversions, DateTime and DateTimeOffset parsing and formatting,
 * and TimeSpan arithmetic.
 */
package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.exceptions.FormatException;
import org.junit.jupiter.api.Test;

class DateTimeTest
{
    @Test
    void arithmeticKeepsTicksKindAndMonthEnds()
    {
        // The last argument is the kind; adding a month clamps the 31st to the 29th of a leap
        // February, and the kind stays 1.
        DateTime d = new DateTime(2024, 1, 31, 22, 30, 0, 1L);
        // Equality ignores kind: the six-argument value equals a kind 1 result here, and a kind 0
        // parse result further down.
        assertEquals(new DateTime(2024, 2, 29, 22, 30, 0), d.addMonths(1));
        assertEquals(1L, d.addMonths(1).getKind());
        assertEquals(new DateTime(2025, 2, 28), new DateTime(2024, 2, 29).addYears(1));
        // 2.5 hours after 22:30 crosses midnight into the next month and lands at 01:00.
        DateTime next = d.addHours(2.5);
        assertEquals(new DateTime(2024, 2, 1, 1, 0, 0), next);
        assertEquals(4, next.getDayOfWeek()); // Thursday
        assertEquals(150.0, DateTime.op_Subtraction(next, d).getTotalMinutes(), 0.0);
        assertEquals(d, DateTime.op_Subtraction(next, TimeSpan.fromMinutes(150)));
        // Ticks are 100-nanosecond units, and this value lies 730119 days, or 63082281600 seconds,
        // after tick zero.
        assertEquals(63082281600L * 10000000L, new DateTime(2000, 1, 1).getTicks());
        assertEquals(new DateTime(1601, 1, 1, 0, 0, 0, 1L), DateTime.fromFileTimeUtc(0L));
        assertEquals(new DateTime(1900, 1, 1), DateTime.fromOADate(2.0));
        assertTrue(DateTime.op_LessThan(DateTime.MinValue, d) && DateTime.op_GreaterThan(DateTime.MaxValue, d));
    }

    @Test
    void parsingAndFormattingFollowInvariantRules()
    {
        DateTime utc = DateTime.parse("2024-03-05T07:08:09.5Z", null, 16); // AdjustToUniversal
        assertEquals(new DateTime(2024, 3, 5, 7, 8, 9, 500, 1L), utc);
        assertEquals(1L, utc.getKind());
        // The +0200 offset is subtracted, so 09:08:09 becomes 07:08:09, which is the earlier value
        // minus its half second.
        DateTime shifted = DateTime.parse("Tue, 05 Mar 2024 09:08:09 +0200", null, 16);
        assertEquals(utc.addMilliseconds(-500), shifted);
        // Without styles, the month comes before the day, PM adds 12 hours, and the kind is 0.
        DateTime plain = DateTime.parse("3/5/2024 7:08 PM");
        assertEquals(new DateTime(2024, 3, 5, 19, 8, 0), plain);
        assertEquals(0L, plain.getKind());
        assertEquals(new DateTime(2024, 12, 1), DateTime.parseExact("20241201", "yyyyMMdd", null));
        // R writes the day name, the abbreviated month and GMT, while o writes seven fractional
        // digits and a Z.
        assertEquals("Tue, 05 Mar 2024 07:08:09 GMT", utc.toString("R"));
        assertEquals("2024-03-05T07:08:09.5000000Z", utc.toString("o"));
        assertEquals("05.03.24 19:08", plain.toString("dd.MM.yy HH:mm"));
        DateTime[] out = new DateTime[1];
        // On failure, tryParse returns false and sets out[0] to MinValue.
        assertFalse(DateTime.tryParse("not a date", out));
        assertThrows(FormatException.class, () -> DateTime.parse("not a date")); // callers catch FormatException
        assertEquals(DateTime.MinValue, out[0]);
        // A day past the end of the month makes tryParseExact fail instead of rolling over.
        assertFalse(DateTime.tryParseExact("2024-02-30", "yyyy-MM-dd", null, 0, out));
        // The o form keeps the offset, while getUtcDateTime subtracts it.
        DateTimeOffset offset = DateTimeOffset.parse("2024-03-05T09:08:09+02:00");
        assertEquals("2024-03-05T09:08:09.0000000+02:00", offset.toString("o"));
        assertEquals(utc.addMilliseconds(-500), offset.getUtcDateTime());
    }

    @Test
    void timeSpanArithmetic()
    {
        // The arguments are days, hours, minutes, seconds and milliseconds: 86400000 + 7200000 +
        // 180000 + 4000 + 5 = 93784005 ms.
        TimeSpan span = new TimeSpan(1, 2, 3, 4, 5);
        assertEquals(1, span.getDays());
        assertEquals(93784005.0, span.getTotalMilliseconds(), 0.0);
        assertEquals("1.02:03:04.0050000", span.toString());
        // One hour minus ninety minutes is -30 minutes, and the components carry the sign, so
        // hours are 0 and minutes are -30.
        TimeSpan back = TimeSpan.op_Subtraction(TimeSpan.fromHours(1), TimeSpan.fromMinutes(90));
        assertEquals(-30.0, back.getTotalMinutes(), 0.0);
        assertEquals(0, back.getHours());
        assertEquals(-30, back.getMinutes());
        assertEquals(TimeSpan.fromMinutes(30), back.negate());
        assertEquals(TimeSpan.parse("-00:30:00"), back);
        assertTrue(TimeSpan.op_GreaterThan(span, TimeSpan.Zero));
        // Fractional milliseconds round to whole ones, so 1.5 becomes 2.
        assertEquals(TimeSpan.fromMilliseconds(2), TimeSpan.fromMilliseconds(1.5));
    }
}
