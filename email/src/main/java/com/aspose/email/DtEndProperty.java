/*
 * A DTEND date-time property that can be built empty, from a DateTime, from text with attributes,
 * or from an already parsed value, each routed through the base setters.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DtEndProperty extends DateTimeProperty {

    public DtEndProperty()
    {
        super("DTEND");
    }

    public DtEndProperty(DateTime dateTime)
    {
        super("DTEND");
        setDateTime(dateTime.Clone());
    }

    public DtEndProperty(AddressAttributes attrs, String value)
    {
        super("DTEND",attrs);
        setValue(value);
    }

    public DtEndProperty(PropertyValue2 value)
    {
        super("DTEND");
        setValue(value);
    }
}
