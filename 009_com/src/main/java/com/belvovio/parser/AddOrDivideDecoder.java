/*
 * Fills three byte buffers in the constructor by mixing rows 0, 1 and 2 of
 * ParserConstants.encodedTables with the text's default-encoding bytes, buffer B taking those
 * bytes in reverse order. The three map methods only read those buffers plus the table rows, so
 * each result depends on the text given at construction, and createInstance builds a fresh decoder
 * for a new text.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.api.ms.System.SystemArray;
import com.belvovio.parser.internal.core.api.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/// <Docs>Maps characters through byte buffers derived from the encoded tables and the text bytes.</Docs>
class AddOrDivideDecoder  extends ByteMappedText
{

    public AddOrDivideDecoder(String text)
    {
        super(text);

        byte[] sourceBuffer = Encoding.getDefault().getBytes(text);
        byte[] sourceBufferReverted = Encoding.getDefault().getBytes(text);

        // the second copy of the text bytes is used in reverse order
        SystemArray.reverseRange(SystemArray.wrap(sourceBufferReverted),
        0, sourceBufferReverted.length);

        // The loop is bounded by buffer A but also indexes B, C, both byte copies and all three
        // table rows with the same i, so each must be at least that long or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0;i < getBufferA().length;i++)
        {
            // Division binds before addition: a table value of 10 and a byte of 7 give 10 + 7/2 =
            // 13, and the byte cast keeps only the low eight bits, so 300 would be stored as 44.
            getBufferA()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[0][i], 6)) + TypeCast.convert(sourceBuffer[i], 6) / 2);
            // The division runs before the OR, so a table value of 8 and a reversed byte of 9 give
            // 8 | 3 = 11.
            getBufferB()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[1][i], 6)) | TypeCast.convert(sourceBufferReverted[i], 6) / 3);
            getBufferC()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[2][i], 6)) | TypeCast.convert(sourceBuffer[i], 6) / 4);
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
        return (char)((TypeCast.convert(getBufferB()[colIndex], 6)) | (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6) - 15));
    }

    @Override
    public char charFromThirdMap(String text, int colIndex)
    {
        // Columns 0, 3, 6 and so on take the halved-product branch and all others take the OR
        // branch.
        if (colIndex % 3 == 0)
        {
            return (char)(((TypeCast.convert(getBufferC()[colIndex], 6)) * ((TypeCast.convert(ParserConstants.encodedTables[0][colIndex], 6)))) / 2);
        }

        return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) | (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)) / 3);
    }

        
    @Override
    public ByteMappedText createInstance(String text)
    {
        return new AddOrDivideDecoder(text);
    }

}
