/*
 * Fallback buffer that replays one undecodable UTF-7 byte as a single char holding that byte's
 * value. The state is remaining: -1 means idle, and fallback sets it to 1. getNextChar counts it
 * down, and moveNext steps it back up. A second fallback while remaining is 0 or more throws, so
 * the char must be drained past zero or reset must be called first.
 */
package com.aspose.slides.ms.convert.text;

class Utf7DecoderFallbackBuffer extends DecoderFallbackBuffer {
    private char fallbackChar;
    private int remaining;

    private int fallbackLength;

    Utf7DecoderFallbackBuffer()
    {
        // Starts idle, matching the state that reset restores.
        fallbackChar = (char)0;
        remaining = -1;
    }

    @Override
    public void reset() { remaining = -1; }
    /**
     * Hides the -1 idle marker from callers.
     */
    @Override
    public int getRemaining() { return remaining > 0 ? remaining : 0; }

    // Fallback method.
    // Call with single unknown byte
    @Override
    public boolean fallback(byte[] bytesUnknown, int index) {
        if (bytesUnknown == null)
            throw new com.aspose.slides.ms.convert.ArgumentNullException("bytesUnknown");
        if (index < 0 || bytesUnknown.length < index)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("index");

        if (remaining >= 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("[UTF7DecoderFallbackBuffer.Fallback] Can't have recursive fallbacks");
        else {
            // Only a single unknown byte is accepted.
            if (bytesUnknown.length != 1)
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("[UTF7DecoderFallbackBuffer.Fallback] Only possible fallback case should be 1 unknown byte");

            // The byte is masked to 0..255, so 0x80 becomes U+0080; a zero byte makes fallback
            // return false without leaving the idle state.
            this.fallbackChar = (char)(bytesUnknown[0]&0xFF);
            if (this.fallbackChar == 0)
                return false;

            remaining = 1;
            fallbackLength = 1;

            return true;
        }
    }

    @Override
    public char getNextChar() {
        // After fallback, the first call returns the byte's char and leaves remaining at 0. The
        // next call returns char 0 and drops it to -1, the idle state.
        return remaining-- > 0 ? fallbackChar : (char)0;
    }

    @Override
    public boolean moveNext() {
        // Back up one
        if (remaining >= 0)
            remaining++;
        // After one getNextChar, remaining goes from 0 to 1 and the result is true. With no char
        // taken, it goes from 1 to 2 and exceeds fallbackLength, giving false. When idle, it stays
        // -1 and gives false.
        return remaining >= 0 && remaining <= fallbackLength;
    }
}
