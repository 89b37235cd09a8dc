package com.aspose.email;

import com.aspose.email.internal.system.LongExtensions;
import com.aspose.email.internal.system.MathExtensions;
import com.aspose.email.internal.system.ObjectExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/// <summary>
/// Represents an offset relative to UTC, stored in milliseconds.
/// </summary>
class UtcOffset {
    
    // The static method to convert instance to TimeSpan.
    // param name="offset">the offset to convert to TimeSpan.
    // TimeSpan equal to offset.
    public static TimeSpan toTimeSpan(UtcOffset offset) {
        // If we have null here - thats bad.
        if (offset == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
                
        // 10000 ticks per millisecond
        return new TimeSpan(offset.getTotalMilliseconds() * 10000L);
    }

    /// <summary>
    /// Gets total offset in milliseconds relative to UTC.
    /// </summary>
    public long getTotalMilliseconds()
    {
        return totalMilliseconds;
    }
    private long totalMilliseconds;

    /// <summary>
    /// Usually this constructor is used to create an object from a string
    /// which looks like "+0400" (and similar).
    /// The "+" or "-" sign is required unless the string consists only of zeros.
    /// The format is hours, minutes and optional seconds.
    /// </summary>
    /// <param name="GMTOffsetString">hours, minutes and optional seconds as a string</param>
    public UtcOffset(String GMTOffsetString) {
        // the UTC offset value can not be null;
        ArgumentChecks.requireNonNull(GMTOffsetString, StringDecoder.decode(new byte[]{}));

        boolean hasSign;
        if ((hasSign = StringExtensions.startsWith(GMTOffsetString, "-")) || 
            StringExtensions.startsWith(GMTOffsetString, "+")) {
           if (GMTOffsetString.length() < 5) {
                throw new ArgumentException(StringExtensions.concat(new String[]{}));
            }
            totalMilliseconds = 0;
            totalMilliseconds += (parseDigits(GMTOffsetString, 1, 3) * 3600000L);
            totalMilliseconds += (parseDigits(GMTOffsetString, 3, 5) * 60000L);
            totalMilliseconds += (parseDigits(GMTOffsetString, 5, 7) * 1000L);
            if (hasSign) {
                totalMilliseconds = -totalMilliseconds;
            }
        } else if (StringExtensions.equals(StringExtensions.trim(GMTOffsetString, new char[]{'0'}), 
                StringExtensions.EMPTY)) {
            totalMilliseconds = 0;
        } else {            
            throw new ArgumentException(StringExtensions.concat(new String[]{}));
        }
    }
    
    private static int parseDigits(String GMTOffsetString, int start, int stop) {
        if (start >= stop)
            return 0;
            
        int length = MathExtensions.min(GMTOffsetString.length(), stop);
        
        int result = 0;
        for (int i = start; i < length; ++i) {
            result *= 10;
            result += GMTOffsetString.charAt(i) - '0';
        }
        
        return result;
    }

    /// <summary>
    /// Initializes a new instance of UtcOffset.
    /// </summary>
    /// <param name="offset">The offset value in milliseconds, rounded to whole seconds</param>
    public UtcOffset(long offset) {
        totalMilliseconds = ((long)MathExtensions.round((double)offset / 1000)) * 1000;
    }
    
    /// <summary>
    /// Returns offset as a string: the sign, hours, minutes and, when present, seconds.
    /// </summary>
    @Override
    public String toString()
    {
        TextBuilder strBuilder = new TextBuilder();
        long absOffset = MathExtensions.abs(totalMilliseconds);

        if (totalMilliseconds < 0)
            strBuilder.append('-');
        else
            strBuilder.append('+');

        strBuilder.append(LongExtensions.format(absOffset / 3600000L,""));
        strBuilder.append(LongExtensions.format((absOffset %= 3600000L) / 60000L,""));
        if ((absOffset %= 60000L) > 0)
            strBuilder.append(LongExtensions.format((absOffset)/ 1000L,""));

        return strBuilder.toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
            return false;

        return equalsOffset((UtcOffset)obj);
    }

    protected boolean equalsOffset(UtcOffset another)
    {
        if (totalMilliseconds == another.totalMilliseconds)
            return true;
        else
            return false;
    }    
    
    @Override
    public int hashCode()
    {
        return LongExtensions.getHashCode(totalMilliseconds);
    }    
        
};
