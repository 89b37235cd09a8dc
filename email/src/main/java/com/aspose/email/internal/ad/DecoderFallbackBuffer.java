package com.aspose.email.internal.ad;

/** Replacement characters for bytes a decoder could not decode, handed out one by one. */
public abstract class DecoderFallbackBuffer {
    /** Prepares the replacement of the bytes met at the index; false when there is none. */
    public abstract boolean fallback(byte[] bytesUnknown, int index);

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
