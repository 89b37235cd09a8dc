/*
 * Builds both buffers from the forward bytes of the string and table row 0 alone, with no
 * dependence between the two loops. The first map is a plain XOR of buffer A with the encoded
 * character. The second map and third map ignore the encoded string and combine buffers B or C
 * with the table rows. createInstance returns a new instance of this variant.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Character mapping based on byte tables (variant C)
 */
class StringCodecVariantC extends ByteMappedText {

    public StringCodecVariantC(String original) {
        super(original);
        byte[] bytes = Encoding.getDefault().getBytes(original);
        for (int i = 0; i < getBufferA().length; i++) {
            // Buffer A is table0 XOR byte at each index.
            getBufferA()[i] = (byte) (TypeCast.toInt32(ParserConstants.encodedTables[0][i],
                    6) ^ TypeCast.toInt32(bytes[i],
                    6));
        }
        for (int i = 0; i < getBufferB().length; i++) {
            // This is (table0 & byte) | 0xc; the constant sets bits 2 and 3 in every buffer B
            // byte.
            getBufferB()[i] = (byte) (TypeCast.toInt32(ParserConstants.encodedTables[0][i],
                    6) & TypeCast.toInt32(bytes[i],
                    6) | 0xc);
        }
    }

    @Override
    public char charFromFirstMap(String encoded, int index) {
        // Unlike variants A and B, buffers B and C take no part in this mapping.
        return (char) (TypeCast.toInt32(getBufferA()[index], 6)
                ^ encoded.charAt(index));
    }

    @Override
    public char charFromSecondMap(String encoded, int index) {
        return (char) (TypeCast.toInt32(getBufferB()[index], 6)
                | TypeCast.toInt32(ParserConstants.encodedTables[1][index],
                6));
    }

    @Override
    public char charFromThirdMap(String encoded, int index) {
        int startCharCode = '0';
        // For indexes divisible by 3 (0, 3, 6), the result is B | (table1 << 2). For other indexes
        // it is C | (table0 % 2), because << and % bind tighter than |.
        return index % 3 == 0 ? (char) (TypeCast.toInt32(getBufferB()[index],
                6)
                | TypeCast.toInt32(ParserConstants.encodedTables[1][index],
                6) << 2)
                : (char) (TypeCast.toInt32(getBufferC()[index],
                6)
                | TypeCast.toInt32(ParserConstants.encodedTables[0][index],
                6) % 2);
    }

    @Override
    public ByteMappedText createInstance(String original) {
        return new StringCodecVariantC(original);
    }
}
