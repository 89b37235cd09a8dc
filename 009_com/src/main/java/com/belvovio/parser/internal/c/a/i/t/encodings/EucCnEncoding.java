package com.belvovio.parser.internal.c.a.i.t.encodings;

import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.encoding.Decoder;
import com.belvovio.parser.internal.common.platform.runtime.system.text.Encoder;
import com.belvovio.parser.internal.encoding.EncodingProvider;

/**
 * EUC-CN encoding (code page 51936).
 */
public class EucCnEncoding extends EncodingProvider {

    /**
     * Registers this provider under code page 51936.
     */
    public EucCnEncoding() {
        super(51936);
    }

    /**
     * The worst case is two bytes per character plus two spare bytes, so 3 characters give 8.
     * Negative counts are rejected.
     */
    @Override
    public int getMaxByteCount(int charCount) {
        // Validate the parameters.
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException2("charCount");
        }

        // At most two bytes per character, plus two spare bytes.
        return (charCount * 2) + 2;
    }

    /**
     * Each byte yields at most one character, including the '?' written for a dangling lead byte,
     * so byteCount + 1 is a safe bound. For example, 5 bytes give 6.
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

        // Counting runs a full encode on a new encoder with flush set, so no state carries over
        // from earlier calls.
        return getEncoder().getByteCount(chars, index, count, true);
    }

    @Override
    public byte[] getBytes(char[] chars) {
        // Validate the parameters.
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }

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
        int len = getBytes(chars, charIndex, charCount, bytes, 0);

        // Adjust the array to the actual length of the result.
        byte[] newBytes = new byte[len];
        System.arraycopy(bytes, 0, newBytes, 0, len);

        // Return the final byte array to the caller.
        return newBytes;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        // Flush is always set, so state never carries from one call to the next through this
        // provider.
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
        return getDecoder().getCharCount(bytes, index, count, true);
    }

    @Override
    public char[] getChars(byte[] bytes, int byteIndex, int byteCount) {
        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        // As in getCharCount, byteIndex may equal the array length, so an empty span is
        // accepted when byteCount is 0.
        if (byteIndex < 0 || bytes.length < byteIndex) {
            throw new ArgumentOutOfRangeException2("byteIndex");
        }
        if (byteCount < 0 || bytes.length < (byteIndex + byteCount)) {
            throw new ArgumentOutOfRangeException2("byteCount");
        }

        // Create a character array that is large enough to hold the result.
        char[] chars = new char[getMaxCharCount(byteCount)];
        int len = getChars(bytes, byteIndex, byteCount, chars, 0);

        // Adjust the array to the actual length of the result.
        char[] newChars = new char[len];
        System.arraycopy(chars, 0, newChars, 0, len);
        return newChars;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        // Flush is always set, so a lead byte at the end of the input becomes '?' here.
        return getDecoder().getChars(bytes, byteIndex, byteCount, chars, charIndex, true);
    }

    @Override
    public Encoder getEncoder() {
        // Returns a new instance on each call, so pending state in one encoder or decoder never
        // reaches another call.
        return new EucCnEncoder();
    }

    @Override
    public Decoder getDecoder() {
        return new EucCnDecoder();
    }
}
