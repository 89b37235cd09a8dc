/*
 * Holds one shared fallback, built once, whose buffers hand out the characters of its replacement
 * string, here "?", one per getNextChar call after each fallback call. Each buffer tracks
 * position, the index of the last character handed out, and count, how many remain; both start at
 * -1, so a fresh buffer hands out nothing.
 */
package com.aspose.email.internal.text;

/**
 * What a decoder does with bytes it cannot decode: hands out buffers that supply the replacement.
 */
public abstract class DecoderFallback extends EncodingFallbacks {
    private static final DecoderFallback REPLACEMENT = new ReplacementFallback("?");

    protected DecoderFallback() {
    }

    /**
     * The fallback that puts "?" in place of each undecodable byte sequence.
     */
    public static DecoderFallback getReplacementFallback() {
        return REPLACEMENT;
    }

    public abstract DecoderFallbackBuffer createFallbackBuffer();

    /**
     * The most characters one fallback can put in place of one undecodable sequence.
     */
    public abstract int getMaxCharCount();

    private static final class ReplacementFallback extends DecoderFallback {
        private final String replacement;

        ReplacementFallback(String replacement) {
            this.replacement = replacement;
        }

        @Override
        public DecoderFallbackBuffer createFallbackBuffer() {
            return new ReplacementBuffer(replacement);
        }

        @Override
        public int getMaxCharCount() {
            return replacement.length();
        }
    }

    private static final class ReplacementBuffer extends DecoderFallbackBuffer {
        private final String replacement;
        private int position = -1;
        private int count = -1;

        ReplacementBuffer(String replacement) {
            this.replacement = replacement;
        }

        @Override
        public boolean fallback(byte[] bytesUnknown, int index) {
            // With "?" this sets count to 1 and returns true; the bytes and index are not used.
            position = -1;
            count = replacement.length();
            return count != 0;
        }

        @Override
        public char getNextChar() {
            // Once count reaches 0 this returns '\0', the end mark that DecoderFallbackBuffer's
            // loops stop on.
            if (count <= 0) {
                return '\0';
            }
            count--;
            position++;
            return replacement.charAt(position);
        }

        @Override
        public boolean movePrevious() {
            // Steps back only after a character was handed out: with "?" read once, position 0 and
            // count 0 become -1 and 1, so '?' comes out again.
            if (count >= -1 && position >= 0) {
                position--;
                count++;
                return true;
            }
            return false;
        }

        @Override
        public int getRemaining() {
            return count < 0 ? 0 : count;
        }

        @Override
        public void reset() {
            // Sets the unused state directly instead of draining through getNextChar.
            count = -1;
            position = -1;
        }
    }
}
