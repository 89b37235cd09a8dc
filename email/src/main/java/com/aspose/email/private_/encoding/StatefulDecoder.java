package com.aspose.email.private_.encoding;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

/**
 * Maintains internal state so that a UTF8 multibyte sequence broken up across multiple <code>decode</code> calls will
 * not result in an extra replacement chars.
 */
public class StatefulDecoder {

    /**
     * pendingBytes holds the pendingCount bytes the last decode call left unread. They go in front
     * of the next call's input.
     */
    private CharsetDecoder decoder;
    private int pendingCount = 0;
    private byte[] pendingBytes;

    public StatefulDecoder(CharsetDecoder charsetDecoder) {
        this.decoder = charsetDecoder;
    }

    /**
     * Decodes bytes into chars; bytes that could not be decoded yet are kept and put in front of the input
     * of the next call.
     * @param bytes input array
     * @param byteIndex index to start reading bytes in the input array
     * @param byteCount bytes to attempt to be read
     * @param chars char array to use for output
     * @param charIndex char index to start writing in the output array
     * @return actual number of chars written
     */
    public final int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        if (!(chars != null && bytes != null)) {
            throw new NullPointerException(chars == null ? "chars" : "bytes");
        }
        if (!(byteCount >= 0 && charIndex >= 0)) {
            throw new IndexOutOfBoundsException(byteCount < 0 ? "byteCount" : "charIndex");
        }
        if (!(charIndex <= chars.length && byteCount >= 0 && byteCount <= bytes.length + byteIndex)) {
            throw new IndexOutOfBoundsException(charIndex > chars.length ? "charIndex" : "byteCount");
        }
        // Output may fill the rest of chars starting at charIndex.
        int maxCharsOutput = chars.length - charIndex;
        CharBuffer charBuffer = CharBuffer.wrap(chars, charIndex, maxCharsOutput);
        ByteBuffer byteBuffer;
        // Pending bytes are copied ahead of the new input into a fresh buffer. For example, 2
        // leftover bytes of a 3-byte UTF-8 sequence plus 10 new bytes make a 12-byte buffer.
        if (pendingCount > 0) {
            byteBuffer = ByteBuffer.allocate(pendingCount + byteCount);
            byteBuffer.put(pendingBytes);
            byteBuffer.put(bytes, byteIndex, byteCount);
            // rewind sets the position back to 0, so decoding begins with the pending bytes. The
            // limit already equals the combined length.
            byteBuffer.rewind();
            pendingBytes = null; //garbage collect
        } else {
            byteBuffer = ByteBuffer.wrap(bytes, byteIndex, byteCount);
        }
        // endOfInput is false, so an incomplete trailing sequence is left unread instead of being
        // replaced.
        CoderResult coderResult = decoder.decode(byteBuffer, charBuffer, false);
        // Whatever was not consumed is kept for the next call, including when the output
        // overflows.
        pendingCount = byteBuffer.remaining();
        if (pendingCount > 0) {
            pendingBytes = new byte[pendingCount];
            byteBuffer.get(pendingBytes);
        }
        if (coderResult.isError()) {
            int errorLength = coderResult.length();
            pendingCount = Math.max(pendingCount, errorLength);
            pendingBytes = new byte[pendingCount];
            byteBuffer.position(byteBuffer.limit() - pendingCount); //move back to pending bytes, starting at the malformed bytes
            byteBuffer.get(pendingBytes);
        }
        // Overflow means chars had too little room. The bytes not yet decoded have already been
        // kept as pending.
        if (coderResult.isOverflow()) {
            throw new IllegalArgumentException("Decode Overflow: insufficient space in the 'chars' array.");
        }
        return maxCharsOutput - charBuffer.remaining();
    }

    /**
     *
     * @param byteCount number of bytes to process
     * @return an upper bound for the number of chars that will result from <code>byteCount</code> bytes
     */
    public final int getMaxCharCount(int byteCount) {
        // The product is truncated. For example, at 1.0 char per byte, 10 bytes give at most 10
        // chars.
        assert ((byteCount >= 0));
        return (int) ((double) decoder.maxCharsPerByte() * byteCount);
    }

    /**
     * Convert all available bytes from <code>bytes</code> array into <code>chars</code> output.
     *
     * @param bytes source for bytes to convert to chars
     * @param byteStartIndex index to start at in <code>bytes</code>
     * @param byteCount number of bytes to read from <code>bytes</code>
     * @param chars destination for chars
     * @param charStartIndex index to start writing at in <code>chars</code>
     * @param charCount number of chars to write at <code>chars</code>
     * @param bytesUsed [OUT] on return contains the number of bytes used
     * @param charsUsed [OUT] on return contains the number of chars filled
     * @param completed [OUT] on return indicates if all bytes have been converted or not
     */
    public final void decodeAll(byte[] bytes, int byteStartIndex, int byteCount, char[] chars, int charStartIndex, int charCount, int[] bytesUsed, int[] charsUsed, boolean[] completed) {
        // Unlike decode, this neither reads nor updates the pending bytes.
        if (!(chars != null && bytes != null)) {
            throw new NullPointerException(chars == null ? "chars" : "bytes");
        }
        if (!(byteCount >= 0 && charCount >= 0)) {
            throw new IndexOutOfBoundsException(byteCount < 0 ? "byteCount" : "charCount");
        }
        CharBuffer charBuffer = CharBuffer.wrap(chars, charStartIndex, charCount);
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes, byteStartIndex, byteCount);
        CoderResult coderResult = decoder.decode(byteBuffer, charBuffer, false);
        // On overflow the decoder finishes with endOfInput true, then flushes and resets so it is
        // ready for fresh input. The flush result then decides whether to throw.
        if (coderResult.isOverflow()) {
            //run the decode with endOfInput=true, flush, then reset the decoder
            decoder.decode(byteBuffer, charBuffer, true);
            coderResult = decoder.flush(charBuffer);
            decoder.reset();
        }
        if (coderResult.isOverflow()) {
            throw new IllegalArgumentException("Decode Overflow: insufficient space in the 'chars' array.");
        }
        assert !coderResult.isError() : "Decode Error";
        // Counts come from what each buffer has left. For example, charCount 100 with 40 remaining
        // gives 60 chars used.
        charsUsed[0] = charCount - charBuffer.remaining();
        bytesUsed[0] = byteCount - byteBuffer.remaining();
        completed[0] = byteBuffer.remaining() == 0;
    }

}
