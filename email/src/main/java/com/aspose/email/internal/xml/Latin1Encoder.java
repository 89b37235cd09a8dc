/*
 * A Decoder that turns each byte into the char with the same unsigned value 0–255, one char per
 * byte, so the counts in and out are always equal.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.Decoder;

public class Latin1Encoder extends Decoder
{
    @Override
    public int getCharCount(final byte[] bytes, final int index, final int count) {
        return count;
    }
    
    @Override
    public int getChars(final byte[] bytes, final int byteIndex, final int byteCount, final char[] chars, final int charIndex) {
        int srcIndex = byteIndex;
        int dstIndex = charIndex;
        while (srcIndex < byteIndex + byteCount) {
            // The & 0xFF undoes sign extension: byte 0xE9 is -23 in Java and becomes char 233.
            chars[dstIndex++] = (char)(bytes[srcIndex++] & 0xFF);
        }
        return byteCount;
    }
    
    @Override
    public void convert(final byte[] bytes, final int byteIndex, final int byteCount, final char[] chars, final int charIndex, final int charCount, final boolean flush, final int[] bytesUsed, final int[] charsUsed, final boolean[] completed) {
        int bCount = byteCount;
        // Copies only as many bytes as charCount has room for, and sets completed to false when
        // space ran short; flush changes nothing, since no state is kept between calls.
        if (charCount < bCount) {
            bCount = charCount;
            completed[0] = false;
        }
        else {
            completed[0] = true;
        }
        int srcIndex = byteIndex;
        int dstIndex = charIndex;
        int i = 0;
        while (i < bCount) {
            chars[dstIndex++] = (char)(bytes[srcIndex++] & 0xFF);
            ++i;
        }
        charsUsed[0] = bCount;
        bytesUsed[0] = bCount;
    }
}
