package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Every constructor assigns timeFormat, so the accessors below can rely on it being set.
 */
final class DateTimeProperty extends DateValueProperty
{
    private TimeOfDayFormat timeFormat;

    /** /summary/
              Gets a value indicating whether the date-time is in the UTC format.
        returns
              true if the date-time is in the UTC format; otherwise, false.
    
              /summary/
    */
    public final boolean isUtc()
    {
        return timeFormat.isUtc();
    }

    /** /summary/
              Sets a value indicating whether the date-time is in the UTC format.
        param name="value"
              true if the date-time is in the UTC format; otherwise, false.
    
              /summary/
    */
    public final void setUtc(boolean value)
    {
        timeFormat.setUtc(value);
    }

    /** /summary/
              Gets the ConfigInfo associated with the date-time.
        returns
              The ConfigInfo associated with the date-time.
    
              /summary/
    */
    public final ConfigInfo getTimeZone()
    {
        return timeFormat.getZone();
    }

    /** /summary/
              Sets the ConfigInfo associated with the date-time.
        param name="value"
              The ConfigInfo associated with the date-time.
    
              /summary/
    */
    public final void setTimeZone(ConfigInfo value)
    {
        timeFormat.setZone(value);
    }

    /** /summary/
              Parses the date time.
        param name="text"
              The text.
        returns
              Parsed DateTime.
    
              /summary/
    */
    public static DateTime parseDateTime(String text)
    {
        String format = "yyyyMMdd";

        // The format is chosen by character position. Eight date digits put 'T' at index 8. After
        // "T" and six time digits, a trailing 'Z' sits at index 15. The three accepted shapes are
        // date only, local date-time and UTC date-time.
        if (text.indexOf('T') == 8)
        {
            format = "yyyyMMdd'T'HHmmss";

            if (text.indexOf('Z') == 15)
            {
                format = "yyyyMMdd'T'HHmmss'Z'";
            }
        }

        // Text of any other shape is parsed with the date-only format.
        return DateTime.parseExact(text, format);
    }

    /** /summary/
              Initializes a new instance of the DateTimeProperty class.
    
              /summary/
    */
    public DateTimeProperty()
    {
        super();
        // With no argument, the stored time is the current moment and the default ConfigInfo is
        // used.
        timeFormat = new TimeOfDayFormat(DateTime.getNow().getTicks(), ConfigInfo.getDefault());
    }

    /** /summary/
              Initializes a new instance of the DateTimeProperty class.
        param name="dateTime"
              A DateTime Object that represents the date-time to store.
    
              /summary/
    */
    public DateTimeProperty(DateTime dateTime)
    {
        super(dateTime.getTicks());
        timeFormat = new TimeOfDayFormat(dateTime.getTicks(), ConfigInfo.getDefault());
    }

    /** /summary/
              Initializes a new instance of the DateTimeProperty class.
        param name="dateTime"
              The date-time.
        param name="isUtc"
              true if the date-time is in the UTC format; otherwise, false.
    
              /summary/
    */
    public DateTimeProperty(DateTime dateTime, boolean isUtc)
    {
        super(dateTime.getTicks());
        timeFormat = new TimeOfDayFormat(dateTime.getTicks(), ConfigInfo.getDefault(), isUtc);
    }

    /** /summary/
              Initializes a new instance of the DateTimeProperty class.
        param name="text"
              The text value of the date-time.
    
              /summary/
    */
    public DateTimeProperty(String text)
    {
        // The time zone passed on here is null.
        this(text, null);
    }

    /** /summary/
              Initializes a new instance of the DateTimeProperty class.
        param name="dateTime"
              A DateTime Object that represents the date-time to store.
        param name="timeZone"
              The ConfigInfo associated with the date-time.
    
              /summary/
    */
    public DateTimeProperty(DateTime dateTime, ConfigInfo timeZone)
    {
        super(dateTime.getTicks());
        timeFormat = new TimeOfDayFormat(dateTime.getTicks(), timeZone);
    }

    /** /summary/
              Initializes a new instance of the DateTimeProperty class.
        param name="text"
              The text value of the date-time.
        param name="timeZone"
              The ConfigInfo associated with the date-time.
    
              /summary/
    */
    public DateTimeProperty(String text, ConfigInfo timeZone)
    {
        // The call to super must come first, so the text is parsed once for the base ticks and
        // again for timeFormat. Parse failures surface from either call unchanged.
        super(parseDateTime(text).getTicks());
        try
        {
            timeFormat = new TimeOfDayFormat(parseDateTime(text).getTicks(), timeZone);
        }
        catch (RuntimeException arg)
        {
            throw arg;
        }
    }

    /** /summary/
              Initializes a new instance of the DateTimeProperty class in the UTC format.
        param name="isUtc"
              Not used; the date-time is always in the UTC format.
    
              /summary/
    */
    public DateTimeProperty(boolean isUtc)
    {
        // The isUtc argument is ignored; this constructor always marks the time as UTC.
        super();
        timeFormat = new TimeOfDayFormat(DateTime.getNow().getTicks(), ConfigInfo.getDefault(), true);
    }

    /** /summary/
              Returns a String that represents the current Object.
        returns
              A String that represents the current Object.
    
    
              /summary/
    */
    public final String toString()
    {
        // The output is the base text, then 'T', then the time part formatted by timeFormat.
        StringBuffer stringBuilder = new StringBuffer(super.toString());
        stringBuilder.append('T');
        stringBuilder.append(timeFormat.toString());
        return stringBuilder.toString();
    }
}
