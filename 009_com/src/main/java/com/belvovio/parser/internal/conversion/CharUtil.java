/*
 * Character classification and case helpers. Classification maps Character.getType results onto
 * its own fixed set of category indices through toCategoryIndex, and the predicates compare
 * against those indices. Surrogate checks use plain UTF-16 code unit ranges instead. The
 * string-indexed helpers validate their arguments with checkIndex before reading any character.
 * Culture-specific case conversion goes through a Culture's case mapper, while the invariant
 * variants use Character directly.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.platform.compat.runtime.impl.globalization.Culture;
import com.belvovio.parser.internal.c.a.e.system.CultureInfo;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

/**
 * Utilities on characters.
 */
public final class CharUtil {

    public static boolean isSameChar(char c1, char c2) {
        return c1 == c2;
    }

    /**
     * Classifies one UTF-16 code unit, so a lone surrogate half gets the SURROGATE type, which
     * maps to index 16.
     */
    public static int getCategory(char c) {
        return toCategoryIndex(Character.getType(c));
    }

    /**
     * Converts {@link Character#getType(char)} result to a category index.
     *
     * @param type the type of the character.
     * @return the index of the type.
     */
    private static int toCategoryIndex(int type) {
        // The indices follow their own order, not the numeric values of Character's constants. For
        // example, CONNECTOR_PUNCTUATION maps to 18 while DASH_PUNCTUATION maps to 19, so callers
        // must compare against these indices and not against getType values.
        switch (type) {
            case Character.UPPERCASE_LETTER:
                return 0;
            case Character.LOWERCASE_LETTER:
                return 1;
            case Character.TITLECASE_LETTER:
                return 2;
            case Character.MODIFIER_LETTER:
                return 3;
            case Character.OTHER_LETTER:
                return 4;
            case Character.NON_SPACING_MARK:
                return 5;
            case Character.ENCLOSING_MARK:
                return 7;
            case Character.COMBINING_SPACING_MARK:
                return 6;
            case Character.DECIMAL_DIGIT_NUMBER:
                return 8;
            case Character.LETTER_NUMBER:
                return 9;
            case Character.OTHER_NUMBER:
                return 10;
            case Character.SPACE_SEPARATOR:
                return 11;
            case Character.LINE_SEPARATOR:
                return 12;
            case Character.PARAGRAPH_SEPARATOR:
                return 13;
            case Character.CONTROL:
                return 14;
            case Character.FORMAT:
                return 15;
            case Character.PRIVATE_USE:
                return 17;
            case Character.SURROGATE:
                return 16;
            case Character.DASH_PUNCTUATION:
                return 19;
            case Character.START_PUNCTUATION:
                return 20;
            case Character.END_PUNCTUATION:
                return 21;
            case Character.CONNECTOR_PUNCTUATION:
                return 18;
            case Character.OTHER_PUNCTUATION:
                return 24;
            case Character.MATH_SYMBOL:
                return 25;
            case Character.CURRENCY_SYMBOL:
                return 26;
            case Character.MODIFIER_SYMBOL:
                return 27;
            case Character.OTHER_SYMBOL:
                return 28;
            case Character.INITIAL_QUOTE_PUNCTUATION:
                return 22;
            case Character.FINAL_QUOTE_PUNCTUATION:
                return 23;
            // Any type not listed, including Character.UNASSIGNED, maps to 29.
            default:
                return 29;
        }
    }

    /**
     * Latin-1 characters are classified as a single char. Other positions use codePointAt, so a
     * high surrogate followed by a low surrogate is classified by the combined supplementary code
     * point, while an unpaired surrogate still maps to 16.
     */
    public static int getCategoryAt(String s, int index) {
        checkIndex(s, index);
        return isLatin1(s.charAt(index)) ? getCategory(s.charAt(index)) : toCategoryIndex(Character.getType(Character.codePointAt(s, index)));
    }

    public static boolean isParagraphSeparator(char c) {
        return getCategory(c) == 14;
    }

    public static boolean isFormat(char c) {
        return getCategory(c) == 8;
    }

    public static boolean isFormatCharAt(String s, int index) {
        return getCategoryAt(s, index) == 8;
    }

    public static boolean isHighSurrogate(char c) {
        // High surrogates are exactly the units 0xD800 to 0xDBFF.
        return c >= 0xD800 && c <= 0xDBFF;
    }

    /**
     * True for the units 0x00 to 0xFF, which is what selects the char path in getCategoryAt.
     */
    private static boolean isLatin1(char c) {
        return c <= 0xFF;
    }

    public static boolean isLetter(char c) {
        // Indices 0 to 4 are the five letter types: uppercase, lowercase, titlecase, modifier and
        // other.
        return getCategory(c) <= 4;
    }

    public static boolean isLetterOrFormat(char c) {
        int category = getCategory(c);
        return category <= 4 || category == 8;
    }

    public static boolean isUpper(char c) {
        return getCategory(c) == 1;
    }

    public static boolean isLowSurrogate(char c) {
        // Low surrogates are exactly the units 0xDC00 to 0xDFFF.
        return c >= 0xDC00 && c <= 0xDFFF;
    }

    public static boolean isPunctuation(char c) {
        int category = getCategory(c);
        return category >= 8 && category <= 10;
    }

    public static boolean isSurrogate(char c) {
        // Covers both halves, from 0xD800 to 0xDFFF.
        return c >= Character.MIN_SURROGATE && c <= Character.MAX_SURROGATE;
    }

    public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate) {
        // Order matters: the high unit must come first, so (0xDC00, 0xD800) returns false.
        return isHighSurrogate(highSurrogate) && isLowSurrogate(lowSurrogate);
    }

    public static boolean isUnassigned(char c) {
        return getCategory(c) == 0;
    }

    public static boolean isWhiteSpace(char c) {
        // Below 0x1680 only a fixed set counts as white space: space, the controls 0x09 to 0x0D,
        // 0x85 and 0xA0. Any other control or separator in that range returns false.
        if (c < 0x1680) return c == 0x0020 || c >= 0x0009 && c <= 0x000D || c == 0x0085 || c == 0x00A0;
        int category = getCategory(c);
        // At or above 0x1680, indices 11 to 13 (space, line and paragraph separators) count as
        // white space, with 0x200B explicitly excluded. For example, 0x2028 is a LINE_SEPARATOR,
        // maps to 12 and returns true.
        return category > 10 && category <= 13 && c != 0x200B;
    }

    public static boolean isWhiteSpaceAt(String s, int index) {
        checkIndex(s, index);
        return isWhiteSpace(s.charAt(index));
    }

    public static char toLowerCulture(char c, Culture culture) {
        // A null culture is rejected before the case mapper is used.
        if (culture == null) throw new ArgumentNullException2("culture");
        return culture.caseMapper().toLower(c);
    }

    public static char toLowerInvariant(char c) {
        // Uses Character's locale-independent mapping, so the result does not depend on any
        // Culture.
        return Character.toLowerCase(c);
    }

    public static String charToString(char c) {
        // Builds a one-character string by repeating c a single time.
        return InternalStrings.repeatChar(c, 1);
    }

    public static String charToStringFormat(char c, CultureInfo culture) {
        return charToString(c);
    }

    public static char toLowerCurrent(char c) {
        return CharUtil.toUpperCulture(c, Culture.current());
    }

    public static char toUpperCulture(char c, Culture culture) {
        // A null culture is rejected before the case mapper is used.
        if (culture == null) throw new ArgumentNullException2("culture");
        return culture.caseMapper().toUpper(c);
    }

    public static char toUpperInvariant(char c) {
        return Character.toUpperCase(c);
    }

    /**
     * Rejects a null string and any index outside 0 to length-1, so every index is rejected for an
     * empty string.
     */
    private static void checkIndex(String s, int index) {
        if (s == null) throw new ArgumentNullException2("s");
        if (index < 0 || index >= s.length()) throw new ArgumentOutOfRangeException2("The value of index is less than zero, or greater than or equal to the length of s.");
    }
}
