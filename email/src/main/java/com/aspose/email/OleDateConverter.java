package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.core.DoubleFormatter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class OleDateConverter
{
    /**
     * <summary>
     * Returns the OLE Automation date equivalent of the given date.
     * </summary>
     * <returns>A double-precision floating-point number that contains an OLE Automation date equivalent of the given value.</returns>
     */

    static double toOADate(DateTime dt)
    {
        long ticks = dt.getTicks();
        long DoubleDateOffset = 599264352000000000L;
        long OADateMinAsTicks = 31241376000000000L;
        long oaHalfDays;
        double dbl;

        if (ticks == 0)
        {
            return 0.0;
        }

        // A value below one day holds only a time of day; move it onto the OLE base date.
        if (ticks < 864000000000L)
        {
            ticks += DoubleDateOffset;
        }

        if (ticks < OADateMinAsTicks)
        {
            throw new ArgumentOutOfRangeException("Value is out of range: '{0}'", dt.toString());
        }

        //subtract first days            
        ticks -= DoubleDateOffset;

        oaHalfDays = ticks / 10000;


        if (oaHalfDays < 0)
        {
            long HalfDaysPerDay = 86400000;
            long m = oaHalfDays % HalfDaysPerDay;
            if (m != 0)
            {
                oaHalfDays -= (m + HalfDaysPerDay) * 2;
            }
        }

        dbl = oaHalfDays / 86400000.0;

        return dbl;
    }


    /**
     * <summary>
     * Creates a <see cref="DateTime" /> from a specified OLE Automation Date.
     * </summary>
     * <param name = "d">An OLE Automation Date value.</param>
     * <returns>Date object that represents the same date and time as the OLE Automation Date.</returns>
     * <exception cref = "ArgumentException">The date is not a valid OLE Automation Date value.</exception>
     */

    static DateTime fromOADate(double d)
    {
        return new DateTime(toTicks(d), DateTimeKind.Unspecified);
    }


    /**
     * <summary>
     * Converts a OA Date to the number of ticks
     * </summary>
     * <param name = "d">a double-precision floating-point number that represents a Date property.</param>
     * <exception cref = "ArgumentException">d is not a valid OLE Automation Date value.</exception>
     * <returns>Long</returns>
     */

    static long toTicks(double d)
    {
        long MinOADate = -657435;
        long MaxOADate = 2958466;
        long oaHalfDays;
        long m;
        long result;
        double dp1;

        if (d >= MaxOADate || d <= MinOADate)
        {
            throw new ArgumentException("The invalid value '{0}' was specified.", DoubleFormatter.toString(d));
        }

        dp1 = d * 86400000 + (d >= 0 ? 0.5 : -0.5);

        dp1 = TypeConverter.round(dp1, 14);

        oaHalfDays = (long) dp1;

        if (oaHalfDays < 0)
        {
            long HalfDaysPerDay = 86400000;
            m = oaHalfDays % HalfDaysPerDay;
            oaHalfDays -= m * 2;
        }
        result = oaHalfDays + 59926435200000L; /*599264352000000000L / 10000*/

        if (result < 0 || result >= 315537897600000L)
        {
            throw new ArgumentException("Value is out of range: '{0}'", LongParser.toString(result));
        }

        result *= 10000; // ticks

        return result;
    }
}
