package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class DateTimeProperty extends CalendarProperty{

    private PropertyValue value;
    protected TimeZoneRef timeZone;
    
    public PropertyValue getParsedValue()
    {
        return value;
    }

    public void setValue(PropertyValue value)
    {
        this.value = value;
        if (this.value instanceof DateTimeValue)
        {
            if (getParameter("VALUE") != null)
                getParameters().add(ValueType.DATE_TIME);
            setTimeZone(((DateTimeValue)this.value).getTimeZone());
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
        return getParsedValue() instanceof DateTimeValue ? ((DateTimeValue)getParsedValue()).isUtc() : false;
    }

    public void setUtc(boolean value)
    {
        if (getParsedValue() != null && getParsedValue() instanceof DateTimeValue)
            ((DateTimeValue)getParsedValue()).setUtc(value);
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

    public void setDateTime(DateTime dateTime, boolean UTC)
    {
        value = new DateTimeValue(dateTime.Clone(), UTC);
    }

    public void setDateTime(DateTime dateTime)
    {
        value = new DateTimeValue(dateTime.Clone(), timeZone);
    }
    @Override
    protected void setValue(String value)
    {
        if (ValueType.DATE.matches(getParameter("VALUE")))
        {
            setTimeZone((TimeZoneRef)null);
            this.value = new PropertyValue(DateTimeValue.parseDate(value).Clone());
        }
        else
        {
            this.value = new DateTimeValue(value, timeZone);
        }
    }

    @Override
	protected String getValue()
    {
        return StringCodec.encode(getParsedValue());
    }

    private void setTimeZone(TimeZoneRef value)
    {
        timeZone = value;
        if (value != null)
        {
            if (getParsedValue() != null && !(getParsedValue() instanceof DateTimeValue))
                throw new NotSupportedException("TimeZone is not applicable to current value");

            if (getParsedValue() != null)
                ((DateTimeValue)getParsedValue()).setTimeZone(value);

            getParameters().add(getParameter("TZID"));
        }
        else
        {
            setUtc(isUtc());
        }
    }
}
