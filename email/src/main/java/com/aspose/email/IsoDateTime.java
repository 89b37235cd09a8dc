/*
 * Represents a date-time together with a UTC flag and a time zone, which live in a ZonedValue next
 * to the base class's date value. parseDate turns text into a DateTime: text containing a dash
 * goes to general parsing, and other text is parsed against one of four exact formats chosen by
 * where 'T' and 'Z' sit. Every constructor fills both the base value and the zoned value. toString
 * joins the base text and the zoned text with a 'T'.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

class IsoDateTime extends DateTimeBase
{

    /**
     * The UTC flag and the zone are read from and written to the zoned value, not to the base
     * date.
     */
    public boolean isUtc() {return this.value.getFlag(); }
    public void setUtc(boolean value) {this.value.setFlag(value); }

    public TimeZoneInfo getTimeZone() {return this.value.getZone(); }
    public void setTimeZone(TimeZoneInfo value){this.value.setZone(value); }

    private static final String dateTimeFormat = StringDecoder.decode(new byte[]{});

    private static final String utcSecondsFormat = StringDecoder.decode(new byte[]{});

    private static final String utcMinutesFormat = StringDecoder.decode(new byte[]{});

    private static final String defaultFormat = StringDecoder.decode(new byte[]{});

    private final ZonedValue value;

    public static DateTime parseDate( String value)
    {
        ArgumentGuard.checkNotNull(value, StringDecoder.decode(new byte[]{}));

        
        // styles is 80 whenever a 'Z' appears anywhere in the text and 0 otherwise, and the same
        // value feeds both parse paths below.
        int styles = (StringHelper.indexOf(value, 'Z') != -1)
          ? 80
          : 0;

        // Any dash sends the text to general parsing, skipping the format choice, the constant
        // check and the fallback below.
        if (StringHelper.indexOf(value, '-') != -1)
        {
            return DateTime.parse(value, null, styles);
        }

        // defaultFormat applies unless 'T' is at index 8. Then dateTimeFormat is used, overridden
        // by utcSecondsFormat for 'Z' at index 15 or utcMinutesFormat for 'Z' at index 13. For
        // example, 'T' at 8 and 'Z' at 15 selects utcSecondsFormat.
        String format = defaultFormat;

        // pick the exact format from the positions of 'T' and 'Z'
        if (StringHelper.indexOf(value, 'T') == 0x8)
        {
            format = dateTimeFormat;

            if (StringHelper.indexOf(value, 'Z') == 0xf)
            {
                format = utcSecondsFormat;
            }

            if (StringHelper.indexOf(value, 'Z') == 0xd)
            {
                format = utcMinutesFormat;
            }
        }

        // Text equal to one fixed constant returns DateTime.MinValue without trying the exact
        // format.
        if (StringHelper.equalsValue(value,
        	StringDecoder.decode(new byte[]{})))
        {
            return DateTime.MinValue.Clone();
        }

        try
        {
            return DateTime.parseExact(value, format, null, styles);
        }
        catch (FormatException  ex)
        {
            if (PatternMatcher.matches( value, StringDecoder.decode(new byte[]{})))
            {
                throw ex;
            }

            return DateTime.MinValue.Clone();
        }
    }

    public IsoDateTime()
    {
        // The base is set by the implicit no-argument super call, which reads the clock separately
        // from this getNow call.
        this.value = new ZonedValue(DateTime.getNow().Clone(), TimeZoneRegistry.getLocalZone());
    }

    public IsoDateTime( DateTime value)
    {
        super(value.Clone());
        // Base and zoned value each get their own clone of the argument, with the local zone as
        // the default.
        this.value = new ZonedValue(value.Clone(), TimeZoneRegistry.getLocalZone());
    }

    public IsoDateTime( DateTime value, boolean isUtc)
    {
        super(value.Clone());
        this.value = new ZonedValue(value.Clone(), TimeZoneRegistry.getLocalZone(), isUtc);
    }

    public IsoDateTime( String value)
    {
        // A string with no zone is stored with a null time zone.
        this(value, null);
    }

    public IsoDateTime( DateTime value,  TimeZoneInfo timeZone)
    {
        super(value.Clone());
        this.value = new ZonedValue(value.Clone(), timeZone);
    }

    public IsoDateTime( String value,  TimeZoneInfo timeZone)
    {
        // The text is parsed twice, once for the base and once for the zoned value, so bad text
        // throws before either is stored.
        super(parseDate(value).Clone());
        this.value = new ZonedValue(parseDate(value).Clone(), timeZone, StringHelper.containsAny(value, ""));
    }

    public IsoDateTime( boolean isUtc)
    {
        // As in the no-argument constructor, the base and the zoned value take separate readings
        // of the clock.
        this.value = new ZonedValue(DateTime.getNow().Clone(), TimeZoneRegistry.getLocalZone(), isUtc);
    }

    @Override
    public String toString()
    {
        
        StringBuilderWrapper b = new StringBuilderWrapper(super.toString());
        // The 'T' separates the base class's text from the zoned value's text.
        b.append('T');
        b.append(this.value.toString());

        return b.toString();
    }
}
