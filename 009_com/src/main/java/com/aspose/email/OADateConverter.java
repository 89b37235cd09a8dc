/*
 * Converts between DateTimeValue ticks and a double that counts days, with the fraction giving the
 * time of day. Both directions share the tick base 599264352000000000 and the millisecond scale,
 * and toTicks checks the range of both its input and its result.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.shared.runtime.impl.conversion.DoubleFormatter;
import com.belvovio.parser.internal.core.shared.runtime.impl.conversion.Int64Formatter;
import com.belvovio.parser.internal.core.shared.runtime.impl.types.NumericConverter;
import com.belvovio.parser.internal.core.shared.runtime.system.DateTimeValue;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

class OADateConverter {

	private static final long TICKS_PER_MILLISECOND = 10000L;
	private static final long MILLISECONDS_PER_DAY = 86400000L;
	private static final long OA_DATE_MIN_AS_TICKS = 31241376000000000L;
	private static final double OA_DATE_MAX_AS_DOUBLE = 2958466.0;
    private static final double OA_DATE_MIN_AS_DOUBLE = -657435.0;

    static double toOADate(DateTimeValue dateTime) {
    	long ticks = dateTime.getTicks();
        if (ticks == 0L) {
            return 0.0;
        }

        // Ticks under one day (864000000000 = MILLISECONDS_PER_DAY * TICKS_PER_MILLISECOND) are
        // shifted onto the base.
        if (ticks < 864000000000L) {
            ticks += 599264352000000000L;
        }

        if (ticks < OA_DATE_MIN_AS_TICKS) {
        	throw new ArgumentOutOfRangeException2("Value is out of range: '{0}'", dateTime.toString());
        }

        long millis = (ticks - 599264352000000000L) / TICKS_PER_MILLISECOND;

        // Negative days keep a positive time part: -0.25 of a day (-21600000 ms) becomes -21600000
        // - 2 * 64800000 = -151200000, which is -1.75.
        if (millis < 0) {
            long frac = millis % MILLISECONDS_PER_DAY;
            if (frac != 0) {            	
                millis -= (MILLISECONDS_PER_DAY + frac) * 2;
            }
        }

        return millis / 8.64E07;
    }


    static DateTimeValue fromOADate(double d) {
        long ticks = toTicks(d);
        return new DateTimeValue(ticks, 0L);
    }


    static long toTicks(double value) {
        if (value >= OA_DATE_MAX_AS_DOUBLE || value <= OA_DATE_MIN_AS_DOUBLE) {
			throw new ArgumentException2("The invalid value '{0}' was specified.", DoubleFormatter.toStringInvariant(value));
        }

        // Conversion to long will truncate the double. The fraction is expected to be rounded off.
        double add = value * 8.64E07;
        add = (value >= 0.0) ? (add + 0.5) : (add - 0.5);
        long millis = NumericConverter.castDouble(add, 14);

        // Reverses the negative handling in toOADate: -151200000 minus 2 * -64800000 gives back
        // -21600000.
        if (millis < 0) {
            millis -= (millis % MILLISECONDS_PER_DAY) * 2;
        }

        // 59926435200000 is the tick base in milliseconds; results outside 0 to 315537897600000 ms
        // throw.
        millis += 59926435200000L;

        long result = millis;
        if (result < 0 || result >= 315537897600000L) {
        	throw new ArgumentException2("Value is out of range: '{0}'", Int64Formatter.format(result));
        }

        return result * TICKS_PER_MILLISECOND;

    }	
}
