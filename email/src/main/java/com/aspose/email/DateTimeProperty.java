/*
 * Base for calendar date and date-time properties whose parsed value is either a CalendarDateTime
 * carrying a zone and UTC flag or a plain PropertyValue2 date. The setters keep the timeZone
 * field, the value's own zone and the property parameters in step. Text values are parsed against
 * the zone that was set beforehand.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class DateTimeProperty extends CalendarProperty{

    private PropertyValue2 value;
    protected TimeZoneRef timeZone;
    
    public PropertyValue2 getParsedValue()
    {
        return value;
    }

    public void setValue(PropertyValue2 value)
    {
        this.value = value;
        // A date-time value brings its own zone. Any other value clears the zone, which also
        // removes the TZID parameter through setUtc.
        if (this.value instanceof CalendarDateTime)
        {
            if (getParameter("VALUE") != null)
                getParameters().add(ValueType.DATE_TIME);
            setTimeZone(((CalendarDateTime)this.value).getTimeZone());
        }
        else
        {
            if (value != null)
                getParameters().add(ValueType.DATE);
            setTimeZone((TimeZoneRef)null);
        }
    }

    public boolean isUtc()
    {
        // Returns false for null or date-only values.
        return getParsedValue() instanceof CalendarDateTime ? ((CalendarDateTime)getParsedValue()).isUtc() : false;
    }

    public void setUtc(boolean value)
    {
        if (getParsedValue() != null && getParsedValue() instanceof CalendarDateTime)
            ((CalendarDateTime)getParsedValue()).setUtc(value);
        getParameters().remove(getParameter("TZID"));
    }

    public DateTimeProperty(String name, AddressAttributes attributes)
    {
        super(name, attributes);
    }

    public DateTimeProperty(String name)
    {
        super(name);
    }

    public DateTimeProperty(String name, TimeZoneRef tz)
    {
        super(name);
        setTimeZone(tz);

    }

    /**
     * Both setDateTime overloads assign the value directly, without updating parameters or the
     * zone.
     */
    public void setDateTime(DateTime dateTime, boolean UTC)
    {
        value = new CalendarDateTime(dateTime.Clone(), UTC);
    }

    public void setDateTime(DateTime dateTime)
    {
        value = new CalendarDateTime(dateTime.Clone(), timeZone);
    }
    @Override
    protected void setValue(String value)
    {
        // VALUE=DATE clears the zone first and parses a date only; any other text is parsed as a
        // date-time in the current zone.
        if (ValueType.DATE.matches(getParameter("VALUE")))
        {
            setTimeZone((TimeZoneRef)null);
            this.value = new PropertyValue2(CalendarDateTime.parseDate(value));
        }
        else
        {
            this.value = new CalendarDateTime(value, timeZone);
        }
    }

    @Override
	protected String getValue()
    {
        return getParsedValue() == null ? "" : getParsedValue().toString();
    }

    private void setTimeZone(TimeZoneRef value)
    {
        timeZone = value;
        if (value != null)
        {
            // A zone cannot be applied to a date-only value, which throws NotSupportedException;
            // when there is no value, the zone is only recorded.
            if (getParsedValue() != null && !(getParsedValue() instanceof CalendarDateTime))
                throw new NotSupportedException("TimeZone is not applicable to current value");

            if (getParsedValue() != null)
                ((CalendarDateTime)getParsedValue()).setTimeZone(value);

            getParameters().add(getParameter("TZID"));
        }
        else
        {
            setUtc(isUtc());
        }
    }
}
