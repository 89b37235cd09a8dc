/*
 * Extends the formatted date-time with a TimedEntry delegate that holds a UTC flag and a
 * ClientSession zone, and the four accessors forward to it. Constructors take a DateTime or parse
 * a string through parseDateTime. toString joins the base text and the delegate's text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

class DateTimeWithZone extends DateTimeValue2
{
    private final TimedEntry delegate;

    public boolean isUtc()
    {
        return delegate.isFlag();
    }

    public void setUtc(boolean value)
    {
        delegate.setFlag(value);
    }

    public ClientSession getTimeZone()
    {
        return delegate.getState();
    }

    public void setTimeZone(ClientSession value)
    {
        delegate.setState(value);
    }

    /**
     * Chooses how to parse from where marker characters sit: a '-' past the first character sends
     * the value to the general parser, and otherwise the positions of 'T' and 'Z' pick one of
     * three decoded exact formats.
     */
    public static DateTime parseDateTime(String value)
    {
        Checks.checkNotNull(value, StringDecoder.decode(new byte[]{
        }));
        // parse styles flags used when the value carries a 'Z'
        int styles = StringHelper.indexOf(value, 'Z') > 0 ? 80 : 0;
        if (StringHelper.indexOf(value, '-') > 0)
        {
            return DateTime.parse(value, null, styles);
        }

        String format = dateOnlyFormat;
        // 'T' at index 8 means eight characters come before it, and 'Z' at index 15 means six more
        // follow the 'T'; only then is the UTC format used, and with no 'T' at 8 the date-only
        // format stays even if a 'Z' is present.
        if (StringHelper.indexOf(value, 'T') == 8)
        {
            format = dateTimeFormat;
            if (StringHelper.indexOf(value, 'Z') == 15)
            {
                format = utcDateTimeFormat;
            }

        }

        // Values starting with a decoded prefix skip parsing and yield DateTime.MinValue, but this
        // test runs after the '-' check, so a value with '-' past index 0 never reaches it.
        if (StringHelper.startsWith(value, StringDecoder.decode(new byte[]{
        })))
        {
            return DateTime.MinValue.Clone();
        }

        return DateTime.parseExact(value, format, null, styles);
    }

    private static final String dateTimeFormat = StringDecoder.decode(new byte[]{
    });
    private static final String utcDateTimeFormat = StringDecoder.decode(new byte[]{
    });
    private static final String dateOnlyFormat = StringDecoder.decode(new byte[]{
    });

    /**
     * The delegate gets the current time and the shared ClientSession instance, while the base
     * part comes from the implicit DateTimeValue2 constructor.
     */
    public DateTimeWithZone()
    {
    	delegate = new TimedEntry(DateTime.getNow().Clone(), ClientSession.getInstance());
    }

    public DateTimeWithZone(DateTime value)
    {
        super(value.Clone());
        delegate = new TimedEntry(value.Clone(), ClientSession.getInstance());
    }

    public DateTimeWithZone(DateTime value, boolean asUtcTime)
    {
        super(value.Clone());
        delegate = new TimedEntry(value.Clone(), ClientSession.getInstance(), asUtcTime);
    }

    /**
     * No zone is passed on, so the delegate is built with a null ClientSession.
     */
    public DateTimeWithZone(String value)
    {
        this(value, null);
    }

    /**
     * Unlike the other DateTime constructors, the zone comes from the caller instead of
     * ClientSession.getInstance().
     */
    public DateTimeWithZone(DateTime value, ClientSession timeZone)
    {
        super(value.Clone());
        delegate = new TimedEntry(value.Clone(), timeZone);
    }

    public DateTimeWithZone(String value, ClientSession timeZone)
    {
        super(parseDateTime(value).Clone());
        delegate = new TimedEntry(parseDateTime(value).Clone(), timeZone, StringHelper.endsWith(value, ""));
    }

    public DateTimeWithZone(boolean asUtcTime)
    {
    	delegate = new TimedEntry(DateTime.getNow().Clone(), ClientSession.getInstance(), asUtcTime);
    }

    /**
     * Appends a 'T' to the base's formatted text, then whatever the delegate's toString yields.
     */
    @Override
    public String toString()
    {
        com.aspose.email.internal.text.ItemTarget builder = new com.aspose.email.internal.text.ItemTarget(super.toString());
        builder.append('T');
        builder.append(delegate.toString());
        return builder.toString();
    }

}
