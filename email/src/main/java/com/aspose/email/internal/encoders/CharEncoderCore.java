package com.aspose.email.internal.encoders;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;
import com.aspose.email.system.exceptions.ArgumentException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Turns chars into UTF-8 bytes (or, in subclasses, into another Unicode form) through the JDK charset; a char
 * that cannot be written (a lone surrogate) goes to the fallback, whose chars are written in its place. Between
 * the calls of an {@link Encoder} a high surrogate at the end of a block is kept for the next block.
 */
public class CharEncoderCore
{
    private final Charset charset;
    private final CharsetEncoder encoder;
    private final EncoderFallback fallback;
    private char[] pending = new char[0];

    public CharEncoderCore(EncoderFallback fallback)
    {
        this(StandardCharsets.UTF_8, fallback);
    }

    protected CharEncoderCore(Charset charset, EncoderFallback fallback)
    {
        this.charset = charset;
        this.encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        this.fallback = fallback;
    }

    /** @return the number of bytes the chars give. */
    public int getByteCount(char[] chars, int index, int count)
    {
        return encode(chars, index, count, null, 0, true, false);
    }

    /** Encodes the chars into {@code bytes} from {@code byteIndex}. @return the number of bytes written. */
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        return encode(chars, charIndex, charCount, bytes, byteIndex, true, true);
    }

    /**
     * Encodes the chars kept from the last call followed by the given ones. Without {@code flush} a high surrogate
     * at the end is not encoded but kept (when {@code keep}) for the next call.
     *
     * @param bytes where the bytes go from {@code byteIndex}, or null to count them only
     */
    int encode(char[] chars, int index, int count, byte[] bytes, int byteIndex, boolean flush, boolean keep)
    {
        CharBuffer in = CharBuffer.allocate(pending.length + count);
        in.put(pending).put(chars, index, count).flip();
        ByteBuffer out = ByteBuffer.allocate(Math.max(16, (int) (in.remaining() * encoder.maxBytesPerChar())));
        encoder.reset();
        while (true)
        {
            CoderResult result = encoder.encode(in, out, flush);
            if (result.isOverflow())
            {
                out = grow(out, out.capacity());
            }
            else if (result.isError())
            {
                int position = in.position() - pending.length;
                char[] unknown = new char[result.length()];
                in.get(unknown);
                byte[] replacement = replace(unknown, position);
                out = grow(out, replacement.length);
                out.put(replacement);
            }
            else
            {
                break;
            }
        }
        while (flush && encoder.flush(out).isOverflow())
            out = grow(out, out.capacity());
        if (keep)
        {
            pending = new char[in.remaining()];
            in.get(pending);
        }
        out.flip();
        int written = out.remaining();
        if (bytes != null)
        {
            if (bytes.length - byteIndex < written)
                throw new ArgumentException("The output byte buffer is too small to hold the encoded bytes.", "bytes");
            out.get(bytes, byteIndex, written);
        }
        return written;
    }

    private byte[] replace(char[] unknown, int position)
    {
        if (fallback == null)
            return encoder.replacement();
        EncoderFallbackBuffer buffer = fallback.createFallbackBuffer();
        boolean replaced = unknown.length == 2
                ? buffer.fallback(unknown[0], unknown[1], position)
                : buffer.fallback(unknown[0], position);
        StringBuilder text = new StringBuilder();
        if (replaced)
        {
            while (buffer.getRemaining() > 0)
                text.append(buffer.getNextChar());
        }
        ByteBuffer encoded = charset.encode(text.toString());
        byte[] result = new byte[encoded.remaining()];
        encoded.get(result);
        return result;
    }

    private static ByteBuffer grow(ByteBuffer out, int more)
    {
        if (out.remaining() >= more)
            return out;
        ByteBuffer larger = ByteBuffer.allocate(out.capacity() + more);
        out.flip();
        larger.put(out);
        return larger;
    }

    /** Forgets the chars kept from the last call. */
    void reset()
    {
        pending = new char[0];
    }
}
