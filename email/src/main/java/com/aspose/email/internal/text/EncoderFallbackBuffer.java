package com.aspose.email.internal.text;

/**
 * The characters an encoder writes in place of one it cannot encode, handed out one at a time.
 */
public abstract class EncoderFallbackBuffer {
    /** The most fallbacks in a row that may replace characters with characters that fall back again. */
    private static final int MAX_RECURSION = 250;

    /** True while the characters handed out are replacement characters (not input). */
    public boolean bFallingBack;

    private int charStart;
    private int charEnd;
    private int recursionCount;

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

    /**
     * Starts an encoding call over the input from charStart to charEnd; encoder is the stateful encoder the call
     * works for (or null).
     */
    public void internalInitialize(int charStart, int charEnd, Object encoder, boolean setEncoder) {
        this.charStart = charStart;
        this.charEnd = charEnd;
        this.bFallingBack = false;
        this.recursionCount = 0;
    }

    /** The next replacement character ('\0' when none is left), noting whether a fallback is still going on. */
    public char internalGetNextChar() {
        char ch = getNextChar();
        bFallingBack = ch != 0;
        if (ch == 0) {
            recursionCount = 0;
        }
        return ch;
    }

    /**
     * Falls back for ch, the character just read from chars (charPos[0] stands after it); a high surrogate
     * followed by a low one falls back as a pair and charPos[0] steps over the low one. True when replacement
     * characters are ready.
     */
    public boolean internalFallback(char ch, char[] chars, int[] charPos) {
        int index = charPos[0] - charStart - 1;
        if (Character.isHighSurrogate(ch) && charPos[0] < charEnd) {
            char next = chars[charPos[0]];
            if (Character.isLowSurrogate(next)) {
                checkRecursion(ch);
                charPos[0]++;
                bFallingBack = fallback(ch, next, index);
                return bFallingBack;
            }
        }
        checkRecursion(ch);
        bFallingBack = fallback(ch, index);
        return bFallingBack;
    }

    /** Forgets the encoding call and the replacement characters not yet read. */
    public void internalReset() {
        charStart = 0;
        bFallingBack = false;
        recursionCount = 0;
        reset();
    }

    private void checkRecursion(char ch) {
        if (bFallingBack && recursionCount++ > MAX_RECURSION) {
            throw new IllegalArgumentException("Recursive fallback not allowed for character \\u"
                    + String.format("%04X", (int) ch) + ".");
        }
    }
}
