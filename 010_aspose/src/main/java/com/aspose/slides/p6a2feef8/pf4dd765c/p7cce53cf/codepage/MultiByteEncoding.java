/*
 * Converts between chars and a one- or two-byte form, using tables that subclasses supply through
 * getLatin1Encoding and getLeadByteFlags. Encoding reads two table slots per char, a high byte and
 * a low byte, and writes the high byte only when it is non-zero. Decoding walks the bytes left to
 * right and holds back a byte flagged as a lead byte until the next byte arrives, then looks up
 * the 16-bit pair. Character counting is delegated to getDecoder, and the max-count methods give
 * fixed bounds of two bytes per char and one char per byte.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

abstract class MultiByteEncoding extends CodePageEncoding {

    public MultiByteEncoding(int code) {
        super(code);
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        if (chars == null)
            throw new ArgumentNullException3("chars");
        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || index + count > chars.length)
            throw new ArgumentOutOfRangeException("count");
        int result = 0;
        CodePageTables enc = getLatin1Encoding();
        for (; count-- > 0; ) {
            char ch = chars[index++];
            // a non-zero high byte means the character takes two bytes
            if (enc.charToBytes[ch * 2] == 0)
                result++;
            else
                result += 2;
        }
        return result;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount,
                        byte[] bytes, int byteIndex) {
        int endCharIndex = charIndex + charCount;
        CodePageTables enc = getLatin1Encoding();
        int encIndex = byteIndex;

        for (int i = charIndex; i < endCharIndex; i++, charCount--) {
            char ch = chars[i];
            byte high = enc.charToBytes[ch * 2];
            byte low = enc.charToBytes[ch * 2 + 1];
            if (high != 0)
                bytes[encIndex++] = high;
            bytes[encIndex++] = low;
        }
        return encIndex - byteIndex;
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        if (bytes == null)
            throw new ArgumentNullException3("bytes");
        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException("index");
        if (count < 0 || index + count > bytes.length)
            throw new ArgumentOutOfRangeException("count");
        return getDecoder().getCharCount(bytes, index, count);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount,
                        char[] chars, int charIndex) {
        if (bytes == null)
            throw new ArgumentNullException3("bytes");
        if (chars == null)
            throw new ArgumentNullException3("chars");
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException("byteIndex");
        if (byteCount < 0 || byteIndex + byteCount > bytes.length)
            throw new ArgumentOutOfRangeException("byteCount");
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex");
        boolean isLeadByte = false;
        int nextChar = 0;
        byte lastByte = 0;
        int outIndex = charIndex;
        for (int srcIndex = byteIndex; srcIndex < byteIndex + byteCount; srcIndex++) {
            if (isLeadByte) {
                int ch = (0xFF & lastByte) << 8 | (0xFF & bytes[srcIndex]);
                chars[outIndex++] = (char) getLatin1Encoding().byteToChars[ch];
                nextChar++;
                isLeadByte = false;
            } else {
                lastByte = bytes[srcIndex];
                // The flag array is indexed by the unsigned byte, so it must hold 256 entries.
                if (getLeadByteFlags()[0xFF & lastByte])
                    isLeadByte = true;
                else {
                    chars[outIndex++] = (char) getLatin1Encoding().byteToChars[0xFF & lastByte];
                    nextChar++;
                }
            }
        }
        // a lead byte at the end without its trail byte is decoded on its own
        if (isLeadByte)
        {
            chars[outIndex++] = (char) getLatin1Encoding().byteToChars[0xFF & lastByte];
            nextChar++;
        }
        // nextChar counts every char written, including a trailing lone lead byte, so it equals
        // outIndex - charIndex.
        return nextChar;
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException("charCount");
        return (charCount * 2);
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException("byteCount");
        return byteCount;
    }

    /**
     * Subclasses return the 256-entry table that marks which unsigned byte values begin a two-byte
     * sequence.
     */
    abstract boolean[] getLeadByteFlags();

    /**
     * Supplies charToBytes, with two slots per char code, and byteToChars, indexed by a single
     * byte or by a 16-bit pair.
     */
    abstract CodePageTables getLatin1Encoding();
}
