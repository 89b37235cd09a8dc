package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.lang.Int64Parser;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class OleDateConverter {
    static double toOleDate(DateTime value) {
        long ticks = value.getTicks();
        if (ticks == 0)
            return 0;

        if (ticks < 864000000000L)
            ticks += 599264352000000000L;

        if (ticks < 31241376000000000L)
            throw new ArgumentOutOfRangeException("Value is out of range: '{0}'", value.toString());

        long ticksAsMillisecond = (ticks - 599264352000000000L) / 10000L;

        // fix "heavy-tailed" behavior in default rounding for negative
        // number of days
        if (ticksAsMillisecond < 0) {
            long fraction = ticksAsMillisecond % 86400000L;
            if (fraction != 0) // partial days...
            {
                ticksAsMillisecond -= (86400000L + fraction) * 2;
            }
        }

        // do the conversion
        return ticksAsMillisecond / 8.64E07;
    }

    static DateTime fromOleDate(double value) {
        long y = oleDateToTicks(value);
        DateTime dt = new DateTime(y, 0L);
        return dt;
    }

    static long oleDateToTicks(double value) {
        // check for invalid range
        if ((value >= 2.958466E06) || (value <= -657435.0))
            throw new ArgumentException("The invalid value '{0}' was specified.", Formatter.formatDouble(value));
        // convert to ms (.5 to round)
        double tempMilliseconds = value * 8.64E07 + (value >= 0 ? 0.5 : -0.5);

        long temp = TypeCaster.roundTo(tempMilliseconds, 14);

        // fix "heavy-tailed" behavior in default rounding for negative
        // number of days
        if (temp < 0) {
            temp -= temp % 86400000L * 2;
        }

        // shift to DateTime ticks zero point
        temp += 59926435200000L;
        if ((temp < 0) || (temp >= 315537897600000L))
            throw new ArgumentException("Value is out of range: '{0}'", Int64Parser.toText(temp));

        return temp * 10000L;
    }
}
