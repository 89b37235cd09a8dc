package com.aspose.email.internal.text;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Turns a sequence of bytes into chars, keeping between calls the state of a character that is
 * split over two blocks of bytes.
 * <p>
 * The families of subclasses name the same two operations differently, so each operation has
 * several names here; a subclass overrides one (or more) of them and the others reach it:
 * counting the chars of a block ({@code getCharCount}, {@code decode}, {@code decodeFlush}) and
 * decoding a block into a char array ({@code getChars}, {@code decode}, {@code decodeInto},
 * {@code decodeIntoFlush}, {@code decodeBytes}). The overloads without {@code flush} do not flush.
 */
public abstract class Decoder
{
    protected Decoder()
    {
    }

    // ---- counting: each name hands on to the next, so the one a subclass overrides is reached ----

    /** @return the number of chars that the bytes give, without flushing. */
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return decode(bytes, index, count);
    }

    public int decode(byte[] bytes, int index, int count)
    {
        return getCharCount(bytes, index, count, false);
    }

    /** @return the number of chars that the bytes give; {@code flush} ends a pending character. */
    public int getCharCount(byte[] bytes, int index, int count, boolean flush)
    {
        return decode(bytes, index, count, flush);
    }

    public int decode(byte[] bytes, int index, int count, boolean flush)
    {
        return decodeFlush(bytes, index, count, flush);
    }

    public int decodeFlush(byte[] bytes, int index, int count, boolean flush)
    {
        return getCharCount(bytes, index, count);
    }

    // ---- decoding: the same chain for the names of the decoding operation ----

    /** Decodes the bytes into {@code chars} from {@code charIndex}, without flushing. @return the number of chars written. */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return decode(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return decodeInto(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return decodeBytes(bytes, byteIndex, byteCount, chars, charIndex);
    }

    public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    /** Decodes the bytes into {@code chars} from {@code charIndex}; {@code flush} ends a pending character. @return the number of chars written. */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
    {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, flush);
    }

    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
    {
        return decodeIntoFlush(bytes, byteIndex, byteCount, chars, charIndex, flush);
    }

    public int decodeIntoFlush(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
    {
        return decodeBytes(bytes, byteIndex, byteCount, chars, charIndex, flush);
    }

    public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
    {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    /** As {@link #getChars(byte[], int, int, char[], int, boolean)}; {@code charCount} is the room left in {@code chars}. */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush)
    {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, flush);
    }

    /** Forgets a pending character. */
    public void reset()
    {
    }

    /**
     * Decodes as many of the bytes as fit into {@code charCount} chars: where all of them do not fit,
     * the first half is tried, then its first half, and so on (and nothing is flushed then).
     *
     * @param bytesUsed gets at [0] the number of bytes decoded
     * @param charsUsed gets at [0] the number of chars written
     * @param completed gets at [0] whether all the bytes were decoded
     * @throws ArgumentException where not even one byte fits
     */
    public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount,
            boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed)
    {
        if (bytes == null)
            throw new ArgumentNullException("bytes");
        if (chars == null)
            throw new ArgumentNullException("chars");
        if (byteIndex < 0 || byteCount < 0)
            throw new ArgumentOutOfRangeException(byteIndex < 0 ? "byteIndex" : "byteCount");
        if (charIndex < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException(charIndex < 0 ? "charIndex" : "charCount");
        if (bytes.length - byteIndex < byteCount)
            throw new ArgumentOutOfRangeException("bytes");
        if (chars.length - charIndex < charCount)
            throw new ArgumentOutOfRangeException("chars");

        int used = byteCount;
        while (used > 0)
        {
            if (getCharCount(bytes, byteIndex, used, flush) <= charCount)
            {
                charsUsed[0] = getChars(bytes, byteIndex, used, chars, charIndex, flush);
                bytesUsed[0] = used;
                completed[0] = used == byteCount;
                return;
            }
            flush = false;
            used /= 2;
        }
        if (byteCount == 0)
        {
            charsUsed[0] = getChars(bytes, byteIndex, 0, chars, charIndex, flush);
            bytesUsed[0] = 0;
            completed[0] = true;
            return;
        }
        throw new ArgumentException("The output char buffer is too small to hold one decoded character.", "chars");
    }

    /** {@link #convert} under the name that some callers use. */
    public void decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount,
            boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed)
    {
        convert(bytes, byteIndex, byteCount, chars, charIndex, charCount, flush, bytesUsed, charsUsed, completed);
    }
}
