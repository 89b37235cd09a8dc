/*
 * Converts a string of hexadecimal digit pairs into a byte array, one byte per pair, as this
 * serializer's conversion to bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.util.TypeConverter;

class HexDecoder implements ObjectSerializer
{
    @Override
    public byte[] toBytes(Object val)
    {
        String hex = TypeConverter.tryCast(val, String.class);
        // An odd length is rejected with the string in the message; an empty string gives an empty
        // array.
        if (hex.length() % 2 != 0)
        {
            throw new AsposeArgumentException(StringHelper.format("Hex string has to contain even number of characters: '{0}'", new Object[]{hex}));
        }

        byte[] result = new byte[hex.length() / 2];

        for (int i = 0; i < result.length; i++)
        {
            // Pair i is read from characters 2i and 2i+1, so "0aFF" is split into "0a" and "FF".
            result[i] = ByteHelper.parse(StringHelper.substring(hex, i * 2, 2), 0x203, CultureInfoProvider.getInvariantCulture());
        }

        return result;
    }
}
