/*
 * Converts between DateTime ticks and OLE automation dates. An OLE date counts days from a base
 * date lying at 599264352000000000 ticks, with the time of day kept as the fraction.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.system.DateTime;

class OleDateConverter {
    // 10000 ticks per millisecond, 86400000 milliseconds per day
    static double toOleDate(DateTime dateTime) {
        long oleDateTks = dateTime.getTicks();
        if (oleDateTks == 0) {
            return 0;
        }

        // ticks below one day are taken as a time on the OLE base date
        if (oleDateTks < 864000000000L) {
            oleDateTks += 599264352000000000L;
        }

        if (oleDateTks < 31241376000000000L) {
            throw new AsposeArgumentOutOfRangeException("Value is out of range: \'{0}\'", dateTime.toString());
        }

        // Ticks become milliseconds from the base. Before the base the time part stays positive,
        // so 36 hours before the base gives -2.5, not -1.5.
        oleDateTks = (oleDateTks - 599264352000000000L) / 10000L;
        if (oleDateTks < 0) {
            long fraq = (oleDateTks % 86400000L);
            if (!(fraq == 0)) {
                oleDateTks -= (fraq + 86400000L) * 2;
            }
        }

        // Half a day, 432000000000 ticks, had the base added above. It reaches here as 43200000
        // ms, which gives 0.5.
        return oleDateTks / 8.64E07;
    }

    static DateTime fromOleDate(double value) {
        return new DateTime(oleDateToTicks(value), 0L);
    }

    static long oleDateToTicks(double value) {
        if (value >= 2958466 || value <= -657435) {
            throw new AsposeArgumentException("The invalid value \'{0}\' was specified.",
                    com.aspose.email.internal.b.NumberFormatter.format(value));
        }

        // Rounds to whole milliseconds, with halves going away from zero.
        long millis = com.aspose.email.internal.hu.TypeCast.roundTo(value * 8.64E07 + (value >= 0 ? 0.5 : -0.5), 14);
        if (millis < 0) {
            long frac = (millis % 86400000L);
            if (!(frac == 0)) {
                // Undoes the negative-date form: -2.5 days becomes 36 hours before the base.
                millis -= (frac % 86400000L) * 2;
            }
        }

        millis += 59926435200000L;
        if ((millis < 0) || (millis >= 315537897600000L)) {
            throw new AsposeArgumentException("Value is out of range: \'{0}\'",
                    LongParser.format(millis));
        }

        return millis * 10000L;
    }
}
