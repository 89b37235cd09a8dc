/*
 * A DUE date-time property whose no-argument form starts with a CalendarDateTime(true) set through
 * setValue, which updates the zone and parameters.
 */
package com.aspose.email;

class DueProperty extends DateTimeProperty {

    public DueProperty()
    {
        super("DUE");
        setValue(new CalendarDateTime(true));
    }

    public DueProperty(TimeZoneRef tz)
    {
        super("DUE",tz);
    }

    public DueProperty(AddressAttributes attrs, String value)
    {
        super("DUE",attrs);
        setValue(value);
    }
}
