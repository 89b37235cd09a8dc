/*
 * Converts a hex string into bytes, two characters per byte, for use as an ObjectSerializer.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HexConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;

class HexStringSerializer implements ObjectSerializer
{
    @Override
    public byte[] toBytes(Object value)
    {
        String val = TypeHelper.<String>as(value, String.class);
        
        // An odd number of characters cannot form whole bytes and is rejected with the string
        // quoted in the message.
        if (val.length() % 2 != 0)
        {
            throw new AsposeArgumentException(StringHelper.format(
                "Hex string has to contain even number of characters: '{0}'"
                , new Object[] { val }));
        }

        byte[] buffer = new byte[val.length() / 2];
        for (int i = 0; i < buffer.length; i++)
        {
            // Byte i comes from characters 2i and 2i+1, so "0aFF" yields two bytes.
            buffer[i] = HexConverter.parse(
                StringHelper.substring(val, i * 2, 2),
                515,
                CodePageRecordInfo.getDefault());
        }
        return buffer;
    }
}
