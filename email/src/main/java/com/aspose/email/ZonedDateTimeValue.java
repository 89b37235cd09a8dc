package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.exceptions.FormatException;

/**
 Infrastructure . Represents a <see cref="DateTimeValueBase" /> element with time and date information including time zone data.
*/
class ZonedDateTimeValue extends DefaultDateTimeValue
{
    /**
     Infrastructure . Indicates whether this instance's time value is treated as universal coordinated time (UTC).
    */
    public boolean isUtc()
    {
        return zoneData.isUtc();
    }

    public void setUtc(boolean value)
    {
        zoneData.setUtc(value);
    }


    /**
     Infrastructure. Returns the internal time zone information.
    
     @return The time zone information as an internal <see cref="TimeZoneInfo" /> element.
    */
    public TimeZoneInfo getTimeZone()
    {
        return zoneData.getTimeZone();
    }

    public void setTimeZone(TimeZoneInfo value)
    {
        zoneData.setTimeZone(value);
    }


    private static final String compactFormat = StringDecoder.decode(new byte[] {});
    private static final String compactUtcFormat = StringDecoder.decode(new byte[] {});
    private static final String basicFormat = StringDecoder.decode(new byte[] {});
    private static final String extendedFormat = StringDecoder.decode(new byte[] {});

    private final DateTimeLine zoneData;

    public static DateTime parse(String valueIn)
    {
        ArgumentGuard.requireNonNull(valueIn, StringDecoder.decode(new byte[] {}));

        int options = StringUtil.indexOf(valueIn, 'Z') != -1 ? 80 : 0;

        if (StringUtil.indexOf(valueIn, '-') != -1)
        {
            return DateTime.parse(valueIn, null, options);
        }
        else
        {
            String pattern = extendedFormat;
            if (StringUtil.indexOf(valueIn, 'T') == 8)
            {
                pattern = compactFormat;

                if (StringUtil.indexOf(valueIn, 'Z') == 15)
                {
                    pattern = compactUtcFormat;
                }

                if (StringUtil.indexOf(valueIn, 'Z') == 13)
                {
                    pattern = basicFormat;
                }
            }

            if (StringUtil.equals(valueIn, StringDecoder.decode(new byte[] {})))
            {
                return DateTime.MinValue.Clone();
            }

            try
            {
                return DateTime.parseExact(valueIn, pattern, null, options);
            }
            catch (FormatException ex)
            {
                if (!Pattern2.isMatch(valueIn, StringDecoder.decode(new byte[] {})))
                {
                    return DateTime.MinValue.Clone();
                }

                throw ex;
            }
        }
    }

    /**
     Creates a new instance of this class.
    */
    public ZonedDateTimeValue()
    {
        this.zoneData = new DateTimeLine(DateTime.getNow().Clone(), TimeZoneRegistry.getLocalZone());
    }


    /**
     Creates a new instance of this class with the specified date and time.
    
     @param dateTime A <see cref="DateTime" /> value representing the date and time.
    */
    public ZonedDateTimeValue(DateTime dateTime)
    {
        super(dateTime.Clone());
        // kind 1 denotes a UTC date and time
        if (dateTime.getKind() == DateTimeKind.Utc)
        {
            this.zoneData = new DateTimeLine(dateTime.Clone(), TimeZoneRegistry.getLocalZone(), true);
        }
        else
        {
            this.zoneData = new DateTimeLine(dateTime.Clone(), TimeZoneRegistry.getLocalZone());
        }
    }

    /**
     Creates a new instance of this class with the specified date and time.
    
     @param dateTime A <see cref="DateTime" /> value representing the date and time.
     @param asUtc A flag indicating whether to use the universal time.
    */
    public ZonedDateTimeValue(DateTime dateTime, boolean asUtc)
    {
        super(dateTime.Clone());
        this.zoneData = new DateTimeLine(dateTime.Clone(), TimeZoneRegistry.getLocalZone(), asUtc);
    }


    /**
     Creates a new instance of this class with the specified date and time.
    
     @param dateTimeString A string value representing the date and time.
    */
    public ZonedDateTimeValue(String dateTimeString)
    {
        this(dateTimeString, null);
    }


    /**
     Creates a new instance of this class with the specified date and time and time zone information.
    
     @param dateTime A <see cref="DateTime" /> value representing the date and time.
     @param timezone The time zone information for this instance.
    */
    public ZonedDateTimeValue(DateTime dateTime, TimeZoneInfo timezone)
    {
        super(dateTime.Clone());
        this.zoneData = new DateTimeLine(dateTime.Clone(), timezone);
    }


    /**
     Creates a new instance of this class with the specified date and time and time zone information.
    
     @param dateTimeString A string value representing the date and time.
     @param timeZone The time zone information for this instance.
    */
    public ZonedDateTimeValue(String dateTimeString, TimeZoneInfo timeZone)
    {
        super(ZonedDateTimeValue.parse(dateTimeString).Clone());
        this.zoneData = new DateTimeLine(ZonedDateTimeValue.parse(dateTimeString).Clone(), timeZone, StringUtil.endsWith(dateTimeString, ""));
    }


    /**
     Creates a new instance of this class with the specified universal time mode.
    
     @param asUtc A flag indicating whether to use the universal time.
    */
    public ZonedDateTimeValue(boolean asUtc)
    {
        this.zoneData = new DateTimeLine(DateTime.getNow().Clone(), TimeZoneRegistry.getLocalZone(), asUtc);
    }

    @Override
    public String toString()
    {
        TextBuilder value = new TextBuilder(super.toString());
        value.append('T');

        value.append(this.zoneData.toString());
        return value.toString();
    }
}
