/*
 * Uses the same character mapping as the other variants, but the constructor also uses the
 * string's bytes in reverse order. Buffer B is built first from the reversed bytes and both table
 * rows. Buffer A is then built from buffer B, so the fill order is the opposite of variant A. The
 * three char methods read the buffers filled here and the encoded character at the same index.
 * createInstance returns a new instance of this variant for another string.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.SystemArray;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Character mapping based on byte tables (variant B)
 */
class StringCodecVariantB extends ByteMappedText {

    public StringCodecVariantB(String original) {
        super(original);
        byte[] bytes = Encoding.getDefault().getBytes(original);
        byte[] reversed = Encoding.getDefault().getBytes(original);
        // The reversal works in place over the whole second array, so reversed[i] pairs with the
        // i-th byte from the end; for a 3-byte string, reversed[0] is the last byte.
        SystemArray.reverseRange(SystemArray.wrap(reversed), 0, reversed.length);
        for (int i = 0; i < getBufferA().length; i++) {
            // Because & binds tighter than ^, this is (table0 & reversed) ^ table1, truncated to a
            // byte.
            getBufferB()[i] = (byte) (TypeCast.toInt32(ParserConstants.encodedTables[0][i],
                    6) & TypeCast.toInt32(reversed[i],
                    6) ^ TypeCast.toInt32(ParserConstants.encodedTables[1][i],
                    6));
        }
        for (int i = 0; i < getBufferB().length; i++) {
            // Division binds tighter than |, and | is grouped by the parentheses, so this is B ^
            // ((table1 / byte) | reversed), using int division of the converted values. It needs
            // buffer B from the loop above.
            getBufferA()[i] = (byte) (TypeCast.toInt32(getBufferB()[i],
                    6) ^ (TypeCast.toInt32(ParserConstants.encodedTables[1][i],
                    6) / TypeCast.toInt32(bytes[i],
                    6) | TypeCast.toInt32(reversed[i],
                    6)));
        }
    }

    @Override
    public char charFromFirstMap(String encoded, int index) {
        // Addition and subtraction bind tighter than XOR, giving A ^ ((encoded char + B) - C).
        return (char) (TypeCast.toInt32(getBufferA()[index], 6)
                ^ encoded.charAt(index) + TypeCast.toInt32(getBufferB()[index],
                6)
                - TypeCast.toInt32(getBufferC()[index], 6));
    }

    @Override
    public char charFromSecondMap(String encoded, int index) {
        // Only the index matters here; the encoded string is not read.
        return (char) (TypeCast.toInt32(getBufferB()[index], 6)
                | TypeCast.toInt32(ParserConstants.encodedTables[1][index],
                6));
    }

    @Override
    public char charFromThirdMap(String encoded, int index) {
        int startCharCode = '0';
        // The encoded string is not read, so the result depends only on the buffers and the index.
        return index % 3 == 0 ? (char) (TypeCast.toInt32(getBufferB()[index],
                6)
                | TypeCast.toInt32(ParserConstants.encodedTables[1][index],
                6))
                : (char) (TypeCast.toInt32(getBufferB()[index],
                6)
                | TypeCast.toInt32(ParserConstants.encodedTables[1][index],
                6));
    }

    @Override
    public ByteMappedText createInstance(String original) {
        return new StringCodecVariantB(original);
    }
}
