/*
 * Static character tests and conversions built on java.lang.Character, with several aliases for
 * the same test. isWhiteSpace widens Java's notion of white space, and isWide and isNarrow split
 * characters by East Asian width ranges. toCodePoint checks a surrogate pair before joining it.
 * getCategory renumbers Java's general category onto the 0..29 scale that callers compare against.
 * The format variants ignore the provider and return the one-character string.
 */
package com.aspose.email.internal.b;

import com.aspose.email.system.IFormatProvider;

/** Classification and conversion of single characters. */
public class CharClass {

    protected CharClass() {
    }

    public static boolean isWhiteSpace(char c) {
        // Character.isWhitespace leaves out no-break spaces such as U+00A0, and isSpaceChar covers
        // them. U+0085 (next line) is in neither, so it is added by hand.
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\u0085';
    }

    public static boolean isWhitespace(char c) {
        return isWhiteSpace(c);
    }

    public static boolean isSpace(char c) {
        return isWhiteSpace(c);
    }

    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    public static boolean isNumber(char c) {
        // Unlike isDigit, this also accepts letter numbers such as Roman numeral characters and
        // other numbers such as superscript digits.
        int type = Character.getType(c);
        return type == Character.DECIMAL_DIGIT_NUMBER || type == Character.LETTER_NUMBER || type == Character.OTHER_NUMBER;
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public static boolean isLetterOrDigit(char c) {
        return Character.isLetterOrDigit(c);
    }

    /** Carriage return, line feed and the Unicode line and paragraph separators. */
    public static boolean isLineBreak(char c) {
        // U+0085 is counted here as well, so it is both white space and a line break.
        return c == '\r' || c == '\n' || c == '\u0085' || c == '\u2028' || c == '\u2029';
    }

    /** Not a control character (tab counts as printable). */
    public static boolean isPrintable(char c) {
        // Character.isISOControl is true for 0..0x1F and 0x7F..0x9F, so a line feed is not
        // printable, while tab passes through the first check.
        return c == '\t' || !Character.isISOControl(c);
    }

    public static boolean isAscii(char c) {
        return c < 0x80;
    }

    /** A character drawn at single width (not a wide East Asian one). */
    public static boolean isNarrow(char c) {
        return !isWide(c);
    }

    /** A wide East Asian character: ideographs, kana, hangul and full-width forms. */
    public static boolean isWide(char c) {
        // The ranges cover Hangul Jamo, the CJK radicals block through Yi, Hangul syllables,
        // compatibility ideographs, CJK compatibility forms, full-width forms and full-width
        // signs. For example, 'A' (0x41) is narrow and U+FF21 is wide.
        if (c >= '\u1100' && c <= '\u115F' || c >= '\u2E80' && c <= '\uA4CF' || c >= '\uAC00' && c <= '\uD7A3'
                || c >= '\uF900' && c <= '\uFAFF' || c >= '\uFE30' && c <= '\uFE4F' || c >= '\uFF00' && c <= '\uFF60'
                || c >= '\uFFE0' && c <= '\uFFE6') {
            // U+303F (ideographic half fill space) lies inside the 2E80..A4CF range, but it is
            // reported as narrow.
            return c != '\u303F';
        }
        return false;
    }

    public static boolean isHighSurrogate(char c) {
        return Character.isHighSurrogate(c);
    }

    public static boolean isLowSurrogate(char c) {
        return Character.isLowSurrogate(c);
    }

    public static int toCodePoint(char high, char low) {
        // Both halves are checked, so a swapped or lone surrogate throws instead of giving a wrong
        // code point. For example, U+D83D with U+DE00 gives 0x1F600.
        if (!Character.isHighSurrogate(high) || !Character.isLowSurrogate(low)) {
            throw new IllegalArgumentException("Invalid surrogate pair.");
        }
        return Character.toCodePoint(high, low);
    }

    public static char toLower(char c) {
        return Character.toLowerCase(c);
    }

    public static String toString(char c) {
        return String.valueOf(c);
    }

    public static String asString(char c) {
        return String.valueOf(c);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }

    /**
     * The provider is not used; the text is the character alone.
     */
    public static String format(char c, IFormatProvider provider) {
        return String.valueOf(c);
    }

    public static String formatChar(char c, IFormatProvider provider) {
        return String.valueOf(c);
    }

    /**
     * The Unicode category of c, numbered as the callers compare it: 0 upper-case letter ... 14 control,
     * 15 format, 16 surrogate, 17 private use, ... 29 not assigned.
     */
    public static int getCategory(char c) {
        // Numbers follow the order of this list, not Java's type constants. For example, CONTROL
        // is 15 in Java but maps to 14.
        switch (Character.getType(c)) {
            case Character.UPPERCASE_LETTER: return 0;
            case Character.LOWERCASE_LETTER: return 1;
            case Character.TITLECASE_LETTER: return 2;
            case Character.MODIFIER_LETTER: return 3;
            case Character.OTHER_LETTER: return 4;
            case Character.NON_SPACING_MARK: return 5;
            case Character.COMBINING_SPACING_MARK: return 6;
            case Character.ENCLOSING_MARK: return 7;
            case Character.DECIMAL_DIGIT_NUMBER: return 8;
            case Character.LETTER_NUMBER: return 9;
            case Character.OTHER_NUMBER: return 10;
            case Character.SPACE_SEPARATOR: return 11;
            case Character.LINE_SEPARATOR: return 12;
            case Character.PARAGRAPH_SEPARATOR: return 13;
            case Character.CONTROL: return 14;
            case Character.FORMAT: return 15;
            case Character.SURROGATE: return 16;
            case Character.PRIVATE_USE: return 17;
            case Character.CONNECTOR_PUNCTUATION: return 18;
            case Character.DASH_PUNCTUATION: return 19;
            case Character.START_PUNCTUATION: return 20;
            case Character.END_PUNCTUATION: return 21;
            case Character.INITIAL_QUOTE_PUNCTUATION: return 22;
            case Character.FINAL_QUOTE_PUNCTUATION: return 23;
            case Character.OTHER_PUNCTUATION: return 24;
            case Character.MATH_SYMBOL: return 25;
            case Character.CURRENCY_SYMBOL: return 26;
            case Character.MODIFIER_SYMBOL: return 27;
            case Character.OTHER_SYMBOL: return 28;
            // UNASSIGNED and any type without a case here fall to 29.
            default: return 29;
        }
    }
}
