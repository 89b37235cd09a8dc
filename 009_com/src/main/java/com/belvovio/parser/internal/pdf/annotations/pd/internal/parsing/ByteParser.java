/*
 * Parses a string to a signed byte: the text goes through ParseSupport.parseInt32 with the
 * caller's style, then the int is range-checked and narrowed.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.parsing;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ConstantValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Document2;

public final class ByteParser
{
    public static byte parseByte(String s, int style, Document2 provider)
    {
        int val = ParseSupport.parseInt32(s, style, provider);
        // 0x200: hexadecimal style, the value is unsigned
        if ((style & 0x200) != 0)
        {
            // Hex text may fill all 8 bits, so 255 passes and the cast below turns it into -1.
            if (val < 0 || val > 255)
            {
                throw new ConstantValue("Value too large or too small.");
            }
        }
        else if (val > 127 || val < -128)
        {
            throw new ConstantValue("Value too large or too small.");
        }

        return (byte)val;
    }
}
