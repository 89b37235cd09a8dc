/*
 * Gives an encoding its starting decoder fallback, which replaces each undecodable byte run with
 * one '?'. Each createFallbackBuffer call hands out a fresh Buffer. Its count of pending
 * characters is set by fallback, lowered by getNextChar and raised back by movePrevious.
 */
package com.aspose.email.internal.text;

/**
 * The fallback an encoding starts with: each undecodable byte sequence is read as '?'. Two of them are equal when
 * their encodings have the same code page.
 */
public class InternalDecoderFallback extends DecoderFallback {
    private final Encoding encoding;

    public InternalDecoderFallback(Encoding encoding) {
        this.encoding = encoding;
    }

    @Override
    public DecoderFallbackBuffer createFallbackBuffer() {
        return new Buffer();
    }

    @Override
    public int getMaxCharCount() {
        return 1;
    }

    @Override
    public boolean equals(Object value) {
        return value instanceof InternalDecoderFallback
                && ((InternalDecoderFallback) value).encoding.getCodePage() == encoding.getCodePage();
    }

    @Override
    public int hashCode() {
        return encoding.getCodePage();
    }

    private static final class Buffer extends DecoderFallbackBuffer {
        private int remaining;

        @Override
        public boolean fallback(byte[] bytesUnknown, int index) {
            // The bytes and index are not read, so a run of any length yields one '?'. Calling
            // again before reading keeps the count at 1 instead of adding to it.
            remaining = 1;
            return true;
        }

        @Override
        public char getNextChar() {
            // '\0' signals that nothing is pending: fallback followed by two reads gives '?' and
            // then '\0'.
            if (remaining <= 0) {
                return '\0';
            }
            remaining--;
            return '?';
        }

        @Override
        public boolean movePrevious() {
            // Only a '?' that was already read can be put back. While it is still pending, the
            // count stays 1 and false is returned.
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
