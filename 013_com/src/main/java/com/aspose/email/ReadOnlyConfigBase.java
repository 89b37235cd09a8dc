/*
 * Config option base that starts with a DateTimeWithZone(true) value and rejects any TimeZoneInfo2
 * value by throwing InvalidOperationException. Subclasses store values through setOption, which
 * calls setZoneAdjusted(true) on a non-null value before storing it.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

/// <summary>
/// Base class for config options with forbidden value modification.
/// </summary>
abstract class ReadOnlyConfigBase extends ConfigBase
{
    @Override
    public void rejectValue(TimeZoneInfo2 value)
    {
        throw new InvalidOperationException();
    }

    protected ReadOnlyConfigBase(String key, ConfigParent owner)
    {
        super(key, owner);

        setOptionValue((DateTimeValue) new DateTimeWithZone(true));
    }

    protected ReadOnlyConfigBase(String key)
    {
        super(key);

        setOptionValue((DateTimeValue) new DateTimeWithZone(true));
    }

    protected void setOption(DateTimeWithZone value)
    {
        // A null value is stored as it is, without the flag.
        if (value != null)
        {
            value.setZoneAdjusted(true);
        }

        setOptionValue((DateTimeValue) value);
    }
}
