/*
 * Converts between a signed UTC offset string (sign, two-digit hours, two-digit minutes, optional
 * two-digit seconds) and a millisecond count. The string constructor reads fixed character
 * positions, the long constructor rounds to whole seconds, and toString writes the parts back.
 * Equality and hashing use only the milliseconds.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class UtcOffset
{
    /**
     * Scales milliseconds to 100-nanosecond ticks, so -19,800,000 ms becomes -198,000,000,000
     * ticks.
     */
    public static TimeSpan toTimeSpan(UtcOffset value)
    {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        // one millisecond is 10000 ticks
        return new TimeSpan(value.getMillis() * 10000L);
    }

    private long millis;

    public long getMillis()
    {
        return millis;
    }

    public UtcOffset(String offsetString)
    {
        Checks.checkNotNull(offsetString, StringDecoder.decode(new byte[] {}));

        boolean negative = false;

        if (StringHelper.startsWith(offsetString, "-"))
        {
            negative = true;
        }
        else if (StringHelper.startsWith(offsetString, "+"))
        {
            negative = false;
        }
        else if (StringHelper.areEqual(StringHelper.trimStart(offsetString, new char[] { '0' }), StringHelper.EMPTY))
        {
            millis = 0;
            return;
        }
        else
        {
            throw new ArgumentException(StringHelper.concat(new String[] {}));
        }

        // A sign plus four digits is the minimum: hours sit at indices 1-2 and minutes at 3-4.
        if (offsetString.length() < 5)
            throw new ArgumentException(StringHelper.concat(new String[] {}));

        millis = 0;

        long hours = parseDigits(offsetString, 1, 3);
        millis += (hours * 3600 * 1000);

        long minutes = parseDigits(offsetString, 3, 5);
        millis += (minutes * 60 * 1000);

        // Seconds are optional: for "-0530" the end is clamped to length 5, nothing is read and 0
        // results, so millis is 5*3,600,000 + 30*60,000 = 19,800,000, then negated.
        long seconds = parseDigits(offsetString, 5, 7);
        millis += (seconds * 1000);

        if (negative)
            millis = -millis;
    }

    /**
     * Builds a decimal value from start to end, with end clamped to the string length so a missing
     * trailing field reads as 0.
     */
    private static int parseDigits(String s, int start, int end)
    {
        if (start >= end)
            return 0;

        int value = 0;
        end = MathHelper.min(s.length(), end);
        for (int i = start; i < end; i++)
            value = value * 10 + (((int)s.charAt(i)) - (int)'0');

        return value;
    }


    public UtcOffset(long millis)
    {
        // Rounds to the nearest whole second, e.g. 1,400 ms becomes 1,000 ms.
        this.millis = (long)(MathHelper.round((double)(millis) / 1000)) * 1000;
    }

    @Override
    public String toString()
    {
        ItemTarget sb = new ItemTarget();
        long absOffset = MathHelper.abs(this.millis);

        if (this.millis < 0)
            sb.append('-');
        else
            sb.append('+');

        sb.append(LongHelper.format(absOffset / 3600000L, ""));
        absOffset %= 3600000L;
        sb.append(LongHelper.format(absOffset / 60000L, ""));
        absOffset %= 60000L;
        // Seconds are written only when nonzero, so 19,800,000 ms yields hours and minutes alone.
        if (absOffset > 0)
        {
            sb.append(LongHelper.format(absOffset / 1000, ""));
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        // A subclass instance never equals a base instance, even with equal millis.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;

        return equalsOffset((UtcOffset)obj);
    }

    protected boolean equalsOffset(UtcOffset obj)
    {
        if (millis == obj.millis)
            return true;
        else
            return false;
    }

    @Override
    public int hashCode()
    {
        return LongHelper.getHashCode(millis);
    }
}
