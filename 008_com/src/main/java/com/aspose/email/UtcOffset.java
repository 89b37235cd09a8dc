package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

// <summary>
// Represents UTC offset value.
// The UTC offset is a signed duration of time that, added to a local time value, results in UTC.
// The local time is defined with the particular time zone.
// </summary>
class UtcOffset {
    // <summary>
    // A millisecond value, measuring the duration of time between the local time and UTC.
    // Positive values are for eastern time zones, with the offset following the zone designator
    // (e.g. +03:00).
    // Negative values are for western time zones, with the offset before the zone designator
    // (e.g. -05:00).
    // </summary>
    private long milliseconds;

    // <summary>
    // Gets the milliseconds.
    // </summary>
    // <value>A millisecond value.</value>
    public long getMilliseconds() {
        return milliseconds;
    }

    // <summary>
    // Initializes a new instance of the {@code UtcOffset} class.
    // </summary>
    // <param name="milliseconds">A millisecond value.</param>
    public UtcOffset(long milliseconds) {
        // This way rounds the Offset to the nearest unit of resolution.
        this.milliseconds = (long) MathHelper.round(milliseconds / 1000.0d) * 1000L;
    }

    // <summary>
    // Initializes a new instance of the {@code UtcOffset} class.
    // </summary>
    // <param name="utcOffsetString">A string representing an UTC offset.</param>
    // <exception cref="ArgumentNullException">The {@code utcOffsetString} argument is {@code null}.</exception>
    // <exception cref="ArgumentException">The {@code utcOffsetString} argument specifies invalid value.</exception>
    public UtcOffset(String utcOffsetString) {
        ArgumentGuard.requireNonNull(utcOffsetString, StringDecoder.decode(new byte[] {}));

        milliseconds = 0;

        boolean msMinus = StringHelper.startsWith(utcOffsetString, "-");
        if (msMinus || StringHelper.startsWith(utcOffsetString, "+")) {
            if (utcOffsetString.length() < 5) {
                throw new ArgumentException(StringHelper.concat(new String[] {}));
            }
            milliseconds += parseDigits(utcOffsetString, 1, 3) * 60 * 60 * 1000;
            milliseconds += parseDigits(utcOffsetString, 3, 5) * 60 * 1000;
            milliseconds += parseDigits(utcOffsetString, 5, 7) * 1000;
            if (msMinus) {
                milliseconds = -milliseconds;
            }
        } else {
            if (StringHelper.areEqual(StringHelper.trimStart(utcOffsetString, new char[] { '0' }), StringHelper.EMPTY)) // an unsigned
            // all-zero value is treated as zero
            {
                milliseconds = 0;
            } else {
                throw new ArgumentException(StringHelper.concat(new String[] {}));
            }
        }
    }

    // <summary>
    // Parses the digits.
    // </summary>
    // <param name="value">The value.</param>
    // <param name="lowerBound">The lower bound (included).</param>
    // <param name="upperBound">The upper bound (excluded).</param>
    // <returns>A digit value.</returns>
    private static int parseDigits(String value, int lowerBound, int upperBound) {
        int result = 0;
        if (lowerBound < upperBound) {
            upperBound = MathHelper.min(value.length(), upperBound);
            for (int idx = lowerBound; idx < upperBound; idx++) {
                result = result * 10 + (value.charAt(idx) - '0');
            }
        }
        return result;
    }

    public static TimeSpan toTimeSpan(UtcOffset value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        return new TimeSpan(value.getMilliseconds() * 10000L);
    }

    // <summary>
    // Converts UTC offset to a string in the date header suffix format.
    // </summary>
    // <returns>A string value.</returns>
    @Override
    public String toString() {
        com.aspose.email.internal.ae.StringBuilder buf = new com.aspose.email.internal.ae.StringBuilder();
        long ms = MathHelper.abs(milliseconds);
        if (milliseconds < 0) {
            buf.append('-');
        } else {
            buf.append('+');
        }
        buf.append(LongParser.format(ms / (60 * 60 * 1000), ""));
        ms %= (60 * 60 * 1000);
        buf.append(LongParser.format(ms / (60 * 1000), ""));
        ms %= (60 * 1000);
        if (ms > 0) {
            buf.append(LongParser.format(ms / 1000, ""));
        }
        return buf.toString();
    }

    // <summary>
    // Determines whether the specified object is equal to the current object.
    // </summary>
    // <param name="obj">The object to compare with the current object.</param>
    // <returns>{@code true} if the specified object is equal to the current object; otherwise, {@code false}.</returns>
    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectComparer.getType(obj) != ObjectComparer.getType(this)) {
            return false;
        }

        return equalsOffset((UtcOffset) obj);
    }

    protected boolean equalsOffset(UtcOffset other) {
        return this.milliseconds == other.milliseconds;
    }

    // <summary>
    // Returns a hash code for this instance.
    // </summary>
    // <returns>
    // A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table.
    // </returns>
    @Override
    public int hashCode() {
        return LongParser.getHashCode(milliseconds);
    }
}
