package com.aspose.email.internal.ad;

/** Replacement characters for one character an encoder could not encode, handed out one by one. */
public abstract class EncoderFallbackBuffer {
    /** Prepares the replacement of the character at the index; false when there is none. */
    public abstract boolean fallback(char charUnknown, int index);

    /** Prepares the replacement of the surrogate pair at the index; false when there is none. */
    public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

    /** The next replacement character, or '\0' when none is left. */
    public abstract char getNextChar();

    /** Steps back one character; false when at the start. */
    public abstract boolean movePrevious();

    /** How many replacement characters are left. */
    public abstract int getRemaining();

    /** Drops what is left of the replacement. */
    public void reset() {
        while (getNextChar() != '\0') {
        }
    }
}
