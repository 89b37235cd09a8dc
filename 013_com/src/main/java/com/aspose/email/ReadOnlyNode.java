/*
 * Date field node whose stored value is always flagged UTC: both constructors install a UTC
 * DateTimeValue2, setReadOnly sets the UTC flag on any non-null value before storing it, and
 * setting a time zone throws InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Read-only node: its time zone cannot be set.
 */
abstract class ReadOnlyNode extends DateFieldBase
{
    @Override
    public void setTimeZone(TimeZoneInfo value) {
        throw new InvalidOperationException();
    }

    protected ReadOnlyNode(String name, HeaderCollection2 headers)
        
    {
        super(name, headers);
        setProperty(new DateTimeValue2(true));
    }

    protected ReadOnlyNode(String name)
        
    {
        super(name);
        setProperty(new DateTimeValue2(true));
    }

    protected void setReadOnly(DateTimeValue2 value)
    {
        if (value != null)
        {
            value.setUtc(true);
        }
        setProperty(value);
    }
}
