/*
 * Gives an encoding its starting encoder fallback, which writes one '?' for each character it
 * cannot encode. Each createFallbackBuffer call hands out a fresh Buffer. Its count of pending
 * characters is set by fallback, lowered by getNextChar and raised back by movePrevious. Equality
 * and hash both rest on the code page, so they agree.
 */
package com.aspose.email.internal.text;

/**
 * The fallback an encoding starts with: each character it cannot encode is written as '?'. Two of them are equal
 * when their encodings have the same code page.
 */
public class InternalEncoderFallback extends EncoderFallback {
    private final Encoding encoding;

    public InternalEncoderFallback(Encoding encoding) {
        this.encoding = encoding;
    }

    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new Buffer();
    }

    @Override
    public int getMaxCharCount() {
        // One output character per fallback, matching the single '?' a buffer yields.
        return 1;
    }

    @Override
    public boolean equals(Object value) {
        return value instanceof InternalEncoderFallback
                && ((InternalEncoderFallback) value).encoding.getCodePage() == encoding.getCodePage();
    }

    @Override
    public int hashCode() {
        return encoding.getCodePage();
    }

    private static final class Buffer extends EncoderFallbackBuffer {
        private int remaining;

        @Override
        public boolean fallback(char charUnknown, int index) {
            remaining = 1;
            return true;
        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
            // A surrogate pair also becomes one '?', not two, because the count is set to 1 just
            // as for a single character.
            remaining = 1;
            return true;
        }

        @Override
        public char getNextChar() {
            if (remaining <= 0) {
                // '\0' tells the encoder that nothing is pending.
                return '\0';
            }
            remaining--;
            return '?';
        }

        @Override
        public boolean movePrevious() {
            // Only a '?' already read can be put back. While it is pending, false is returned and
            // the count stays 1.
            if (remaining == 0) {
                remaining = 1;
                return true;
            }
            return false;
        }

        @Override
        public int getRemaining() {
            return remaining;
        }

        @Override
        public void reset() {
            remaining = 0;
        }
    }
}
