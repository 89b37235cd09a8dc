package com.aspose.email.internal.text;

/**
 * The stateful encoder of an {@link Encodings} (its {@code getEncoder()}): encodes blocks of chars
 * with that encoding and keeps a high surrogate that ends a block (unless {@code flush}) for the
 * next block, so a surrogate pair split over two blocks gives the bytes of the one code point.
 */
public class TextEncoder extends Encoder
{
    private final Encodings encoding;
    private boolean pending;
    private char pendingHigh;

    public TextEncoder(Encodings encoding)
    {
        this.encoding = encoding;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count, boolean flush)
    {
        return encoding.getBytes(block(chars, index, count, flush, false)).length;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
    {
        byte[] encoded = encoding.getBytes(block(chars, charIndex, charCount, flush, true));
        System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
        return encoded.length;
    }

    @Override
    public void reset()
    {
        pending = false;
    }

    /** The chars to encode now: a kept high surrogate first; a trailing high surrogate held back (and kept when {@code keep}). */
    private String block(char[] chars, int index, int count, boolean flush, boolean keep)
    {
        StringBuilder text = new StringBuilder(count + 1);
        if (pending)
            text.append(pendingHigh);
        text.append(chars, index, count);
        boolean hold = !flush && text.length() > 0 && Character.isHighSurrogate(text.charAt(text.length() - 1));
        char last = hold ? text.charAt(text.length() - 1) : 0;
        if (hold)
            text.setLength(text.length() - 1);
        if (keep)
        {
            pending = hold;
            pendingHigh = last;
        }
        return text.toString();
    }
}
