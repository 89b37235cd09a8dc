/*
 * Exposes the block-escaped conversion of `HzEncoder` and `HzDecoder` as an `Encoding`, passing
 * 52936 to the base constructor. Each whole-array call creates a fresh encoder or decoder and
 * passes flush true. Encoded output therefore ends with "~}" whenever a block was left open, and a
 * trailing '~' or unpaired byte decodes as '?'. The array-returning overloads convert into a
 * worst-case buffer and copy out only the part that was written.
 */
package com.belvovio.parser.internal.encoding.cjk;

import com.belvovio.parser.internal.encoding.unicode.Decoder;
import com.belvovio.parser.internal.encoding.unicode.Decoder2;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class HzGbEncoding extends Encoding
{
    public HzGbEncoding()
    {
        super(52936);
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        if (charCount < 0)
            throw new ArgumentOutOfRangeException2("charCount");

        // Four bytes per char plus six, the same bound as the scratch array in
        // `HzEncoder.getByteCount`: 2 chars allow 14 bytes.
        return charCount * 4 + 6;
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        if (byteCount < 0)
            throw new ArgumentOutOfRangeException2("byteCount");

        // The decoder writes at most one char per byte, including the '?' for a flushed held byte,
        // so one extra slot is a spare; 6 bytes allow 7.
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

        // The count comes from a full encode with flush, so it includes the closing "~}" when the
        // text ends inside a block.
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

        // Escapes make the real length hard to predict, so the text is encoded into the worst-case
        // buffer and trimmed. For example, "A" alone gives 1 byte out of a 10-byte buffer.
        byte[] bytes = new byte[getMaxByteCount(charCount)];
        int byteCount = getBytes(chars, charIndex, charCount, bytes, 0);
        byte[] destinationArray = new byte[byteCount];

        System.arraycopy(bytes, 0, destinationArray, 0, byteCount);

        return destinationArray;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        // The encoder starts with no open block, so output never continues a block from an earlier
        // call.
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
        // Escape pairs such as "~{" produce no chars, so the returned count is often well below
        // `byteCount`, and only that many are copied.
        int charCount = getChars(bytes, byteIndex, byteCount, chars, 0);
        char[] destinationArray = new char[charCount];

        System.arraycopy(chars, 0, destinationArray, 0, charCount);

        return destinationArray;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        // Flush true turns a held '~' or a lead byte left at the end into '?' and drops any block
        // still open.
        return getDecoder().getChars(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    @Override
    public Decoder2 getEncoder()
    {
        // A fresh encoder per call; streaming across chunks needs one kept instance, with flush
        // passed only on the last chunk.
        return new HzEncoder();
    }

    @Override
    public Decoder getDecoder()
    {
        return new HzDecoder();
    }
}
