/*
 * Builds a date-time property under the shared property label, optionally with a time zone or a
 * property group; its value comes from a DateTime clone, from parsing a string, or from a
 * default-value mode set through setMode.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeProperty extends DateTimePropertyBase
{
    public DateTimeProperty()
    {
        super(propertyLabel);
    }
    public DateTimeProperty(TimeZoneInfo timeZone)
    {
        super(propertyLabel, timeZone);
    }
    public DateTimeProperty(DateTime value)
    {
        super(propertyLabel);
        setValue(value.Clone());
    }
    public DateTimeProperty(String s)
    {
        super(propertyLabel);
        parse(s);
    }
    public DateTimeProperty(PropertyGroup group, String s)
    {
        super(propertyLabel, group);
        parse(s);
    }
    public DateTimeProperty(DefaultDateTimeValue mode)
    {
        super(propertyLabel);
        setMode(mode);
    }
}
