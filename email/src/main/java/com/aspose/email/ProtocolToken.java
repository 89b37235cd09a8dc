/*
 * An immutable value of a numeric code, a text and a marker character, set once in the
 * constructor.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeCast;

class ProtocolToken
{
    private final String text;
    private final int code;
    private final char marker;

    ProtocolToken(int code, String text, char marker)
    {
        this.code = code;
        this.text = text;
        this.marker = marker;
    }

    final String getText()
    {
        return this.text;
    }

    final int getCode()
    {
        return this.code;
    }

    final char getMarker()
    {
        return this.marker;
    }

    @Override
    public String toString()
    {
        // The code is formatted twice, once cast to a char and once as a number, with the marker
        // and text after it; code 65 shows as A and as 65.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {TypeCast.box((char) getCode()), TypeCast.box(getCode()), TypeCast.box(getMarker()), getText()});
    }
}
