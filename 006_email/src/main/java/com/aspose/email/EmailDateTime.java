/*
 * Wraps a date-time for email use: each constructor passes the date to the TimestampedEntry base
 * and also builds a DateTimeProperty that holds the same date with a time zone and an optional UTC
 * flag, which the Utc and Kind accessors read and write. String input goes through the static
 * parse, which chooses either a standard parse or an exact-format parse from where '-', 'T' and
 * 'Z' occur. toString joins the base text and the property text with a 'T'.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.format.Formatter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class EmailDateTime extends TimestampedEntry {
    /**
     * Exact-format patterns that parse chooses between by the positions of 'T' and 'Z' in the
     * input; patternDefault applies when neither specific shape matches.
     */
    private static final String patternPlain = XorStringDecoder.decode(new byte[]{});
    private static final String patternZ15 = XorStringDecoder.decode(new byte[]{});
    private static final String patternZ13 = XorStringDecoder.decode(new byte[]{});
    private static final String patternDefault = XorStringDecoder.decode(new byte[]{});
    private final DateTimeProperty state;
    public boolean getUtc() {
        return state.getUtc();
    }

    public void setUtc(boolean value) {
        state.setUtc(value);
    }

    public TimeZoneInfo2 getKind() {
        return state.getTimeZone();
    }

    public void setKind(TimeZoneInfo2 value) {
        state.setTimeZone(value);
    }

    public static DateTime parse(String s) {
        int convertFlag = 0;
        ArgumentChecks.requireNonNull(s, XorStringDecoder.decode(new byte[]{}));

        // parse styles used for a value carrying 'Z'
        if (StringUtils.indexOf(s, 'Z') > 0) {
            convertFlag = 80;
        }

        // Only a '-' after the first character counts, so a leading sign alone does not take this
        // route; values that do take it skip both the pattern selection and the string comparison
        // below.
        if (StringUtils.indexOf(s, '-') > 0) // seems it a standard .NET datetime
        {
            return DateTime.parse(s, null, convertFlag);
        }

        String pattern = patternDefault;

        // try specific formats
        if (StringUtils.indexOf(s, 'T') == 8) {
            pattern = patternPlain;

            if (StringUtils.indexOf(s, 'Z') == 15) {
                pattern = patternZ15;
            }

            if (StringUtils.indexOf(s, 'Z') == 13) {
                pattern = patternZ13;
            }
        }

        if (StringUtils.areEqual(s, XorStringDecoder.decode(new byte[]{}))) {
            return DateTime.MinValue.Clone();
        }

        // A format failure escapes only when the input contains the decoded substring; otherwise
        // the result falls back to DateTime.MinValue, so callers cannot tell an unparseable value
        // from the minimum date.
        try {
            return DateTime.parseExact(s, pattern, null, convertFlag);
        }
        catch (FormatException ex) {
            if (Formatter.contains(s, XorStringDecoder.decode(new byte[]{}))) {
                throw ex;
            }

            return DateTime.MinValue.Clone();
        }
    }

    public EmailDateTime() {
        super();
        state = new DateTimeProperty(DateTime.getNow().Clone(),
                TimeZoneInfo2.getDefault()); // current time stamp, default time zone

    }

    public EmailDateTime(DateTime dt) {
        super(dt.Clone());
        state = new DateTimeProperty(dt.Clone(), TimeZoneInfo2.getDefault());
    }

    public EmailDateTime(DateTime dt, boolean utc) {
        super(dt.Clone());
        state = new DateTimeProperty(dt.Clone(), TimeZoneInfo2.getDefault(), utc);
    }

    public EmailDateTime(String dt) {
        this(dt, null);
    }

    public EmailDateTime(DateTime dt, TimeZoneInfo2 tzi) {
        super(dt.Clone());
        state = new DateTimeProperty(dt.Clone(), tzi);
    }

    /**
     * The string is parsed once for the base and once for the property; if parsing throws, it does
     * so in the super call, before the property is built.
     */
    public EmailDateTime(String dt, TimeZoneInfo2 tzi) {
        super(parse(dt).Clone());

        try {
            state = new DateTimeProperty(parse(dt).Clone(), tzi, StringUtils.endsWith(dt, ""));
        }
        catch (RuntimeException e) {
            throw e;
        }
    }

    public EmailDateTime(boolean utc) {
        super();
        state = new DateTimeProperty(DateTime.getNow().Clone(), TimeZoneInfo2.getDefault(), utc);
    }

    @Override
    public String toString() {
        // The base text comes first, then 'T', then the property's own text.
        TextBuilder tstr;
        tstr = new TextBuilder(super.toString());

        tstr.append('T');
        tstr.append(state.toString());
        return tstr.toString();
    }
}
