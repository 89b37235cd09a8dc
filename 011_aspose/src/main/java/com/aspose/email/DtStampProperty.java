/*
 * Calendar property whose constructors all pass the name DTSTAMP and differ only in how the value,
 * date or parameters are supplied.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

final class DtStampProperty extends CalendarProperty
{
    public DtStampProperty()
    {
        super("DTSTAMP");
    }

    /**
     * The argument becomes the property's value, not its name.
     */
    public DtStampProperty(String name)
    {
        super("DTSTAMP");
        this.setValue(name);
    }

    public DtStampProperty(DateTime value)
    {
        super("DTSTAMP");
        this.setDate(value.toDate(),true);
    }

    public DtStampProperty(ParameterList parameters, String value)
    {
        super("DTSTAMP",parameters);
        this.setValue(value);
    }

}
