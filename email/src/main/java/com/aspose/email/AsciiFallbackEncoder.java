/*
 * Encoder fallback that replaces characters an encoding cannot represent with ASCII substitutes.
 * The encoder gets a FallbackBuffer from createFallbackBuffer, and each fallback call loads a
 * replacement string from toAsciiFallback, or "?" when that returns null. The encoder then drains
 * the replacement one character at a time through getNextChar until it returns 0. Surrogate pairs
 * get "?", and getMaxCharCount reports 5 to the encoder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

class AsciiFallbackEncoder extends EncoderFallback {
    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new FallbackBuffer();
    }

    /**
     * Maps one character to its substitute. The switch covers 0x82 through 0xC6, plus 0xE6, 0x132,
     * 0x133, 0x152, 0x153, selected code points from 0x2002 to 0x2122, and 0x2639 and 0x263A.
     * Cases returning "" drop the character. Null, returned by some cases and by every unlisted
     * character, makes the buffer use "?". For example 0x2019 gives "'", 0x2013 gives "-" and 0xB2
     * gives "^2".
     */
    public static String toAsciiFallback(char cp) {
        switch (cp) {
            case (char) (0x82):
            case (char) (0x91):
            case (char) (0x92):
                return "'";
            case (char) (0x83):
                return "";
            case (char) (0x84):
            case (char) (0x93):
            case (char) (0x94):
                return "\"";
            case (char) (0x85):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0x86):
            case (char) (0x87):
            case (char) (0x88):
            case (char) (0x89):
            case (char) (0x8A):
            case (char) (0x8D):
            case (char) (0x8E):
            case (char) (0x8F):
            case (char) (0x90):
            case (char) (0x9A):
            case (char) (0x9D):
            case (char) (0x9E):
            case (char) (0x9F):
            case (char) (0xA1):
            case (char) (0xA3):
            case (char) (0xA8):
            case (char) (0xAA):
            case (char) (0xAC):
            case (char) (0xAF):
            case (char) (0xB0):
            case (char) (0xB1):
            case (char) (0xB4):
            case (char) (0xB5):
            case (char) (0xB6):
            case (char) (0xBA):
            case (char) (0xBF):
            case (char) (0xC0):
            case (char) (0xC1):
            case (char) (0xC2):
            case (char) (0xC3):
            case (char) (0xC4):
            case (char) (0xC5):
                // These return null just like the default branch, so the buffer substitutes "?".
                return null;
            case (char) (0x8B):
                return "<";
            case (char) (0x8C):
                return "";
            case (char) (0x95):
                return "*";
            case (char) (0x96):
                return "-";
            case (char) (0x97):
                return "-";
            case (char) (0x98):
                return "~";
            case (char) (0x99):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0x9B):
                return ">";
            case (char) (0x9C):
                return "";
            case (char) (0xA0):
                return " ";
            case (char) (0xA2):
                return "";
            case (char) (0xA4):
                return "$";
            case (char) (0xA5):
                return "";
            case (char) (0xA6):
                return "|";
            case (char) (0xA7):
            case (char) (0xB7):
                return "*";
            case (char) (0xA9):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0xAB):
                return "<";
            case (char) (0xAD):
                return "";
            case (char) (0xAE):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0xB2):
                return "^2";
            case (char) (0xB3):
                return "^3";
            case (char) (0xB8):
                return ",";
            case (char) (0xB9):
                return "^1";
            case (char) (0xBB):
                return ">";
            case (char) (0xBC):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0xBD):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0xBE):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0xC6):
                return "";
            case (char) (0xE6):
                return "";
            case (char) (0x132):
                return "";
            case (char) (0x133):
                return "";
            case (char) (0x152):
                return "";
            case (char) (0x153):
                return "";
            case (char) (0x2002):
            case (char) (0x2003):
                return " ";
            case (char) (0x2011):
                return "-";
            case (char) (0x2012):
            case (char) (0x2015):
            case (char) (0x2016):
            case (char) (0x2017):
            case (char) (0x201B):
            case (char) (0x201F):
            case (char) (0x2020):
            case (char) (0x2021):
                // Also null, which becomes "?" in the buffer.
                return null;
            case (char) (0x2013):
            case (char) (0x2014):
                return "-";
            case (char) (0x2018):
            case (char) (0x2019):
            case (char) (0x201A):
                return "'";
            case (char) (0x201C):
            case (char) (0x201D):
            case (char) (0x201E):
                return "\"";
            case (char) (0x2022):
                return "*";
            case (char) (0x2026):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0x2039):
                return "<";
            case (char) (0x203A):
                return ">";
            case (char) (0x20AC):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0x2122):
                return StringDecoder.decodeString(new byte[]{});
            case (char) (0x2639):
                return ":(";
            case (char) (0x263A):
                return ":)";
            default:
                return null;
        }
    }

    @Override
    public int getMaxCharCount() {
        return FallbackBuffer.maxCharCount();
    }

    /**
     * Per-call state, overwritten by each fallback call: replacement holds the current substitute
     * and index points at the next character to hand out.
     */
    private static class FallbackBuffer extends EncoderFallbackBuffer {
        private String replacement;
        private int index;

        /**
         * The index parameter is unused; the field index is reset to 0 so the new replacement is
         * read from its start. Always returns true.
         */
        @Override
        public boolean fallback(char charUnknown, int index) {
            this.index = 0;
            replacement = toAsciiFallback(charUnknown);
            if (replacement == null) {
                replacement = "?";
            }
            return true;
        }

        @Override
        public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
            this.index = 0;
            replacement = "?";
            return true;
        }

        @Override
        public char getNextChar() {
            if (replacement == null || index == replacement.length()) {
                return 0;
            }
            return replacement.charAt(index++);
        }

        @Override
        public boolean movePrevious() {
            if (index > 0) {
                index--;
                return true;
            }
            return false;
        }

        @Override
        public void reset() {
            replacement = "?";
            index = 0;
        }

        public static int maxCharCount() {
            return 5;
        }

        @Override
        public int getRemaining() {
            if (replacement != null) {
                return replacement.length() - index;
            }
            return 0;
        }
    }
}
