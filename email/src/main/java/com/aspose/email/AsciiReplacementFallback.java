/*
 * Supplies an encoder fallback that replaces characters the target encoding cannot represent with
 * short ASCII substitutes. createFallbackBuffer gives each caller a fresh AsciiFallbackBuffer. Its
 * fallback call looks the character up in asciiEquivalent and stores the result, and the encoder
 * then drains it one char at a time through getNextChar and getRemaining. Unmapped characters and
 * every surrogate pair come out as a question mark.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class AsciiReplacementFallback extends EncoderFallback {
    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        // A new buffer is made on each call, so one buffer's replacement and position never affect
        // another's.
        return new AsciiFallbackBuffer();
    }

    /** Returns the ASCII replacement for the character, or {@code null} if none is defined. */
    public static String asciiEquivalent(char c) {
        // Unlisted characters reach the default and return null. For example, U+2013 maps to "-",
        // U+00B2 to "^2" and U+263A to ":)".
        switch (c) {
            case '\u0082':
            case '\u0091':
            case '\u0092':
                return "'";
            case '\u0083':
                return "";
            case '\u0084':
            case '\u0093':
            case '\u0094':
                return "\"";
            case '\u0085':
                return StringDecoder.decode(new byte[]{});
            // Every case in this group returns null, which AsciiFallbackBuffer turns into a
            // question mark, so these characters are replaced rather than left out.
            case '\u0086':
            case '\u0087':
            case '\u0088':
            case '\u0089':
            case '\u008a':
            case '\u008d':
            case '\u008e':
            case '\u008f':
            case '\u0090':
            case '\u009a':
            case '\u009d':
            case '\u009e':
            case '\u009f':
            case '\u00a1':
            case '\u00a3':
            case '\u00a8':
            case '\u00aa':
            case '\u00ac':
            case '\u00af':
            case '\u00b0':
            case '\u00b1':
            case '\u00b4':
            case '\u00b5':
            case '\u00b6':
            case '\u00ba':
            case '\u00bf':
            case '\u00c0':
            case '\u00c1':
            case '\u00c2':
            case '\u00c3':
            case '\u00c4':
            case '\u00c5':
                // Ignore
                return null;
            case '\u008b':
                return "<";
            case '\u008c':
                return "";
            case '\u0095':
                return "*";
            case '\u0096':
                return "-";
            case '\u0097':
                return "-";
            case '\u0098':
                return "~";
            case '\u0099':
                return StringDecoder.decode(new byte[]{});
            case '\u009b':
                return ">";
            case '\u009c':
                return "";
            case '\u00a0':
                return " ";
            case '\u00a2':
                return "";
            case '\u00a4':
                return "$";
            case '\u00a5':
                return "";
            case '\u00a6':
                return "|";
            case '\u00a7':
            case '\u00b7':
                return "*";
            case '\u00a9':
                return StringDecoder.decode(new byte[]{});
            case '\u00ab':
                return "<";
            case '\u00ad':
                return "";
            case '\u00ae':
                return StringDecoder.decode(new byte[]{});
            case '\u00b2':
                return "^2";
            case '\u00b3':
                return "^3";
            case '\u00b8':
                return ",";
            case '\u00b9':
                return "^1";
            case '\u00bb':
                return ">";
            case '\u00bc':
                return StringDecoder.decode(new byte[]{});
            case '\u00bd':
                return StringDecoder.decode(new byte[]{});
            case '\u00be':
                return StringDecoder.decode(new byte[]{});
            case '\u00c6':
                return "";
            case '\u00e6':
                return "";
            case '\u0132':
                return "";
            case '\u0133':
                return "";
            case '\u0152':
                return "";
            case '\u0153':
                return "";
            case '\u2002':
            case '\u2003':
                return " ";
            case '\u2011':
                return "-";
            // This group also returns null and therefore becomes a question mark in the buffer.
            case '\u2012':
            case '\u2015':
            case '\u2016':
            case '\u2017':
            case '\u201b':
            case '\u201f':
            case '\u2020':
            case '\u2021':
                return null;
            case '\u2013':
            case '\u2014':
                return "-";
            case '\u2018':
            case '\u2019':
            case '\u201a':
                return "'";
            case '\u201c':
            case '\u201d':
            case '\u201e':
                return "\"";
            case '\u2022':
                return "*";
            case '\u2026':
                return StringDecoder.decode(new byte[]{});
            case '\u2039':
                return "<";
            case '\u203a':
                return ">";
            case '\u20ac':
                return StringDecoder.decode(new byte[]{});
            case '\u2122':
                return StringDecoder.decode(new byte[]{});
            case '\u2639':
                return ":(";
            case '\u263a':
                return ":)";
            default:
                return null;
        }
    }

    @Override
    public int getMaxCharCount() {
        return AsciiFallbackBuffer.getMaxLength();
    }

    /**
     * Holds the current replacement and a read position into it. Each fallback call overwrites
     * both, so any unread part of the previous replacement is discarded.
     */
    private static class AsciiFallbackBuffer extends EncoderFallbackBuffer {
        private int position;
        private String replacement;

        @Override
        public boolean fallback(char charUnknown, int index) {
            position = 0;
            replacement = asciiEquivalent(charUnknown);
            if (replacement == null) {
                replacement = "?";
            }
            return true;
        }

        @Override
        public boolean fallback(char charUnknowHigh, char charUnknownLow, int index) {
            position = 0;
            replacement = "?";
            return true;
        }

        @Override
        public char getNextChar() {
            if (replacement != null && position != replacement.length()) {
                return replacement.charAt(position++);
            }
            return (char)0;
        }

        @Override
        public boolean movePrevious() {
            if (position > 0) {
                position--;
                return true;
            }
            return false;
        }

        @Override
        public void reset() {
            replacement = "?";
            position = 0;
        }

        public static int getMaxLength() {
            return 5;
        }

        @Override
        public int getRemaining() {
            if (replacement != null) {
                return replacement.length() - position;
            }
            return 0;
        }
    }

}
