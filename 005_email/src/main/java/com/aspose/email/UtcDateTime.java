/*
 * Pairs a formatted date value from DateTimeBase with a TimeValue that holds the same moment, a
 * time zone and a UTC flag. Text input goes through parseDateTime, which picks a parse path from
 * where '-', 'T' and 'Z' appear. toString joins the base text and the TimeValue text with 'T'.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class UtcDateTime extends DateTimeBase {
    /**
     * The UTC flag and the zone live only in inner, so these setters change what inner reports and
     * leave the base value as it is.
     */
    public boolean isUtc()
    { return this.inner.isDefault(); }

    public void setUtc(boolean utc)
    { this.inner.setDefault(utc); }

    public TimeZoneInfo2 getTimeZone()
    { return this.inner.getZone(); }

    public void setTimeZone(TimeZoneInfo2 zone)
    { this.inner.setZone(zone); }

    private static final String FORMAT_BASIC = ResourceStringDecoder.decode(new byte[]{});
    private static final String FORMAT_UTC = ResourceStringDecoder.decode(new byte[]{});
    private static final String FORMAT_UTC_SHORT = ResourceStringDecoder.decode(new byte[]{});
    private static final String FORMAT_LOCAL = ResourceStringDecoder.decode(new byte[]{});
    private final TimeValue inner;

    public static DateTime parseDateTime(String inValue) {
        Preconditions.requireNonNull(inValue, ResourceStringDecoder.decode(new byte[]{}));
        int styles = 0;
        // A 'Z' after the first character adds style flags 80, which are used on both parse paths
        // below.
        if (StringHelper.indexOf(inValue, 'Z') > 0)
            styles |= 80;

        // Any '-' after the first character sends the text to the general parser instead of an
        // exact format.
        if (StringHelper.indexOf(inValue, '-') > 0)
            return DateTime.parse(inValue, null, styles);

        String format = UtcDateTime.FORMAT_LOCAL;
        // In the compact form, 'T' at index 8 follows eight characters. A 'Z' at index 15 then
        // follows six time characters and picks FORMAT_UTC, while a 'Z' at 13 follows four and
        // picks FORMAT_UTC_SHORT. Without 'T' at index 8, FORMAT_LOCAL stays.
        if (StringHelper.indexOf(inValue, 'T') == 8) {
            format = UtcDateTime.FORMAT_BASIC;
            if (StringHelper.indexOf(inValue, 'Z') == 15)
                format = UtcDateTime.FORMAT_UTC;

            if (StringHelper.indexOf(inValue, 'Z') == 13)
                format = UtcDateTime.FORMAT_UTC_SHORT;

        }
        // Text containing this marker maps straight to DateTime.MinValue without parsing.
        if (StringHelper.contains(inValue, ResourceStringDecoder.decode(new byte[]{})))
            return DateTime.MinValue.Clone();

        try {
            return DateTime.parseExact(inValue, format, null, styles);
        }
        catch (FormatException ex) {
            if (ImageTagPattern.isMatch(inValue, ResourceStringDecoder.decode(new byte[]{})))
                throw ex;

            return DateTime.MinValue.Clone();
        }

    }

    public UtcDateTime() {
        this.inner = new TimeValue(DateTime.getNow().Clone(), TimeZoneInfo2.getDefault());
    }

    public UtcDateTime(DateTime value) {
        super(value.Clone());
        this.inner = new TimeValue(value.Clone(), TimeZoneInfo2.getDefault());
    }

    public UtcDateTime(DateTime value, boolean utc) {
        super(value.Clone());
        this.inner = new TimeValue(value.Clone(), TimeZoneInfo2.getDefault(), utc);
    }

    public UtcDateTime(String value) {
        this(value, null);
    }

    public UtcDateTime(DateTime value, TimeZoneInfo2 info) {
        super(value.Clone());
        this.inner =
                new TimeValue(value.Clone(), info);

    }

    public UtcDateTime(String value, TimeZoneInfo2 info) {
        // The text is parsed twice, once for the base value and once for inner, so a parse failure
        // surfaces from the super call first.
        super(UtcDateTime.parseDateTime(value).Clone());
        try {
            this.inner =
                    new TimeValue(UtcDateTime.parseDateTime(value).Clone(), info, StringHelper.endsWith(value, ""));
        }
        catch (RuntimeException ex) {
            throw ex;
        }
    }

    public UtcDateTime(boolean isUtc) {
        this.inner = new TimeValue(DateTime.getNow().Clone(), TimeZoneInfo2.getDefault(), isUtc);
    }

    @Override public String toString() {
        HtmlStringBuilder builder = new HtmlStringBuilder(super.toString());
        builder.appendChar('T');
        builder.append(this.inner.toString());
        return builder.toString();
    }
}
