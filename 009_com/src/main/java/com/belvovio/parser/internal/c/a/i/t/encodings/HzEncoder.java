/*
 * Encodes chars to HZ, where double-byte characters sit inside blocks opened by '~{' and closed by
 * '~}'. The shifted flag records whether a block is open and carries across calls, so a later call
 * can continue a block left open. A flush writes the closing '~}' and resets. Each char's bytes
 * come from the shared HZ table, and the length of that result, not the char value, picks the
 * branch. getByteCount encodes into a scratch array and then restores shifted.
 */
package com.belvovio.parser.internal.c.a.i.t.encodings;

import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.platform.runtime.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.common.platform.runtime.system.text.Encoder;

class HzEncoder extends Encoder {

    private DoubleByteTables table = DoubleByteTables.HZ;
    private boolean shifted = false;

    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount, boolean flush) {
        boolean savedShifted = shifted;
        // The scratch size covers the worst case: each char can take four bytes (a two-byte shift
        // plus two bytes), and a flush can add a closing '~}'.
        int byteCount = getBytes(chars, charIndex, charCount, new byte[charCount * 4 + 6], 0, flush);
        // The flag has to be restored because encoding moves it and a flush resets it; without
        // this, counting would change the next real encode.
        shifted = savedShifted;
        return byteCount;
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        // Validate the parameters.
        if (chars == null) {
            throw new ArgumentNullException2("chars");
        }
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException2("charIndex");
        }
        if ((charCount < 0) || charCount > (chars.length - charIndex)) {
            throw new ArgumentOutOfRangeException2("charCount");
        }
        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException2("byteIndex");
        }

        int end = charIndex + charCount;
        int start = byteIndex;
        for (int index = charIndex; index < end; index++, charCount--) {
            char c = chars[index];
            byte[] encoded = encodeChar(c);
            if (encoded.length == 2) {
                // The result is a double-byte character.
                if (c == '~') {
                    // A '~' whose table entry has two bytes is always written outside a block, so
                    // any open block is closed before it.
                    if (shifted) {
                        bytes[byteIndex++] = '~';
                        bytes[byteIndex++] = '}';
                        shifted = false;
                    }

                    for (byte b : encoded) {
                        bytes[byteIndex++] = b;
                    }
                } else {
                    // The shift is written only on entering a block: two double-byte chars in a
                    // row give '~{' followed by four bytes.
                    if (!shifted) {
                        bytes[byteIndex++] = '~';
                        bytes[byteIndex++] = '{';
                        shifted = true;
                    }

                    for (byte b : encoded) {
                        bytes[byteIndex++] = b;
                    }
                }
            } else {
                // The result is a single-byte character.
                if (shifted) {
                    // Leaving a block costs two bytes: a double-byte char then 'A' gives '~{', two
                    // bytes, '~}', 'A'.
                    bytes[byteIndex++] = '~';
                    bytes[byteIndex++] = '}';
                    shifted = false;
                }

                for (byte b : encoded) {
                    bytes[byteIndex++] = b;
                }
            }
        }

        if (flush) {
            // Close an open double-byte sequence.
            if (shifted) {
                bytes[byteIndex++] = '~';
                bytes[byteIndex++] = '}';
            }

            reset();
        }

        // Return the total number of bytes used.
        return byteIndex - start;
    }

    @Override
    public void reset() {
        super.reset();

        shifted = false;
    }

    private byte[] encodeChar(char c) {
        // Uses the same layout as the EUC-CN table: two entries per code point, and a zero first
        // entry means a single byte.
        byte b1 = table.charToBytes[c * 2];
        byte b2 = table.charToBytes[c * 2 + 1];

        return b1 != 0x00 ? new byte[]{b1, b2} : new byte[]{b2};
    }
}
