/*
 * Date header property whose value comes from one of three sources: the current UTC time, raw
 * header text read against a header list, or a given date.
 */
package com.aspose.email;

class DateProperty extends DatePropertyBase
{
    public DateProperty()
    {
        super(DATE);
        setValue(new UtcDateTime());
    }

    public DateProperty(HeaderList h, String headerText)
    {
        super(DATE, h);
        setValue(headerText);
    }

    public DateProperty(DateTimeBase date)
    {
        super(DATE);
        setValue(date);
    }
}
