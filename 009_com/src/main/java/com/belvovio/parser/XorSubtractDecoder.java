/*
 * Builds only buffers A and B from rows 0 and 1 of ParserConstants.encodedTables and the text's
 * default-encoding bytes, with no reversed copy. The three map methods read A or B, and the third
 * map reads buffer B, not C. createInstance returns a new decoder for another text.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.api.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/// <Docs>Maps characters through byte buffers derived from the encoded tables and the text bytes.</Docs>
class XorSubtractDecoder  extends ByteMappedText
{

    public XorSubtractDecoder(String text)
    {
        super(text);
        byte[] sourceBuffer = Encoding.getDefault().getBytes(text);

        // Each loop runs to its own buffer's length, so the byte copy and table rows must be at
        // least as long as both buffers.
        for (int i = 0; i < getBufferA().length; i++) {

            getBufferA()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[0][i], 6)
            ) ^ (TypeCast.convert(sourceBuffer[i], 6) - 15));
        }

        for (int i = 0; i < getBufferB().length; i++) {

            // Addition binds before AND, so table 100 plus byte 120 gives 220, and 220 & 204
            // stores 204.
            getBufferB()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[1][i], 6)
            ) + (TypeCast.convert(sourceBuffer[i], 6)) & 204);
        }
    }

    @Override
    public char charFromFirstMap(String text, int colIndex)
    {
        return (char)((TypeCast.convert(getBufferA()[colIndex], 6)) ^ (text.charAt(colIndex)));
    }

    @Override
    public char charFromSecondMap(String text, int colIndex)
    {
        return (char)((TypeCast.convert(getBufferB()[colIndex], 6)) | (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)));
    }

    @Override
    public char charFromThirdMap(String text, int colIndex)
    {
        if (colIndex % 3 == 0)
        {
            // Columns divisible by three XOR buffer B with table row 1 lowered by 50.
            return (char)((TypeCast.convert(getBufferB()[colIndex], 6)) ^ (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6) - 50));
        }

        // Other columns subtract the table value and add 61, so a buffer value of 70 and a table
        // value of 20 return 111.
        return (char)((TypeCast.convert(getBufferB()[colIndex], 6)) - (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)) + 61);
    }

    @Override
    public ByteMappedText createInstance(String text)
    {
        return new XorSubtractDecoder(text);
    }


}
