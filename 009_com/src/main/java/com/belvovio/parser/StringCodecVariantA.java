/*
 * Fills two byte buffers of ByteMappedText from the default-encoding bytes of the given string
 * combined with the two rows of ParserConstants.encodedTables, then maps single characters through
 * those buffers. The constructor must fill buffer A first, because buffer B is computed from it.
 * The char methods only read the buffers. createInstance lets the base type build another instance
 * of this same variant.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Character mapping based on byte tables (variant A)
 */
class StringCodecVariantA extends ByteMappedText {

    public StringCodecVariantA(String original) {
        super(original);
        // Both loops read bytes[i] for every buffer index, so the encoded string must have at
        // least as many bytes as the buffers, or an ArrayIndexOutOfBoundsException is thrown.
        byte[] bytes = Encoding.getDefault().getBytes(original);
        for (int i = 0; i < getBufferA().length; i++) {
            // Because & binds tighter than |, this is (table0 & byte) | table1, with each operand
            // passed through TypeCast.toInt32 and the int truncated back to a byte.
            getBufferA()[i] = (byte) (TypeCast.toInt32(ParserConstants.encodedTables[0][i],
                    6) & TypeCast.toInt32(bytes[i],
                    6) | TypeCast.toInt32(ParserConstants.encodedTables[1][i],
                    6));
        }
        for (int i = 0; i < getBufferB().length; i++) {
            // Buffer B is buffer A XOR (table1 | byte), so this loop depends on the first loop
            // having run.
            getBufferB()[i] = (byte) (TypeCast.toInt32(getBufferA()[i],
                    6) ^ (TypeCast.toInt32(ParserConstants.encodedTables[1][i],
                    6) | TypeCast.toInt32(bytes[i],
                    6)));
        }
    }

    @Override
    public char charFromFirstMap(String encoded, int index) {
        // Addition and subtraction bind tighter than XOR, so the result is A ^ ((encoded char + B)
        // - C), cast to char.
        return (char) (TypeCast.toInt32(getBufferA()[index], 6)
                ^ encoded.charAt(index) + TypeCast.toInt32(getBufferB()[index],
                6)
                - TypeCast.toInt32(getBufferC()[index], 6));
    }

    @Override
    public char charFromSecondMap(String encoded, int index) {
        // The encoded string is not read here; the result depends only on the index.
        return (char) (TypeCast.toInt32(getBufferB()[index], 6)
                | TypeCast.toInt32(ParserConstants.encodedTables[1][index],
                6));
    }

    @Override
    public char charFromThirdMap(String encoded, int index) {
        int startCharCode = '0';
        // The result depends only on buffer B and table row 1 at the index; the encoded string is
        // not read.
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
        return new StringCodecVariantA(original);
    }
}
