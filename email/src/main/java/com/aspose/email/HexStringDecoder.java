/*
 * Turns a string of hex digit pairs into bytes, one byte for each two characters, and rejects
 * strings of odd length.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.globalization.CodePageSpec;

class HexStringDecoder implements ObjectSerializer
{
    @Override
    public byte[] toBytes(Object input)
    {
        String s = TypeHelper.cast(input, String.class);
        if (s.length() % 2 != 0)
        {
            throw new AsposeArgumentException(StringHelper
					.format("Hex string has to contain even number of characters: '{0}'", new Object[] { s }));
        }

        // "0A1F" gives two bytes, parsed from the slices "0A" and "1F"; an empty string gives an
        // empty array.
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = com.aspose.email.internal.b.HexConverter.parse(StringHelper.substring(s, i * 2, 2), 515,
                    CodePageSpec.invariant());
        }

        return bytes;
    }
}
