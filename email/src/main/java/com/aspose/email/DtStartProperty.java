/*
 * A DTSTART date-time property with one constructor for each input form. The TimeZoneRef form sets
 * the zone while no value exists yet, so text set afterwards is parsed in that zone.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DtStartProperty extends DateTimeProperty {

    public DtStartProperty()
    {
        super("DTSTART");
    }

    public DtStartProperty(TimeZoneRef timeZone)
    {
        super("DTSTART",timeZone);
    }

    public DtStartProperty(DateTime dateTime)
    {
        super("DTSTART");
        this.setDateTime(dateTime.Clone());
    }

    public DtStartProperty(String value)
    {
        super("DTSTART");
        this.setValue(value);
    }

    public DtStartProperty(AddressAttributes attrs, String value)
    {
        super("DTSTART",attrs);
        this.setValue(value);
    }

    public DtStartProperty(PropertyValue2 value)
    {
        super("DTSTART");
        this.setValue(value);
    }
}
