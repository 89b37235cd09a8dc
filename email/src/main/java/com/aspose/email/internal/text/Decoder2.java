package com.aspose.email.internal.text;

/**
 * Turns a sequence of chars into bytes, keeping between calls the state of a character that is
 * split over two blocks of chars (a surrogate pair, a shift sequence).
 * <p>
 * The families of subclasses name the same two operations differently, so each operation has
 * several names here; a subclass overrides one (or more) of them and the others reach it:
 * counting the bytes of a block ({@code getByteCount}, {@code getBytes}, {@code encode}) and
 * encoding a block into a byte array ({@code getBytes}, {@code encode}, {@code encodeInto}).
 */
public abstract class Decoder2
{
    protected Decoder2()
    {
    }

    /** @return the number of bytes that the chars give; {@code flush} ends a pending character. */
    public int getByteCount(char[] chars, int index, int count, boolean flush)
    {
        return getBytes(chars, index, count, flush);
    }

    public int getBytes(char[] chars, int index, int count, boolean flush)
    {
        return encode(chars, index, count, flush);
    }

    public int encode(char[] chars, int index, int count, boolean flush)
    {
        return getByteCount(chars, index, count, flush);
    }

    /** Encodes the chars into {@code bytes} from {@code byteIndex}. @return the number of bytes written. */
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
    {
        return encode(chars, charIndex, charCount, bytes, byteIndex, flush);
    }

    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
    {
        return encodeInto(chars, charIndex, charCount, bytes, byteIndex, flush);
    }

    public int encodeInto(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
    {
        return getBytes(chars, charIndex, charCount, bytes, byteIndex, flush);
    }

    /** As {@link #getBytes(char[], int, int, byte[], int, boolean)}; {@code byteCount} is the room left in {@code bytes}. */
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush)
    {
        return getBytes(chars, charIndex, charCount, bytes, byteIndex, flush);
    }

    /** Forgets a pending character. */
    public void reset()
    {
    }
}
