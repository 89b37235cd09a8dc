package com.aspose.email.internal.text;

/**
 * The characters a decoder writes in place of bytes it cannot decode, handed out one at a time.
 */
public abstract class DecoderFallbackBuffer {
    /** Where the input of the decoding call starts and where its output ends (for the internal fallbacks). */
    private int byteStart;
    private int charEnd;

    protected DecoderFallbackBuffer() {
    }

    /**
     * Takes the undecodable bytes found at index; true when replacement characters are ready.
     */
    public abstract boolean fallback(byte[] bytesUnknown, int index);

    /**
     * The next replacement character, '\0' when there is none left.
     */
    public abstract char getNextChar();

    /**
     * Steps back one character; false when at the start.
     */
    public abstract boolean movePrevious();

    public abstract int getRemaining();

    /**
     * Drops the replacement characters not yet read.
     */
    public void reset() {
        while (getNextChar() != '\0') {
            // drain
        }
    }

    /**
     * Starts a decoding call whose input begins at byteStart and whose output may be written up to charEnd.
     */
    public void internalInitialize(int byteStart, int charEnd) {
        this.byteStart = byteStart;
        this.charEnd = charEnd;
    }

    /**
     * Puts the replacement of the undecodable bytes that end at bytePos into chars at charPos[0], advancing
     * charPos[0]; false (and charPos[0] left as it was) when the replacement does not fit before the output end.
     */
    public boolean internalFallback(byte[] bytes, int bytePos, char[] chars, int[] charPos) {
        if (fallback(bytes, bytePos - byteStart - bytes.length)) {
            int pos = charPos[0];
            boolean highSurrogate = false;
            char ch;
            while ((ch = getNextChar()) != 0) {
                if (Character.isSurrogate(ch)) {
                    if (Character.isHighSurrogate(ch)) {
                        if (highSurrogate) {
                            throw new IllegalArgumentException("String contains invalid Unicode code points.");
                        }
                        highSurrogate = true;
                    } else {
                        if (!highSurrogate) {
                            throw new IllegalArgumentException("String contains invalid Unicode code points.");
                        }
                        highSurrogate = false;
                    }
                }
                if (pos >= charEnd) {
                    return false;
                }
                chars[pos++] = ch;
            }
            if (highSurrogate) {
                throw new IllegalArgumentException("String contains invalid Unicode code points.");
            }
            charPos[0] = pos;
        }
        return true;
    }

    /**
     * The number of characters that replace the undecodable bytes that end at bytePos (when only counting).
     */
    public int internalFallback(byte[] bytes, int bytePos) {
        int count = 0;
        if (fallback(bytes, bytePos - byteStart - bytes.length)) {
            while (getNextChar() != 0) {
                count++;
            }
        }
        return count;
    }

    /** Forgets the decoding call and the replacement characters not yet read. */
    public void internalReset() {
        byteStart = 0;
        reset();
    }
}
