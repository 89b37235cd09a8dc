package com.aspose.email.internal.ad;

/** What a decoder does with bytes it cannot decode: it asks a buffer made here for replacement characters. */
public abstract class DecoderFallback {
    private static final DecoderFallback REPLACEMENT = new ReplacementFallback();

    public abstract DecoderFallbackBuffer createFallbackBuffer();

    /** The most characters one replacement can hold. */
    public abstract int getMaxCharCount();

    /** The fallback that puts one '?' for each undecodable byte sequence. */
    public static DecoderFallback getReplacementFallback() {
        return REPLACEMENT;
    }

    private static final class ReplacementFallback extends DecoderFallback {
        @Override
        public DecoderFallbackBuffer createFallbackBuffer() {
            return new ReplacementBuffer();
        }

        @Override
        public int getMaxCharCount() {
            return 1;
        }
    }

    private static final class ReplacementBuffer extends DecoderFallbackBuffer {
        private int remaining;

        @Override
        public boolean fallback(byte[] bytesUnknown, int index) {
            remaining = 1;
            return true;
        }

        @Override
        public char getNextChar() {
            if (remaining <= 0) {
                return '\0';
            }
            remaining--;
            return '?';
        }

        @Override
        public boolean movePrevious() {
            if (remaining >= 1) {
                return false;
            }
            remaining++;
            return true;
        }

        @Override
        public int getRemaining() {
            return remaining;
        }
    }
}
