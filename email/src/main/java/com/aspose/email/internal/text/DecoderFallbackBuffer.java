package com.aspose.email.internal.text;

/**
 * The characters a decoder writes in place of bytes it cannot decode, handed out one at a time.
 */
public abstract class DecoderFallbackBuffer {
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
}
