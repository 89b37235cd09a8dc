/*
 * Holds one immutable name/value pair for a HeaderField. Its constructor validates both parts with
 * HeaderField's checks and stores the value rewritten by encodeParameterValue.
 */
package com.aspose.email.internal.header;

import com.aspose.email.system.exceptions.ArgumentException;

class HeaderParameter 
{
    private String name;
    private String value;

    public HeaderParameter(String name, String value)
    {
        if (!HeaderField.isValidParamName(name))
        {
            // A null name or value fails the isValid check, so null also ends here with
            // ArgumentException.
            throw new ArgumentException(StringLookup.decode("") + name);
        }

        if (!HeaderField.isValidParamValue(value))
        {
            throw new ArgumentException(StringLookup.decode("") + value);
        }

        this.name = name;
        this.value = HeaderField.encodeParameterValue(value);
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}
