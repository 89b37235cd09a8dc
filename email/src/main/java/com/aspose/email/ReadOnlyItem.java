/*
 * Date property whose value is meant to stay in UTC: both constructors install a new
 * DateTimeWithZone built with true, and the setValue overload sets the UTC flag before storing.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ReadOnlyItem extends DateProperty
{
    @Override
    public void setTimeZone(ClientSession sender)
    {
        // Changing the time zone is refused.
        throw new InvalidOperationException();
    }

    protected ReadOnlyItem(String name)
    {
        super(name);
        setValue((DateTimeValue2)new DateTimeWithZone(true));
    }

    protected ReadOnlyItem(String name, NamedValueList parameters)
    {
        super(name, parameters);
        setValue((DateTimeValue2)new DateTimeWithZone(true));
    }

    protected void setValue(DateTimeWithZone value)
    {
        if (value != null)
            value.setUtc(true);

        // The cast selects the base overload; without it this call would recurse into itself.
        setValue((DateTimeValue2)value);
    }
}
