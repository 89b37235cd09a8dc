/*
 * Supplies an encoder fallback that swaps a character the target encoding cannot represent for a
 * short ASCII text. An encoder asks createFallbackBuffer for a ReplacementReader and calls its
 * fallback method with the failing character. The reader looks the character up in getReplacement,
 * uses "?" when there is no entry, and then hands the text out one char at a time through
 * getNextChar. The reader's index and replacement fields carry that state between calls, so
 * fallback must run before getNextChar, getRemaining or movePrevious.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

/**
 * Encoder fallback that substitutes a short ASCII text from getReplacement for a character the
 * encoding cannot represent. Characters with no entry become "?".
 */
class CharReplacementFilter extends EncoderFallback {

    /**
     * Each call builds a new reader with its own index and replacement, so separate buffers never
     * share state.
     */
    @Override
    public EncoderFallbackBuffer createFallbackBuffer() {
        return new ReplacementReader();
    }

    /** 
     Gets the replacement string for a given character.
     
     
     @param ch The character to replace.
     @return The replacement string, or null if there is none.
    */
    public static String getReplacement(char ch) {
        switch (ch) {
            case '\u0082':
            case '\u0091':
            case '\u0092':
                return "'";
            case '\u0083':
                return "f";
            case '\u0084':
            case '\u0093':
            case '\u0094':
                return "\"";
            case '\u0085':
                return "...";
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
            case '\u00a7':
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
                // These listed characters give null, the same result as default, so the reader
                // emits "?" for them.
                return null;
            case '\u008b':
                return "<";
            case '\u008c':
                return "OE";
            case '\u0095':
                return "*";
            case '\u0096':
                return "-";
            case '\u0097':
                return "-";
            case '\u0098':
                return "~";
            case '\u0099':
                return "(tm)";
            case '\u009b':
                return ">";
            case '\u009c':
                return "oe";
            case '\u00a0':
                return " ";
            case '\u00a2':
                return "c";
            case '\u00a4':
                return "$";
            case '\u00a5':
                return "Y";
            case '\u00a6':
                return "|";
            case '\u00a9':
                return "(c)";
            case '\u00ab':
                return "<";
            case '\u00ad':
                // An empty result is not null, so fallback keeps it. getRemaining is then 0 and
                // getNextChar returns 0 at once, so the character produces no output.
                return "";
            case '\u00ae':
                return "(r)";
            case '\u00b2':
                return "^2";
            case '\u00b3':
                return "^3";
            case '\u00b7':
                return "*";
            case '\u00b8':
                return ",";
            case '\u00b9':
                return "^1";
            case '\u00bb':
                return ">";
            case '\u00bc':
                return "(1/4)";
            case '\u00bd':
                return "(1/2)";
            case '\u00be':
                return "(3/4)";
            case '\u00c6':
                return "AE";
            case '\u00e6':
                return "ae";
            case '\u0132':
                return "IJ";
            case '\u0133':
                return "ij";
            case '\u0152':
                return "OE";
            case '\u0153':
                return "oe";
            case '\u2002':
            case '\u2003':
                return " ";
            case '\u2011':
                return "-";
            case '\u2012':
            case '\u2015':
            case '\u2016':
            case '\u2017':
            case '\u201b':
            case '\u201f':
            case '\u2020':
            case '\u2021':
                // These give null as well, so they also become "?".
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
                return "...";
            case '\u2039':
                return "<";
            case '\u203a':
                return ">";
            case '\u20ac':
                return "EUR";
            case '\u2122':
                return "(tm)";
            case '\u2639':
                return ":(";
            case '\u263a':
                return ":)";
            default:
                // Any char not listed, including every char outside these ranges, falls back to
                // "?".
                return null;
        }
    }

    @Override
    public int getMaxCharCount() {
        // 5 is the length of the longest replacements, such as "(1/4)". A longer entry in
        // getReplacement needs this raised too.
        return ReplacementReader.getMaxExpansion();
    }


    /**
     * Holds the text for one failed character. replacement is that text and index is the position
     * of the next char to hand out. Before the first fallback call replacement is null, so
     * getNextChar returns 0 and getRemaining returns 0.
     */
    private static class ReplacementReader extends EncoderFallbackBuffer {

        private int index;

        private String replacement;

        @Override
        public boolean fallback(char c, int next) {
            // Every character is accepted, so start always returns true.
            index = 0;
            // Each call starts over at index 0, so a new failed character drops whatever was left
            // of the last one.
            replacement = getReplacement(c);
            if (replacement == null) // characters without a replacement become a question mark
                replacement = "?";
            return true;
        }

        @Override
        public char getNextChar() {
            // 0 signals that the replacement is used up.
            if (replacement == null || index == replacement.length())
                return 0;

            // The post-increment moves to the next position. For "(tm)", four calls return '(',
            // 't', 'm', ')' and the fifth returns 0.
            return replacement.charAt(index++);
        }

        @Override
        public void reset() {
            // After reset the reader holds "?" from index 0 rather than being empty.
            replacement = "?";
            index = 0;
        }

        /**
         * This must be at least the length of the longest text getReplacement returns, so that
         * getMaxCharCount does not understate how much one character can expand to.
         */
        public static int getMaxExpansion() {
            return 5;
        }


        @Override
        public int getRemaining() {
            // This counts the chars not yet handed out. For example, after two getNextChar calls
            // on "(tm)", index is 2 and this returns 4 - 2 = 2.
            if (replacement != null)
                return replacement.length() - index;

            // This is reached only before the first fallback call, since fallback and reset always
            // set a non-null text.
            return 0;
        }

        @Override
        public boolean fallback(char high, char low, int next) {
            // A surrogate pair has no entry, so it becomes a question mark.
            index = 0;
            // The high and low chars are never looked up, so any pair gives the same one-char
            // text.
            replacement = "?";
            return true;
        }

        @Override
        public boolean movePrevious() {
            // There is nothing to step back over before any fallback or at the start of the text.
            if (replacement == null || index == 0)
                return false;
            // Stepping back one place makes the next getNextChar call repeat the char it returned
            // last.
            index--;
            return true;
        }
    }

}
