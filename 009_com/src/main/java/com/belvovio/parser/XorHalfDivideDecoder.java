/*
 * Builds three byte buffers by mixing rows 0, 1 and 2 of ParserConstants.encodedTables with the
 * text's default-encoding bytes: XOR for A, adding half of each reversed byte for B, and
 * subtracting a third of each byte for C. The map methods derive each column's character from
 * those buffers, and createInstance returns a new decoder for another text.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.api.ms.System.SystemArray;
import com.belvovio.parser.internal.core.api.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/// <Docs>Maps characters through byte buffers derived from the encoded tables and the text bytes.</Docs>
class XorHalfDivideDecoder  extends ByteMappedText
{

    public XorHalfDivideDecoder(String text)
    {
        super(text);

        byte[] sourceBuffer = Encoding.getDefault().getBytes(text);
        byte[] sourceBufferReverted = Encoding.getDefault().getBytes(text);

        // the second copy of the text bytes is used in reverse order
        SystemArray.reverseRange(SystemArray.wrap(sourceBufferReverted),
        0, sourceBufferReverted.length);


        // The arrays indexed with i must all be at least as long as buffer A, or indexing throws.
        for (int i = 0;i < getBufferA().length;i++)
        {
            getBufferA()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[0][i], 6)) ^ (TypeCast.convert(sourceBuffer[i], 6)));
            // Division binds first, so a table value of 20 and a reversed byte of 9 store 20 + 4 =
            // 24.
            getBufferB()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[1][i], 6)) + TypeCast.convert(sourceBufferReverted[i], 6) / 2);
            getBufferC()[i] = (byte)((TypeCast.convert(ParserConstants.encodedTables[2][i], 6)) - TypeCast.convert(sourceBuffer[i], 6) / 3);
        }
    }


    @Override
    public char charFromFirstMap(String text, int colIndex)
    {
        return  (char)((TypeCast.convert(getBufferA()[colIndex], 6)) ^ (text.charAt(colIndex)+17));        
    }

    @Override
    public char charFromSecondMap(String text, int colIndex)
    {
        // The table value is ORed with 204 before the XOR, so every bit set in 204 is set on that
        // side of the XOR.
        return (char)((TypeCast.convert(getBufferB()[colIndex], 6)) ^ (204 | TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)));        
    }

    @Override
    public char charFromThirdMap(String text, int colIndex)
    {
        if (colIndex % 3 == 0)
        {
            // Columns divisible by three divide by table row 0's value, so a zero there makes this
            // call throw an ArithmeticException.
            return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) / (TypeCast.convert(ParserConstants.encodedTables[0][colIndex], 6)));
        }

        // The multiplication runs before the division, so 10 * 6 / 12 returns 5 instead of
        // truncating 6 / 12 to zero first.
        return (char)((TypeCast.convert(getBufferC()[colIndex], 6)) * (TypeCast.convert(ParserConstants.encodedTables[1][colIndex], 6)) / 12);        
    }

    @Override
    public ByteMappedText createInstance(String text)
    {
        return new XorHalfDivideDecoder(text);
    }

}
