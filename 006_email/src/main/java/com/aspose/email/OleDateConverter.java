/*
 * Converts between DateTime ticks and OLE Automation dates, which are doubles holding whole days
 * plus the time of day as a fraction. Both directions work in milliseconds relative to the same
 * offset, 599264352000000000 ticks (59926435200000 ms).
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class OleDateConverter {
    static double toOADate(DateTime time) {
        long ticks = time.getTicks();
        if (ticks == 0L) {
            return 0.0D;
        }
        // Tick values under one day (864000000000 ticks) are treated as a time of day alone and
        // moved onto the offset date.
        if (ticks < 864000000000L) {
            ticks += 599264352000000000L;
        }
        if (ticks < 31241376000000000L) {
            throw new AsposeArgumentOutOfRangeException("Value is out of range: '{0}'",
                    time.toString());
        }
        long num = (ticks - 599264352000000000L) / 10000L;
        if (num < 0L) {
            // For negative dates the fraction keeps its sign-free time of day. Example: -1.5 days
            // is num -129600000 and num2 -43200000, so num drops by 86400000 to -216000000, which
            // returns -2.5.
            long num2 = num % 86400000L;
            if (num2 != 0L) {
                num -= (num2 + 86400000L) << 1;
            }
        }
        return num / 86400000.0D;
    }

    static DateTime fromOADate(double d) {
        return new DateTime(oaDateToTicks(d), 0L);
    }

    static long oaDateToTicks(double value) {
        if (value >= 2958466.0D || value <= -657435.0D) {
            throw new AsposeArgumentException(
                    "The invalid value '{0}' was specified.",
                    com.aspose.email.internal.core.DoubleFormatter.format(value));
        }
        long num = com.aspose.email.internal.hu.TypeCast.castToLong(
                value * 86400000.0D + ((value >= 0.0D) ? 0.5D : -0.5D), 14);
        // This mirrors the negative adjustment in toOADate. Example: -2.5 gives -216000000 ms, its
        // remainder is -43200000, and the result is -129600000 ms.
        if (num < 0L) {
            num -= (num % 86400000L) << 1;
        }
        num += 59926435200000L;
        if (num < 0L || num >= 315537897600000L) {
            throw new AsposeArgumentException(
                    "Value is out of range: '{0}'",
                    com.aspose.email.internal.core.LongArrayLookup.format(num));
        }
        return num * 10000L;
    }
}
