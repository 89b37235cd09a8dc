/*
 * Holds a signed time offset as milliseconds. It is built either from text of a sign followed by
 * hours, minutes and optional seconds digits, or from a millisecond count. toString writes it back
 * as a sign, hours, minutes and seconds only when present. Equality and hashing use only the
 * millisecond value.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.b;
import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.c.a.e.system.x;

class TimeZoneOffset {
    private long milliseconds;

    public static x toTimeSpan(TimeZoneOffset value) {
        if (value == null) {
            return x.dRl.bBj();
        }

        // Each millisecond becomes 10000 units for x, so 1500 ms gives 15000000.
        return new x(value.getMilliseconds() * 10000L);
    }

    public long getMilliseconds() {
        return milliseconds;
    }

    public TimeZoneOffset(String value) {
        ArgumentChecks.requireNonNull(value, StringDecoder.decode(new byte[]{}));

        if (r.e(r.c(value, new char[]{48}), r.a)) {
            milliseconds = 0L;
            return;
        }

        boolean negative = r.b(value, "-");
        if (!negative && !r.b(value, "+")) {
            value = r.a(new String[]{"+", value});
        }

        // After the sign is settled, text shorter than five characters cannot hold a sign, hours
        // and minutes, so it throws d.
        if (value.length() < 5) {
            throw new d(r.a(new String[]{}));
        }

        // Characters 1–2 are hours, 3–4 minutes and 5–6 seconds. For "+0530", 5 * 3600000 + 30 *
        // 60000 gives 19800000 before the sign is applied.
        milliseconds = (0);
        milliseconds += 3600000L * parseDigits(value, 1, 3);
        milliseconds += 60000L * parseDigits(value, 3, 5);
        milliseconds += 1000L * parseDigits(value, 5, 7);

        if (negative) {
            milliseconds = -milliseconds;
        }
    }

    public TimeZoneOffset(long milliseconds) {
        this.milliseconds = (long) E.c(milliseconds / 1000.0) * 1000L;
    }

    /**
     * Each character contributes its code minus 48 without a digit check. The loop ends at E.b of
     * the length and end, and an empty range returns 0.
     */
    private static int parseDigits(String value, int start, int end) {
        if (start >= end) {
            return 0;
        }

        int result = 0;
        for (int i = start, stop = E.b(value.length(), end); i < stop; ++i) {
            result = result * 10 + ((int) value.charAt(i) - 48); // 48 == '0'
        }

        return result;
    }

    @Override
    public String toString() {
        t value = new t();
        long offset = E.a(milliseconds);

        if (milliseconds < 0) {
            value.V('-');
        } else {
            value.V('+');
        }

        value.jv(b.a(offset / 3600000L, ""));
        offset %= 3600000;

        value.jv(b.a(offset / 60000L, ""));
        offset %= 60000;

        // Seconds are written only when a nonzero remainder is left after the minutes, so offsets
        // of whole minutes give just the sign, hours and minutes.
        if (offset > 0) {
            value.jv(b.a(offset / 1000L, ""));
        }

        return value.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (g.b(null, object)) {
            return false;
        }

        if (g.b(this, object)) {
            return true;
        }

        if (g.av(object) != g.av(this)) {
            return false;
        }

        return equalsValue((TimeZoneOffset) object);
    }

    protected boolean equalsValue(TimeZoneOffset other) {
        return milliseconds == other.milliseconds;
    }

    @Override
    public int hashCode() {
        return b.a(milliseconds);
    }
}
