/*
 * Converts between DateTime ticks and OLE Automation dates, which count days as a double with the
 * time of day in the fractional part.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DoubleHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class OleAutomationDate
{
    static double toOADate(DateTime value)
    {
        long ticks = value.getTicks();
        if (ticks == 0)
        {
            return 0.0;
        }

        // A value under one day of ticks is shifted onto the base date, so a bare time converts to
        // a fraction between 0 and 1.
        if (ticks < 864000000000L)
        {
            ticks += 599264352000000000L;
        }

        if (ticks < 31241376000000000L)
        {
            throw new ArgumentOutOfRangeException("Value is out of range: '{0}'", value.toString());
        }

        long millis = (ticks - 599264352000000000L) / 10000L;

        // Before the base date, whole days are negative but the time fraction stays positive. For
        // example, -21600000 ms becomes -151200000, which is -1.75 days.
        if (millis < 0)
        {
            long frac = millis % 86400000L;

            if (frac != 0)
            {
                millis -= (86400000L + frac) * 2L;
            }
        }

        return millis / 86400000.0;
    }

    static DateTime fromOADate(double doubleValue)
    {
        return new DateTime(toTicks(doubleValue), DateTimeKind.Unspecified);
    }

    static long toTicks(double value)
    {
        if (value >= 2958466.0 || value <= -657435.0)
        {
            throw new ArgumentException("The invalid value '{0}' was specified.", DoubleHelper.toString(value));
        }

        // Rounds to the nearest millisecond, away from zero.
        long millis = TypeHelper.cast(value * 86400000.0 + (value >= 0.0 ? 0.5 : -0.5), 14);

        // This reverses the negative-date encoding: -151200000 ms becomes -21600000, a quarter day
        // before the base.
        if (millis < 0)
        {
            millis -= millis % 86400000L * 2L;
        }

        long ticks = millis + 59926435200000L;

        if (ticks < 0 || ticks >= 315537897600000L)
        {
            throw new ArgumentException("Value is out of range: '{0}'", LongParser.toString(ticks));
        }

        // Scales milliseconds to ticks, at 10000 per millisecond.
        return ticks * 10000L;
    }
}
