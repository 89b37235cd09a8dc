/*
 * Builds three byte buffers from rows of ParserConstants.encodedTables and the text's
 * default-encoding bytes: A divides each table value by the byte, B XORs it with the reversed
 * bytes, and C ORs it with the bytes. The map methods read those buffers together with the table
 * rows or the text, and createInstance returns a fresh decoder for another text.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.api.ms.System.SystemArray;
import com.belvovio.parser.internal.core.api.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/// <Docs>Maps characters through byte buffers derived from the encoded tables and the text bytes.</Docs>
class DivideXorOrDecoder  extends ByteMappedText
{

    public DivideXorOrDecoder(String text)
    {
        super(text);

        byte[] sourceBuffer = Encoding.getDefault().getBytes(text);
        byte[] sourceBufferReverted = Encoding.getDefault().getBytes(text);

        // the second copy of the text bytes is used in reverse order
        SystemArray.reverseRange(SystemArray.wrap(sourceBufferReverted),
        0, sourceBufferReverted.length);

        // The arrays indexed with i must all be at least as long as buffer A, or indexing throws.
        for (int i = 0; i < getBufferA().length; i++) {

            // Integer division truncates, so 50 / 7 stores 7, and a byte that converts to zero
            // makes the constructor throw an ArithmeticException.
            getBufferA()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[0][i], 6)
            ) / (TypeCast.convert(sourceBuffer[i], 6)));
            getBufferB()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[1][i], 6)
            ) ^ (TypeCast.convert(sourceBufferReverted[i], 6)));
            getBufferC()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[2][i], 6)
            ) | (TypeCast.convert(sourceBuffer[i], 6)));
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
            // The table value is masked with 100 before the OR, so only its bits that are also set
            // in 100 can reach the result.
            return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) | ((TypeCast.convert(ParserConstants.encodedTables[0][colIndex], 6)) & 100));
        }

        // Non-multiple-of-three columns mask table row 1 with 26 instead before ORing it with
        // buffer C.
        return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) | ((TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)) & 26));
    }

        @Override
        public ByteMappedText createInstance(String text)
        {
            return new DivideXorOrDecoder(text);
        }

}
