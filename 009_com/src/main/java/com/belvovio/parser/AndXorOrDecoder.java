/*
 * Builds three byte buffers by combining rows of ParserConstants.encodedTables with the text's
 * default-encoding bytes, using AND for A, XOR with the reversed bytes for B, and OR for C. The
 * map methods then mix those buffers with the table rows or with the text's characters.
 * createInstance returns a new decoder for a different text.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.api.ms.System.SystemArray;
import com.belvovio.parser.internal.core.api.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/// <Docs>Maps characters through byte buffers derived from the encoded tables and the text bytes.</Docs>
class AndXorOrDecoder  extends ByteMappedText
{

    public AndXorOrDecoder(String text)
    {
        super(text);

        byte[] sourceBuffer = Encoding.getDefault().getBytes(text);
        byte[] sourceBufferReverted = Encoding.getDefault().getBytes(text);

        // the second copy of the text bytes is used in reverse order
        SystemArray.reverseRange(SystemArray.wrap(sourceBufferReverted),
        0, sourceBufferReverted.length);


        // Every array indexed with i must be at least as long as buffer A, which bounds the loop,
        // or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0;i < getBufferA().length;i++)
        {
            getBufferA()[i] = (byte)(TypeCast.convert(ParserConstants.encodedTables[0][i], 6) & TypeCast.convert(sourceBuffer[i], 6));
            // XOR with the reversed bytes means buffer B position 0 pairs table row 1's first
            // entry with the text's last byte.
            getBufferB()[i] = (byte)(TypeCast.convert(ParserConstants.encodedTables[1][i], 6) ^ TypeCast.convert(sourceBufferReverted[i], 6));
            getBufferC()[i] = (byte)(TypeCast.convert(ParserConstants.encodedTables[2][i], 6) |  TypeCast.convert(sourceBuffer[i], 6));
        }

    }

    @Override
    public char charFromFirstMap(String text, int colIndex)
    {
        // The character is lowered by 10 before the XOR, so a character code of 75 enters the XOR
        // as 65.
        return (char)((TypeCast.convert(getBufferA()[colIndex], 6)) ^ (text.charAt(colIndex) - 10));
    }

    @Override
    public char charFromSecondMap(String text, int colIndex)
    {
        // Subtraction binds before OR, so the table value is reduced by 20 before being ORed into
        // the buffer byte.
        return (char)((TypeCast.convert(getBufferB()[colIndex], 6)) | (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)-20));
    }

    @Override
    public char charFromThirdMap(String text, int colIndex)
    {
        if (colIndex % 3 == 0)
        {
            // Columns 0, 3, 6 and so on XOR with table row 0, and the others AND with row 1.
            return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) ^ (TypeCast.convert(ParserConstants.encodedTables[0][colIndex], 6)));
        }

        return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) & (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)));
    }

    @Override
    public ByteMappedText createInstance(String text)
    {
        return new AndXorOrDecoder(text);
    }

}
