package com.aspose.email.internal.decoders;

import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.DecoderFallbackBuffer;
import com.aspose.email.system.exceptions.ArgumentException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Turns UTF-8 bytes (or, in subclasses, the bytes of another Unicode form) into chars through the JDK charset;
 * a byte sequence that cannot be read goes to the fallback. Between the calls of a {@link DecoderBase} the bytes
 * of a character split over two blocks are kept.
 */
public class ByteDecoderCore
{
    private final CharsetDecoder decoder;
    private final DecoderFallback fallback;
    private byte[] pending = new byte[0];

    public ByteDecoderCore(DecoderFallback fallback)
    {
        this(StandardCharsets.UTF_8, fallback);
    }

    protected ByteDecoderCore(Charset charset, DecoderFallback fallback)
    {
        this.decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        this.fallback = fallback;
    }

    /** @return the number of chars the bytes give. */
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return decode(bytes, index, count, null, 0, true, false);
    }

    /** Decodes the bytes into {@code chars} from {@code charIndex}. @return the number of chars written. */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
    {
        return decode(bytes, byteIndex, byteCount, chars, charIndex, true, true);
    }

    /**
     * Decodes the bytes kept from the last call followed by the given ones. Without {@code flush} an incomplete
     * sequence at the end is not decoded but kept (when {@code keep}) for the next call.
     *
     * @param chars where the chars go from {@code charIndex}, or null to count them only
     */
    int decode(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush, boolean keep)
    {
        ByteBuffer in = ByteBuffer.allocate(pending.length + count);
        in.put(pending).put(bytes, index, count).flip();
        StringBuilder text = new StringBuilder();
        CharBuffer out = CharBuffer.allocate(Math.max(16, in.remaining() * 2));
        decoder.reset();
        while (true)
        {
            CoderResult result = decoder.decode(in, out, flush);
            if (result.isOverflow())
            {
                out.flip();
                text.append(out);
                out.clear();
            }
            else if (result.isError())
            {
                byte[] unknown = new byte[result.length()];
                int position = in.position() - pending.length;
                in.get(unknown);
                out.flip();
                text.append(out);
                out.clear();
                if (fallback == null)
                {
                    text.append('\uFFFD');
                    continue;
                }
                DecoderFallbackBuffer buffer = fallback.createFallbackBuffer();
                if (buffer.fallback(unknown, position))
                {
                    while (buffer.getRemaining() > 0)
                        text.append(buffer.getNextChar());
                }
            }
            else
            {
                break;
            }
        }
        while (flush && decoder.flush(out).isOverflow())
        {
            out.flip();
            text.append(out);
            out.clear();
        }
        out.flip();
        text.append(out);
        if (keep)
        {
            pending = new byte[in.remaining()];
            in.get(pending);
        }
        if (chars != null)
        {
            if (chars.length - charIndex < text.length())
                throw new ArgumentException("The output char buffer is too small to hold the decoded chars.", "chars");
            text.getChars(0, text.length(), chars, charIndex);
        }
        return text.length();
    }

    /** Forgets the bytes kept from the last call. */
    void reset()
    {
        pending = new byte[0];
    }
}
