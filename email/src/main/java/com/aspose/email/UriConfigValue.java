/*
 * Calendar property that parses its text into a ContactItem and renders it back with toString;
 * text that fails to parse leaves no value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContactItem;
import com.aspose.email.system.exceptions.UriFormatException;

class UriConfigValue extends CalendarProperty
{
    static final String URI_TYPE = StringDecoder.decode(new byte[]{});

    public UriConfigValue()
    {
        super(URI_TYPE);
    }

    public UriConfigValue(AddressAttributes parent, String value)
    {
        super(URI_TYPE, parent);

        setValue(value);
    }

    private ContactItem uri;

    @Override
    protected void setValue(String value)
    {
        try
        {
            uri = new ContactItem(value, 0);
        }
        catch (UriFormatException e)
        {
            // A UriFormatException also clears any earlier value, so getValue then returns null
            // rather than stale text.
            uri = null;
        }
    }

    @Override
    protected String getValue()
    {
        return (uri == null) ? null : uri.toString();
    }
}
