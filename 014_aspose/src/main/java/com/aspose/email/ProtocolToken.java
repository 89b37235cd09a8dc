/*
 * Immutable holder of a numeric code, a string value and a kind character. toString formats four
 * items: the code mapped through Alignment.fromCode, the raw code, the kind and the value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Alignment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;

class ProtocolToken
{
    private final String value;
    private final int code;
    private final char kind;

    ProtocolToken(int code, String value, char kind)
    {
        this.code = code;
        this.value = value;
        this.kind = kind;
    }

    final String getValue()
    {
        return value;
    }

    final int getCode()
    {
        return code;
    }

    final char getKind()
    {
        return kind;
    }

    @Override
    public String toString()
    {
        return StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { TypeHelper.boxInt(Alignment.fromCode(getCode())), TypeHelper.boxInt(getCode()), TypeHelper.boxChar(getKind()), getValue() });
    }
}
