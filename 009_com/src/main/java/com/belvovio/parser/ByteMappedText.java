package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.Encoding;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Holds three byte buffers of equal length, plus a position and alignment set by encodeToHex.
 */
class ByteMappedText {

     private int position;

    public int Position() {
        return position;
    }

    public void Position(int value) {
        position = value;
    }

     private int alignment;

    public int Alignment() {
        return alignment;
    }

    public void Alignment(int value) {
        alignment = value;
    }

     private byte[] bufferA;

    public byte[] BufferA() {
        return bufferA;
    }

    public void BufferA(byte[] value) {
        bufferA = value;
    }

     private byte[] bufferB;

    public byte[] BufferB() {
        return bufferB;
    }

    public void BufferB(byte[] value) {
        bufferB = value;
    }

     private byte[] bufferC;

    public byte[] BufferC() {
        return bufferC;
    }

    public void BufferC(byte[] value) {
        bufferC = value;
    }

    /**
     * Initializes a new instance of the {@link ByteMappedText} class.
     *
     * @param str     The input string; its encoded length sizes the buffers.
     */
    public ByteMappedText(String str) {
        // The buffers are sized by the encoded byte count of str, which can differ from its char
        // count.
        byte[] textBytes = Encoding.getDefault().getBytes(str);
        this.BufferA(new byte[textBytes.length]);
        this.BufferB(new byte[textBytes.length]);
        this.BufferC(new byte[textBytes.length]);
        this.Position(0);
        this.Alignment(0);
    }

    /**
     * Char from first map.
     * @param str     The input string.
     * @param idx     The character index.
     * @return The mapped character.
     */
    public char charFromFirstMap(String str, int idx) {
        // idx must be below both str.length() and the buffer length, or the access throws.
        return (char) (TypeCast.castToInt(this.BufferA()[idx], 6) ^ str.charAt(idx));
    }

    /**
     * Char from second map.
     * @param str     The input string.
     * @param idx     The character index.
     * @return The mapped character.
     */
    public char charFromSecondMap(String str, int idx) {
        return (char) (TypeCast.castToInt(this.BufferB()[idx], 6)
                | TypeCast.castToInt(ParserConstants.encodedTables[0][idx], 6));
    }

    /**
     * Char from third map.
     * @param str     The input string.
     * @param idx     The character index.
     * @return The mapped character.
     */
    public char charFromThirdMap(String str, int idx) {
        char result;
        // Indexes divisible by 3 draw on the second table; all others draw on the first.
        if (idx % 3 == 0) {
            result = (char) (TypeCast.castToInt(this.BufferB()[idx], 6)
                    | TypeCast.castToInt(ParserConstants.encodedTables[1][idx], 6));
        } else {
            result = (char) (TypeCast.castToInt(this.BufferB()[idx], 6)
                    | TypeCast.castToInt(ParserConstants.encodedTables[0][idx], 6));
        }

        return result;
    }

    /**
     * Encode to hex.
     * @param str     The input string.
     * @return The hex string.
     */
    public String encodeToHex(String str) {
        String hexStr = Strings.EMPTY;
        int index;

        for (int i = 0; i < str.length(); i++) {
            // This is the index of the first occurrence of the char, so repeated characters are
            // always mapped as their first occurrence.
            index = Strings.indexOfChar(str, str.charAt(i));
            {
                // Only the arguments named in each format string are written. Cases 0 and 1 emit
                // one two-digit uppercase hex value, and case 2 emits two.
                switch (index % 3) {
                    case 0:
                        hexStr = Strings.append(hexStr,
                                Strings.format(
                                        (("{0:X2}")),
                                        (TypeCast.boxAsObject((int) charFromFirstMap(str, index))),
                                        (TypeCast.boxAsObject((int) charFromSecondMap(str, index))),
                                        (TypeCast.boxAsObject((int) charFromThirdMap(str, index)))));
                        break;
                    case 1:
                        hexStr = Strings.append(hexStr,
                                Strings.format(
                                        (("{0:X2}")),
                                        (TypeCast.boxAsObject((int) charFromSecondMap(str, index))),
                                        (TypeCast.boxAsObject((int) charFromSecondMap(str, index))),
                                        (TypeCast.boxAsObject((int) charFromThirdMap(str, index)))));
                        break;
                    case 2:
                        hexStr = Strings.append(hexStr,
                                Strings.format(
                                        (("{0:X2}{1:X2}")),
                                        (TypeCast.boxAsObject((int) charFromThirdMap(str, index))),
                                        (TypeCast.boxAsObject((int) charFromSecondMap(str, index))),
                                        (TypeCast.boxAsObject((int) charFromThirdMap(str, index)))));
                        break;
                }
            }
        }

        this.Position(hexStr.length());
        // Alignment becomes the smallest divisor of the hex length that is at least 3. For
        // example, a length of 10 fails on 3 and 4 and settles on 5, and a length of 0 keeps 3.
        this.Alignment(3);
        while (this.Position() % this.Alignment() != 0) {
            this.Alignment(this.Alignment() + 1);
        }
        return hexStr;
    }

    /**
     * Byte mix.
     * @param str     The input string.
     * @param idx     The character index.
     * @return The mixed byte.
     */
    public byte byteMix(String str, int idx) {
        // The (byte) casts keep only the low 8 bits of each mapped char.
        byte elem1 = (byte) charFromFirstMap(str, idx);
        byte elem2 = (byte) charFromSecondMap(str, idx);
        byte elem3 = (byte) charFromThirdMap(str, idx);
        {
            // Chooses by comparison. If e1 > e2 > e3 the result is e2 ^ e3, and if e1 > e2 <= e3
            // it is e1 | e2. If e3 < e1 <= e2 it is e3 ^ e1, and otherwise it is e1 & e2.
            return (byte) (TypeCast.castToInt(elem1, 6) > TypeCast.castToInt(elem2, 6)
                    ? TypeCast.castToInt(elem2, 6) > TypeCast.castToInt(elem3, 6)
                            ? TypeCast.castToInt(elem2, 6) ^ TypeCast.castToInt(elem3, 6)
                            : TypeCast.castToInt(elem1, 6) | TypeCast.castToInt(elem2, 6)
                    : TypeCast.castToInt(elem1, 6) > TypeCast.castToInt(elem3, 6)
                            ? TypeCast.castToInt(elem3, 6) ^ TypeCast.castToInt(elem1, 6)
                            : TypeCast.castToInt(elem1, 6) & TypeCast.castToInt(elem2, 6));
        }
    }

    /**
     * Byte blend map.
     * @param str     The input string.
     * @param idx     The character index.
     * @return The blended byte.
     */
    public byte byteBlend(String str, int idx) {
        byte byteA = (byte) charFromFirstMap(str, idx);
        byte byteB = (byte) charFromSecondMap(str, idx);
        byte byteC = (byte) charFromThirdMap(str, idx);
        {
            // Since & binds tighter than |, this reads as ((A | B << 8) & A & B & C) | B. The left
            // part keeps only bits that are also set in B, so before the byte cast the result has
            // exactly B's bits.
            return (byte) ((TypeCast.castToInt(byteA, 6) | TypeCast.castToInt(byteB, 6) << 8)
                    & TypeCast.castToInt(byteA, 6)
                    & TypeCast.castToInt(byteB, 6)
                    & TypeCast.castToInt(byteC, 6)
                    | TypeCast.castToInt(byteB, 6));
        }
    }

    /**
     * Factory method to create an instance of the type.
     * @param str     The input string.
     * @return {@link ByteMappedText}.
     */
    public ByteMappedText createInstance(String str) {
        // Uses only str; the state of this instance plays no part.
        return new ByteMappedText(str);
    }
}
