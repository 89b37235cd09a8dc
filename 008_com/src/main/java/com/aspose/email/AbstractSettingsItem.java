package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

// <summary>
// A date-time property whose value is always kept in UTC.
// </summary>
abstract class AbstractSettingsItem extends DateTimeProperty {
    // <summary>
    // The time zone of this property cannot be changed.
    // </summary>
    // <param name="zoneData">The time zone data.</param>
    // <exception cref="InvalidOperationException">Cannot change the setting zone.</exception>
    @Override
    public void setZone(TimeZoneData zoneData) {
        throw new InvalidOperationException();
    }

    protected AbstractSettingsItem(String name, FieldParameters args) {
        super(name, args);
        setValue((TimestampBase) new DateTimeValue(true));
    }

    protected AbstractSettingsItem(String name) {
        super(name);
        setValue((TimestampBase) new DateTimeValue(true));
    }

    protected void setValue(DateTimeValue value) {
        if (value != null) {
            value.setUtc(true);
        }

        setValue((TimestampBase) value);
    }
}
