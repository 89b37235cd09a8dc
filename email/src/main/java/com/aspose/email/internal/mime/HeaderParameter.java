/*
 * Builds a name/value pair for a MIME header parameter. An invalid name or value is rejected with
 * an ArgumentException that carries the bad input. The value is stored as returned by
 * MimeHeader.escapeValue.
 */
package com.aspose.email.internal.mime;

import com.aspose.email.system.exceptions.ArgumentException;

class HeaderParameter
{
    private String name;
    private String value;

    public HeaderParameter(String name, String value)
    {
        // The name is checked first, so when both are invalid only the name is reported.
        if (!MimeHeader.isValidToken(name))
        {
            throw new ArgumentException(StringDecoder.decrypt("") + name);
        }
        else if (!MimeHeader.isValidQuotedValue(value))
        {
            throw new ArgumentException(StringDecoder.decrypt("") + value);
        }

        this.name = name;
        // getValue returns this escapeValue result rather than the argument passed in.
        this.value = MimeHeader.escapeValue(value);
    }

    public String getName()
    {
        return this.name;
    }

    public String getValue()
    {
        return this.value;
    }
}
