/*
 * Converts between DateTime ticks and OA dates, which are doubles counting days from
 * DOUBLE_DATE_OFFSET ticks with the time of day as the fraction; both directions work in whole
 * milliseconds.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

//date conversion helper
class OADateConverter
{
    private static final long DOUBLE_DATE_OFFSET = 599264352000000000L;
    private static final long OADateMinAsTicks = 31241376000000000L;

    private static final double OADateMaxAsDouble = 2958466;
    private static final double OADateMinAsDouble = -657435;
    private static final long TicksPerMillisecond = 10000;
    private static final long MillisPerDay = 86400000;
    
    static double toOADate(DateTime date)
    {
        long value = date.getTicks();
        if (value == 0) {
	          return 0.0;
	      }
        // Values under one day (864000000000 ticks) are read as a bare time and moved onto the
        // offset day, so they yield a fraction between 0 and 1.
        if (value < 864000000000L) { // less than one day
            
	    	  value =  value + DOUBLE_DATE_OFFSET;
         
	      }
        if (value < OADateMinAsTicks) {
            throw new ArgumentOutOfRangeException("Value is out of range: '{0}'", date.toString());
        }
        long millis = (value - DOUBLE_DATE_OFFSET) / TicksPerMillisecond;
        // Before the offset day, the whole part counts days back while the fraction still counts
        // time forward: -64800000 ms has frac -64800000, subtracting 2 × 21600000 gives
        // -108000000, so the result is -1.25, one day back at 06:00.
        if (millis < 0) {
            long frac = millis % MillisPerDay;
            if (frac != 0) {
                millis -= (MillisPerDay + frac) * 2;
            }
        }
        
        return (double)millis / MillisPerDay;
    }

    static DateTime fromOADate(double d)
    {
    	return new DateTime(oaDateToTicks(d), DateTimeKind.Unspecified);
    }

    static long oaDateToTicks(double value)
    {
        if (value >= OADateMaxAsDouble || value <= OADateMinAsDouble)
        {
            String v = ByteFormatter.formatDouble(value);
            throw new ArgumentException("The invalid value '{0}' was specified.", v);
        }

        long millis = TypeHelper.roundToLong((value * (MillisPerDay)) + (value >= 0 ?  0.5 : -0.5), 14);
        if (millis < 0)
        {
            // Reverses the mapping in toOADate: -108000000 ms (from -1.25) has remainder
            // -21600000, and subtracting it twice gives -64800000, six hours after the start of
            // day -1.
            millis -= millis % MillisPerDay * 2;
        }
        millis += DOUBLE_DATE_OFFSET / TicksPerMillisecond;

        if (millis < 0 || millis >= 315537897600000L)
        {
            String v = NumberFormatter.formatLong(millis);
            throw new ArgumentException("Value is out of range: '{0}'", v);
        }

        return millis * TicksPerMillisecond;
    }
}
