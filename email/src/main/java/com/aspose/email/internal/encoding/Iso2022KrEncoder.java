/*
 * Turns characters into an ISO-2022 style byte stream using the EUC_KR table. A character whose
 * table entry has a nonzero high byte is written as two bytes inside a shift-out run. The ESC $ )
 * C designator is written once before the first such run. Other characters are written as one
 * byte, after a shift-in if a run is open. The mode and designator flags carry over between calls.
 * A flush closes any open run and makes the designator due again. getBytes counts by running
 * encode into a scratch array and restoring both flags afterwards.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder2;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Iso2022KrEncoder extends Decoder2 {
    /**
     * True while output is in the shifted-in single-byte state. It starts true, so a leading
     * single-byte character needs no shift-in.
     */
    private boolean singleByteMode = true;

    /**
     * Tells whether the designator is still owed before the next double-byte character. It is
     * cleared once the designator is written and set again by flush or reset.
     */
    private boolean escapeRequired = true;

    private CodePageTable codePageTable = CodePageTable.EUC_KR;

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, boolean flush) {
        boolean savedSingleByteMode = this.singleByteMode;
        boolean savedEscapeRequired = this.escapeRequired;
        // Covers up to three bytes per character (a shift byte plus two data bytes), the four-byte
        // designator, and one closing shift-in.
        int byteCount = this.encode(chars, charIndex, charCount, new byte[charCount * 3 + 8], 0, flush);
        this.singleByteMode = savedSingleByteMode;
        this.escapeRequired = savedEscapeRequired;
        return byteCount;
    }

    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
        if (chars == null) {
            throw new ArgumentNullException(ErrorMessageResources.get(""));
        }

        if (bytes == null) {
            throw new ArgumentNullException(ErrorMessageResources.get(""));
        }

        if (charIndex < 0 || charIndex > chars.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageResources.get(""));
        }

        if (charCount < 0 || charCount > chars.length - charIndex) {
            throw new ArgumentOutOfRangeException(ErrorMessageResources.get(""));
        }

        if (byteIndex < 0 || byteIndex > bytes.length) {
            throw new ArgumentOutOfRangeException(ErrorMessageResources.get(""));
        }

        int end = charIndex + charCount;
        int startByteIndex = byteIndex;
        for (int i = charIndex; i < end; i++, charCount--) {
            byte[] encoded = charToBytes(chars[i]);
            // For example, 'A', then a double-byte character, then 'B' becomes 'A', the
            // designator, 0x0E, the two bytes, 0x0F, 'B'.
            if (encoded.length == 2) {
                if (singleByteMode) {
                    if (escapeRequired) {
                        // ESC $ ) C designator, written before the first double-byte character
                        bytes[byteIndex++] = 0x1b;
                        bytes[byteIndex++] = 0x24;
                        bytes[byteIndex++] = 0x29;
                        bytes[byteIndex++] = 0x43;

                        escapeRequired = false;
                    }
                    // shift out
                    bytes[byteIndex++] = 0x0e;

                    singleByteMode = false;
                }
                bytes[byteIndex++] = encoded[0];
                bytes[byteIndex++] = encoded[1];
            } else {
                if (!singleByteMode) {
                    // shift in
                    bytes[byteIndex++] = 0x0f;

                    singleByteMode = true;
                }
                bytes[byteIndex++] = encoded[0];
            }
        }

        if (flush) {
            // Setting this again means the next double-byte character, even in a later call, is
            // preceded by the designator once more.
            escapeRequired = true;
            if (!singleByteMode) {
                bytes[byteIndex++] = 0x0f;

                singleByteMode = true;
            }
        }

        return byteIndex - startByteIndex;
    }

    @Override
    public void reset() {
        super.reset();
        this.escapeRequired = true;
        this.singleByteMode = true;
    }

    private byte[] charToBytes(char c) {
        // The table stores two bytes per character code, at c * 2 and c * 2 + 1. A zero high byte
        // marks a single-byte mapping whose value is the low byte. For example, c = 0x41 reads
        // indices 130 and 131.
        byte high = this.codePageTable.bytes[c * 2];
        byte low = this.codePageTable.bytes[c * 2 + 1];
        if (high != 0) {
            return new byte[]
                    {
                            high, low
                    };
        } else {
            return new byte[]
                    {
                            low
                    };
        }
    }
}
