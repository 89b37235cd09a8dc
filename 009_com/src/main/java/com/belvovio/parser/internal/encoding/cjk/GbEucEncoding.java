/*
 * Exposes the `CjkCodeTables.eucCn` conversion as an `Encoding`, passing 51936 to the base
 * constructor. Each whole-array call builds a fresh `CodePageEncoder` or `CodePageDecoder` and
 * passes flush true. As a result, no lead byte carries from one call to the next, and a trailing
 * lead byte decodes as '?'. The overloads that return arrays size a buffer from `getMaxByteCount`
 * or `getMaxCharCount`, convert into it, and copy out only the filled prefix.
 */
package com.belvovio.parser.internal.encoding.cjk;

import com.belvovio.parser.internal.encoding.unicode.Decoder;
import com.belvovio.parser.internal.encoding.unicode.Decoder2;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class GbEucEncoding extends Encoding
{
    public GbEucEncoding()
    {
        super(51936);
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException2("charCount");

        // Each char encodes to at most two bytes, so 5 chars give 12, matching the scratch size
        // `CodePageEncoder.getByteCount` uses.
        return charCount * 2 + 2;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException2("byteCount");

        // Each byte yields at most one char: a pair gives one char for two bytes, and a flushed
        // lead byte gives one '?'. So 4 bytes give 5 slots, one of them spare.
        return byteCount + 1;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count)
    {
        if (chars == null)
            throw new ArgumentNullException2("chars");

        if (index < 0 || index > chars.length)
            throw new ArgumentOutOfRangeException2("index");

        if (count < 0 || count > chars.length - index)
            throw new ArgumentOutOfRangeException2("count");

        // With flush true, the count is for a complete conversion, with nothing held back for a
        // following call.
        return getEncoder().getByteCount(chars, index, count, true);
    }

    @Override
    public byte[] getBytes(char[] chars)
    {
        if (chars == null)
            throw new ArgumentNullException2("chars");

        return getBytes(chars, 0, chars.length);
    }

    @Override
    public byte[] getBytes(char[] chars, int charIndex, int charCount)
    {
        if (chars == null)
            throw new ArgumentNullException2("chars");

        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException2("charIndex");

        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException2("charCount");

        // Converting into a worst-case buffer first avoids a separate counting pass. For example,
        // 3 chars that each encode to one byte fill 3 of 8 bytes, and the copy returned has length
        // 3.
        byte[] bytes = new byte[getMaxByteCount(charCount)];
        int byteCount = getBytes(chars, charIndex, charCount, bytes, 0);
        byte[] destinationArray = new byte[byteCount];

        java.lang.System.arraycopy(bytes, 0, destinationArray, 0, byteCount);

        return destinationArray;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        // A new encoder per call means these bytes never depend on an earlier call.
        return getEncoder().getBytes(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        if (bytes == null)
            throw new ArgumentNullException2("bytes");

        if (index < 0 || index > bytes.length)
            throw new ArgumentOutOfRangeException2("index");

        if (count < 0 || count > bytes.length - index)
            throw new ArgumentOutOfRangeException2("count");

        return getDecoder().getCharCount(bytes, index, count, true);
    }

    @Override
    public char[] getChars(byte[] bytes, int byteIndex, int byteCount)
    {
        if (bytes == null)
            throw new ArgumentNullException2("bytes");

        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException2("byteIndex");

        if (byteCount < 0 || byteCount > bytes.length - byteIndex)
            throw new ArgumentOutOfRangeException2("byteCount");

        char[] chars = new char[getMaxCharCount(byteCount)];
        // The decoder's return value, not the buffer length, decides how many chars are copied
        // out, since pairs make the output shorter than the byte count.
        int charCount = getChars(bytes, byteIndex, byteCount, chars, 0);
        char[] destinationArray = new char[charCount];

        java.lang.System.arraycopy(chars, 0, destinationArray, 0, charCount);

        return destinationArray;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        // Flush true turns a lead byte at the end of this range into '?' instead of keeping it,
        // because the decoder is discarded after the call.
        return getDecoder().getChars(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    @Override
    public Decoder2 getEncoder()
    {
        // A new instance each time; a caller streaming text across chunks must keep one instance
        // and pass flush only on the last chunk.
        return new CodePageEncoder();
    }

    @Override
    public Decoder getDecoder()
    {
        return new CodePageDecoder();
    }
}
