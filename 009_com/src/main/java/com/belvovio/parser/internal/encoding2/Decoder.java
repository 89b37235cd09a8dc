/*
 * Adapts an EmailsProduct engine to the DecoderBase API by checking arguments, recording per-call
 * flags on itself, and then handing itself to the engine's getCharCount or getChars. mustFlush and
 * hasState are set before each engine call. bytesUsed is zeroed before the engine runs in the
 * multi-result convert and read back afterwards, so these fields form shared state between the
 * decoder and the engine for the length of one call.
 */
package com.belvovio.parser.internal.encoding2;

import com.belvovio.parser.internal.core.runtime.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.runtime.system.exceptions.ArgumentOutOfRangeException;

public class Decoder extends DecoderBase
{
    /**
     * Does the actual byte-to-char work; it is null after the no-argument constructor, which also
     * leaves decoderFallback unset.
     */
    private EmailsProduct engine;

    /**
     * Overwritten by every counting or converting call and exposed through getMustFlush;
     * clearMustFlush resets it to false.
     */
    private boolean mustFlush;

    /**
     * Set true by getCharCountFlush and the single-result convert, and false by the multi-result
     * convert.
     */
    public boolean hasState;
    /**
     * Zeroed just before the engine call in the multi-result convert, then copied into
     * byteCounts[0] as the number of bytes consumed.
     */
    public int bytesUsed;

    public Decoder(EmailsProduct engine)
    {
        this.engine = engine;
        // Taken from the engine before reset runs, so reset works with the fallback the engine
        // supplies.
        this.decoderFallback = this.engine.getDecoderFallback();
        this.reset();
    }

    public Decoder()
    {
        this.engine = null;
        this.reset();
    }

    @Override
    public void reset()
    {
        // The fallback buffer may not exist yet, so reset only clears it when present.
        if (this.fallbackBuffer != null)
        {
            this.fallbackBuffer.reset();
        }
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        return this.getCharCountFlush(bytes, index, count, false);
    }

    @Override
    public int getCharCountFlush(byte[] bytes, int index, int count, boolean mustFlush)
    {
        if (bytes == null)
            throw new ArgumentNullException("bytes", "Array cannot be null.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");

        // The subtraction form avoids int overflow in index + count; for example length 10, index
        // 8, count 3 gives 2 < 3 and throws.
        if (bytes.length - index < count)
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");

        this.mustFlush = mustFlush;
        this.hasState = true;
        return this.engine.getCharCount(bytes, index, count, this);
    }

    @Override
    public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
    {
        return this.getCharsFlush(bytes, index, count, chars, charIndex, false);
    }

    @Override
    public int getCharsFlush(byte[] bytes, int index, int count, char[] chars, int charIndex, boolean flush)
    {
        if (bytes == null || chars == null)
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");

        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");

        if (bytes.length - index < count)
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");

        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException("charIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");

        // The output room is everything from charIndex to the end of chars, so charIndex equal to
        // chars.length is accepted and leaves zero room.
        return this.convert(bytes, index, count, chars, charIndex, chars.length - charIndex, flush);
    }

    @Override
    public int convert(byte[] bytes, int index, int count, char[] chars, int charIndex, int charCount, boolean mustFlush)
    {
        if (chars == null || bytes == null)
            throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");

        if (count < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException(count < 0 ? "byteCount" : "charCount", "Non-negative number required.");

        this.mustFlush = mustFlush;
        this.hasState = true;
        return this.engine.getChars(bytes, index, count, chars, charIndex, charCount, this);
    }

    @Override
    public void convert(byte[] bytes, int index, int count, char[] chars, int charIndex, int charCount, boolean mustFlush, int[] byteCounts, int[] charCounts, boolean[] completed)
    {
        if (bytes == null || chars == null)
            throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");

        if (index < 0 || count < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");

        if (charIndex < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException(charIndex < 0 ? "charIndex" : "charCount", "Non-negative number required.");

        if (bytes.length - index < count)
            throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");

        if (chars.length - charIndex < charCount)
            throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");

        if (chars == null || bytes == null)
            throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");

        if (count < 0 || charCount < 0)
            throw new ArgumentOutOfRangeException(count < 0 ? "byteCount" : "charCount", "Non-negative number required.");

        this.mustFlush = mustFlush;
        this.hasState = false;
        this.bytesUsed = 0;
        // byteCounts, charCounts and completed act as single-element out parameters, with each
        // result written to slot 0.
        charCounts[0] = this.engine.getChars(bytes, index, count, chars, charIndex, charCount, this);
        // Reading bytesUsed only after getChars returns picks up whatever count the engine left in
        // it during the call.
        byteCounts[0] = this.bytesUsed;
        // Completed when all input bytes were consumed and nothing is left pending in the decoder or its fallback buffer
        completed[0] = byteCounts[0] == count && (!mustFlush || !this.isFlushPending()) && (this.fallbackBuffer == null || this.fallbackBuffer.getRemaining() == 0);
    }

    public final boolean getMustFlush()
    {
        return this.mustFlush;
    }

    public boolean isFlushPending()
    {
        // Always false here, so the flush term in completed reduces to true unless a subclass
        // overrides this.
        return false;
    }

    public final void clearMustFlush()
    {
        this.mustFlush = false;
    }
}
