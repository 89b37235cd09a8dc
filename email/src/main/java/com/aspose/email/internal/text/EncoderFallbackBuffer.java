package com.aspose.email.internal.text;

/**
 * The characters an encoder writes in place of one it cannot encode, handed out one at a time.
 */
public abstract class EncoderFallbackBuffer {
    protected EncoderFallbackBuffer() {
    }

    /**
     * Takes the unknown character at index; true when replacement characters are ready.
     */
    public abstract boolean fallback(char charUnknown, int index);

    /**
     * Takes the unknown surrogate pair at index; true when replacement characters are ready.
     */
    public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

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
