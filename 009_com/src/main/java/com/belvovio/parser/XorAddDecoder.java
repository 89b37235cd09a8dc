/*
 * Builds three byte buffers in the constructor, with rows 2, 1 and 0 of
 * ParserConstants.encodedTables feeding buffers A, B and C, and each row mixed with the text's
 * default-encoding bytes (reversed for B). The map methods combine those buffers with the table
 * rows or the text's characters, and createInstance gives each new text its own decoder.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.api.ms.System.SystemArray;
import com.belvovio.parser.internal.core.api.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/// <Docs>Maps characters through byte buffers derived from the encoded tables and the text bytes.</Docs>
class XorAddDecoder  extends ByteMappedText
{

    public XorAddDecoder(String text)
    {
        super(text);

        byte[] sourceBuffer = Encoding.getDefault().getBytes(text);
        byte[] sourceBufferReverted = Encoding.getDefault().getBytes(text);

        // the second copy of the text bytes is used in reverse order
        SystemArray.reverseRange(SystemArray.wrap(sourceBufferReverted),
        0, sourceBufferReverted.length);


        // Buffer A bounds the loop, so B, C, both byte copies and the table rows must be at least
        // that long, or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0;i < getBufferA().length;i++)
        {
            getBufferA()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[2][i], 6)) ^ (TypeCast.convert(sourceBuffer[i], 6)));
            // The sum is offset by 50 before the byte cast, so a table value of 40 and a reversed
            // byte of 30 store 20.
            getBufferB()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[1][i], 6)) + TypeCast.convert(sourceBufferReverted[i], 6) - 50);
            // The byte is masked with 51 first, so a byte of 255 contributes 51 to the OR.
            getBufferC()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[0][i], 6)) | (TypeCast.convert(sourceBuffer[i], 6) & 51));
        }
    }


    @Override
    public char charFromFirstMap(String text, int colIndex)
    {
        // The character is raised by 5 before the XOR, so a code of 65 enters as 70.
        return (char)((TypeCast.convert(getBufferA()[colIndex], 6)) ^ (text.charAt(colIndex) + 5));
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
            // Columns divisible by three OR buffer C with table row 0 lowered by 10; the rest OR
            // with row 1 unchanged.
            return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) | ((TypeCast.convert(ParserConstants.encodedTables[0][colIndex], 6)) - 10));
        }

        return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) | (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)));
    }

    @Override
    public ByteMappedText createInstance(String text)
    {
        return new XorAddDecoder(text);
    }

}
