/*
 * A DTSTAMP property on the UTC date-time base. A DateTime argument is stored with its UTC flag
 * set, and text is parsed through setValue.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DtStampProperty extends UtcDateTimeProperty{

    public DtStampProperty()
    {
        super("DTSTAMP");
    }

    public DtStampProperty(String value)
    {
        super("DTSTAMP");
        setValue(value);
    }

    public DtStampProperty(DateTime value)
    {

        super("DTSTAMP");
        setDateTime(value.Clone(),true);

    }

    public DtStampProperty(AddressAttributes attrs, String value)
    {
        super("DTSTAMP",attrs);
        setValue(value);
    }
}
