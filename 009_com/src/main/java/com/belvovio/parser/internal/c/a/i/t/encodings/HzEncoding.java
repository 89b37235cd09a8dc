/*
 * Exposes HZ as an encoding provider with code page 52936. Each call checks its arguments, then
 * makes a fresh HzEncoder or HzDecoder and calls it with flush set to true, so no shift or pending
 * state carries from one call to the next. Every encode closes an open block with '~}', and every
 * decode turns a leftover incomplete byte into a char. Methods that return arrays fill a buffer
 * sized by getMaxByteCount or getMaxCharCount and then copy out only the part written.
 */
package com.belvovio.parser.internal.c.a.i.t.encodings;

import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.encoding.Decoder;
import com.belvovio.parser.internal.common.platform.runtime.system.text.Encoder;
import com.belvovio.parser.internal.encoding.EncodingProvider;

/**
 * Code page 52936 - HZ encoding.
 */
public class HzEncoding extends EncodingProvider {

    public HzEncoding() {
        super(52936);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        // Validate the parameters.
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException2("charCount");
        }

        // Each char can need four bytes, a two-byte shift plus a two-byte code, and a final flush
        // can add '~}'; 3 chars give 3 * 4 + 6 = 18.
        return charCount * 4 + 6;
    }

    /**
     * The decoder writes at most one char per byte read, counting a '~' followed by an invalid
     * byte as two chars for two bytes. A flush can add one more char for a lone pending byte, so
     * the bound is byteCount + 1.
     */
    @Override
    public int getMaxCharCount(int byteCount) {
        // Validate the parameters.
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException2("byteCount");
        }

        // Character count is bounded by the byte count.
        return byteCount + 1;
    }

    @Override
    public int getByteCount(char[] chars, int index, int count) {
        // Validate the parameters.
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        if (index < 0 || index > chars.length) {
            throw new ArgumentOutOfRangeException2("index");
        }
        if (count < 0 || count > (chars.length - index)) {
            throw new ArgumentOutOfRangeException2("count");
        }

        // Passing true makes the count include the closing '~}' that a flushing encode writes.
        return getEncoder().getByteCount(chars, index, count, true);
    }

    @Override
    public byte[] getBytes(char[] chars) {
        // Validate the parameters.
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }

        // An empty array gives an empty result through the same path.
        return getBytes(chars, 0, chars.length);
    }

    @Override
    public byte[] getBytes(char[] chars, int charIndex, int charCount) {
        // Validate the parameters.
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException2("charIndex");
        }
        if (charCount < 0 || charCount > (chars.length - charIndex)) {
            throw new ArgumentOutOfRangeException2("charCount");
        }

        // Create a byte array that is large enough to hold the result.
        byte[] bytes = new byte[getMaxByteCount(charCount)];
        // The five-argument overload encodes with flush, so the buffer ends with any closing '~}'.
        int len = getBytes(chars, charIndex, charCount, bytes, 0);

        // Adjust the array to the actual length of the result.
        byte[] newBytes = new byte[len];
        // The buffer is cut to the length written: encoding "a" fills 1 byte of a 10-byte buffer.
        System.arraycopy(bytes, 0, newBytes, 0, len);

        // Return the final byte array to the caller.
        return newBytes;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return getEncoder().getBytes(chars, charIndex, charCount, bytes, byteIndex, true);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException2("index");
        }
        if (count < 0 || (index + count) > bytes.length) {
            throw new ArgumentOutOfRangeException2("count");
        }

        // The count comes from a full flushing decode in a fresh decoder, so it includes a
        // trailing char for a lone pending byte.
        return getDecoder().getCharCount(bytes, index, count, true);
    }

    @Override
    public char[] getChars(byte[] bytes, int byteIndex, int byteCount) {
        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        // byteIndex may equal the array length, so an empty span is accepted when byteCount is 0.
        if (byteIndex < 0 || bytes.length < byteIndex) {
            throw new ArgumentOutOfRangeException2("byteIndex");
        }
        if (byteCount < 0 || bytes.length < (byteIndex + byteCount)) {
            throw new ArgumentOutOfRangeException2("byteCount");
        }

        // Create a character array that is large enough to hold the result.
        char[] chars = new char[getMaxCharCount(byteCount)];
        // The decode flushes, so a trailing lone '~' adds the pending '?' to the result.
        int len = getChars(bytes, byteIndex, byteCount, chars, 0);

        // Adjust the array to the actual length of the result.
        char[] newChars = new char[len];
        System.arraycopy(chars, 0, newChars, 0, len);

        return newChars;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return getDecoder().getChars(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    @Override
    public Encoder getEncoder() {
        // A new instance per call means the shift state of one encode never reaches another.
        return new HzEncoder();
    }

    @Override
    public Decoder getDecoder() {
        return new HzDecoder();
    }
}
