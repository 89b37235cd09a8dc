/*
 * Holds a UTC offset as signed milliseconds, parsed from sign, hour, minute and optional second
 * digits or taken from a millisecond count rounded to whole seconds. toString writes the sign,
 * hours, minutes and, only when nonzero, seconds. equals and hashCode compare nothing but the
 * millisecond value, so offsets from either constructor compare equal when they match.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.core.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class UtcOffset
{
    private long millis;

    public static TimeSpan toTimeSpan(UtcOffset value)
    {
        // Null maps to TimeSpan.MinValue; otherwise milliseconds become 100-nanosecond ticks at
        // 10,000 per millisecond.
        if (value == null) return TimeSpan.MinValue.Clone();
        else return new TimeSpan(value.getMillis() * 10000L);
    }

    public long getMillis()
    {
        return millis;
    }

    public UtcOffset(String value)
    { 
	    ArgumentGuard.requireNonNull(value, XorStringDecoder.decode(new byte[] { } ));
        // Text made only of '0' characters, such as "0000", is zero; "+0000" keeps its '+' after
        // trimming but still parses to zero below.
        if (StringHelper.areEqual(StringHelper.trim(value, new char[] { '0' }), StringHelper.EMPTY))
            // + 0 : UTC
            this.millis = (long)0;
        else
        {
            boolean negative = StringHelper.startsWith(value, "-");
            if (!negative && !StringHelper.startsWith(value, "+"))
                // "+0100" or "-0100"
                value = StringHelper.concat(new String[] { "+", value });
            // At least a sign and four digits are needed; "130" becomes "+130", four characters,
            // and is rejected.
            if (value.length() < 5)
                // bad offset
                throw new ArgumentException(StringHelper.concat(new String[] { }));

            this.millis = 0;
            // Digit pairs at positions 1-2, 3-4 and 5-6 are hours, minutes and seconds. Example:
            // "-0130" gives 1 h plus 30 min, 5,400,000 ms, then negated; a missing seconds pair
            // adds 0.
            this.millis += parseDigits(value, 1, 3) * 3600000L;
            this.millis += parseDigits(value, 3, 5) * 60000L;
            this.millis += parseDigits(value, 5, 7) * 1000L;

            if (negative)
                this.millis = -this.millis;
        }
    }

    public UtcOffset(long millis)
    {
        // Rounds to the nearest whole second: 1499 gives 1000 and 1600 gives 2000.
        this.millis = (long) IntRange.round(millis / 1000.0) * 1000L;
    }

    private static int parseDigits(String source, int start, int end)
    {
        if (start >= end)
            return 0;

        // Clamping end to the length lets the seconds pair be absent.
        end = IntRange.min(source.length(), end);
        int result = 0;
        for (int index = start; index < end; index++)
        {
            int digit = source.charAt(index) - '0';
            result = (result * 10) + digit;
        }
        return result;
    }

    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        // Despite its name, this holds the absolute offset in milliseconds. Example: -5,400,000
        // writes '-', hours 1, remainder 1,800,000 gives minutes 30, and a zero rest means no
        // seconds.
        long seconds = IntRange.abs(millis);
        if (millis < 0)
            sb.appendChar('-');
        else
            sb.appendChar('+');

        sb.append(LongParser.format((long)((seconds / 3600000L)), ""));

        long left = seconds % 3600000;

        sb.append(LongParser.format((long)(left / 60000L), ""));

        left = left % 60000;

        if (left > 0)
            sb.append(LongParser.format((long)(left / 1000L), ""));

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        if (ObjectComparer.getType(obj) != ObjectComparer.getType(this))
            return false;
        else{
            return this.equalsOffset(((UtcOffset)(obj)));}
    }

    protected boolean equalsOffset(UtcOffset other)
    {
        return this.millis == other.millis;
    }

    @Override
    public int hashCode()
    {
        return LongParser.getHashCode(this.millis);
    }
}
