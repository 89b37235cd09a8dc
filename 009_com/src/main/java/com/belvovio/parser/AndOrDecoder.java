/*
 * Fills three byte buffers in the constructor by ANDing rows 0, 1 and 2 of
 * ParserConstants.encodedTables with the text's default-encoding bytes, using the bytes in reverse
 * order for buffer B. The map methods read those buffers and the table rows, and createInstance
 * builds a separate decoder with its own buffers for each new text.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.api.ms.System.SystemArray;
import com.belvovio.parser.internal.core.api.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/// <Docs>Maps characters through byte buffers derived from the encoded tables and the text bytes.</Docs>
class AndOrDecoder  extends ByteMappedText
{

    public AndOrDecoder(String text)
    {
        super(text);
        
        byte[] sourceBuffer = Encoding.getDefault().getBytes(text);
        byte[] sourceBufferReverted = Encoding.getDefault().getBytes(text);

        // the second copy of the text bytes is used in reverse order
        SystemArray.reverseRange(SystemArray.wrap(sourceBufferReverted),
        0, sourceBufferReverted.length);

        // Buffer A sets the loop bound, so buffers B and C, both byte copies and the table rows
        // must be at least as long, or indexing throws.
        for (int i = 0;i < getBufferA().length;i++)
        {
            // AND keeps only the bits set in both values, so a table value of 12 and a byte of 10
            // store 8.
            getBufferA()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[0][i], 6)) & (TypeCast.convert(sourceBuffer[i], 6)));
            getBufferB()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[1][i], 6)) & TypeCast.convert(sourceBufferReverted[i], 6));
            getBufferC()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[2][i], 6)) & TypeCast.convert(sourceBuffer[i], 6));
        }
    }


    @Override
    public char charFromFirstMap(String text, int colIndex)
    {
        // XOR with the text's character at the same column means colIndex must also be a valid
        // index into text.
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
        // Columns divisible by three OR buffer C with table row 0; all other columns use row 1.
        if (colIndex % 3 == 0)
        {
            return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) | ((TypeCast.convert(ParserConstants.encodedTables[0][colIndex], 6))));
        }

        return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) | (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)));
    }

    @Override
    public ByteMappedText createInstance(String text)
    {
        return new AndOrDecoder(text);
    }

}
