package com.belvovio.parser.internal.c.a.i.t.encodings;

import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.encoding.Decoder;

/**
 * Decoder for code page 52936 - HZ encoding.
 */
class HzDecoder extends Decoder {

    private DoubleByteTables table = DoubleByteTables.HZ;
    /**
     * True between "~{" and "~}". While it is set, byte pairs are looked up in the double-byte
     * table.
     */
    private boolean shifted = false;

    /**
     * Holds the first byte of an unfinished pair or tilde escape. It survives between calls until
     * flush or reset.
     */
    private byte[] pendingBytes = new byte[2];
    private char[] pendingChars = new char[2];

    private int pendingByteCount = 0;
    private int pendingCharCount = 0;

    @Override
    public int getCharCount(byte[] bytes, int index, int count) {
        return getCharCount(bytes, index, count, false);
    }

    @Override
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (index < 0 || index > bytes.length) {
            throw new ArgumentOutOfRangeException2("index");
        }
        if (count < 0 || count > (bytes.length - index)) {
            throw new ArgumentOutOfRangeException2("count");
        }

        // Counting decodes into a scratch array, then puts back the pending byte and block flag so
        // the following decode starts from the same state.
        boolean savedShifted = shifted;
        byte[] savedPendingBytes = pendingBytes.clone();
        char[] savedPendingChars = pendingChars.clone();
        int savedPendingByteCount = pendingByteCount;
        int savedPendingCharCount = pendingCharCount;
        int result = getChars(bytes, index, count, new char[count + 2], 0, flush);
        shifted = savedShifted;
        pendingBytes = savedPendingBytes;
        pendingChars = savedPendingChars;
        pendingByteCount = savedPendingByteCount;
        pendingCharCount = savedPendingCharCount;
        return result;
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        return getChars(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        // Validate the parameters.
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException2("byteIndex");
        }
        if (byteCount < 0 || (byteIndex + byteCount) > bytes.length) {
            throw new ArgumentOutOfRangeException2("byteCount");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException2("charIndex");
        }

        // Decode the bytes in the input buffer.
        int start = charIndex;
        while (byteCount-- > 0) {
            byte b = bytes[byteIndex++];

            // One byte is pending, so the current byte either completes a pair or completes a
            // tilde escape.
            if (pendingByteCount == 1) {
                if (shifted) {
                    if (pendingBytes[0] == (byte) '~') {
                        // Inside a run, "~{" and "~\n" are dropped and "~}" ends the run. Any
                        // other byte after a tilde is looked up as a pair, with the tilde as the
                        // lead byte.
                        if (b == '{' || b == '\n') {
                            // Ignore shift sequence.
                        } else if (b == '}') {
                            // End of the DBCS sequence.
                            shifted = false;
                        } else {
                            // The tilde is the lead byte of a double-byte character.
                            chars[charIndex++] = decodeDouble(pendingBytes[0], b);
                        }
                    } else {
                        // Standard double-byte character.
                        chars[charIndex++] = decodeDouble(pendingBytes[0], b);
                    }
                    clearPending();
                } else {
                    // A tilde followed by LF or '}' is dropped.
                    if (b == '\n' || b == '}') {
                        // Skip this byte.
                    } else if (b == '{') {
                        // Start a DBCS sequence.
                        shifted = true;
                    } else if (b == '~') {
                        // Two tildes in a row is actually just a single tilde.
                        chars[charIndex++] = '~';
                    } else {
                        // Previous byte has an invalid encoding.
                        chars[charIndex++] = '~';
                        // Both bytes are kept, so "~A" outside a run decodes to "~A".
                        chars[charIndex++] = decodeSingle(b);
                    }

                    clearPending();
                }
            } else if (pendingByteCount == 0) {
                if (shifted) {
                    // Bytes below 0x20 stay single even inside a run, and they do not end it.
                    if (((b & 0xff) < 0x20)) {
                        // Control bytes are decoded as single-byte characters.
                        chars[charIndex++] = decodeSingle(b);
                    } else {
                        // Start a new pending character.
                        pendingBytes[pendingByteCount++] = b;
                        // This '?' is what flush emits if the pair never completes.
                        pendingChars[pendingCharCount++] = '?';
                    }
                } else if (b == '~') {
                    // Start a new pending character.
                    pendingBytes[pendingByteCount++] = b;
                    pendingChars[pendingCharCount++] = '?';
                } else {
                    // Decode a single-byte character.
                    chars[charIndex++] = decodeSingle(b);
                }
            }
        }

        if (flush) {
            // Flush any pending incomplete characters.
            if (pendingCharCount > 0) {
                // At most one byte can be pending, so flushing adds at most one character.
                chars[charIndex++] = pendingChars[0];
            }
            reset();
        }

        // Return the amount of data that was decoded to the caller.
        return charIndex - start;
    }

    /**
     * Replaces the buffers and zeroes both counts.
     */
    private void clearPending() {
        pendingBytes = new byte[2];
        pendingByteCount = 0;

        pendingChars = new char[2];
        pendingCharCount = 0;
    }

    @Override
    public void reset() {
        super.reset();

        clearPending();
        shifted = false;
    }

    private char decodeSingle(byte b) {
        // '~' is excluded, so a lone tilde maps to '?'. A literal tilde comes only from "~~".
        if (((b & 0xff) < 0x80) && ((b & 0xff) != (byte) '~')) {
            return (char) (b & 0xff); // Standard character.
        } else if ((b & 0xff) == 0x80) {
            return '\u20AC'; // EURO SIGN.
        } else if ((b & 0xff) == 0xFF) {
            return '\uF8F5';
        } else {
            return '?';
        }
    }

    private char decodeDouble(byte b1, byte b2) {
        // The table index is lead * 256 + trail, the same layout used for EUC-CN.
        return (char) table.byteToChar[((b1 & 0xff) << 8) | (b2 & 0xff)];
    }
}
