/*
 * Classifies chars and converts their case. getCategory maps Character.getType constants to fixed
 * numbers, and most predicates test ranges of those numbers. Letters are 0–4, digits 8, separators
 * 11–13, control 14, punctuation 18–24 and symbols 25–28. The string-index variants check their
 * arguments through checkIndex first. Case conversion goes through a CultureInfo's TextInfo, while
 * the invariant variants call Character directly.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.runtime.system.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;

public final class CharUtil {

    public static boolean areEqual(char a, char b) {
        return a == b;
    }

    /**
     * Copies the char into both 16-bit halves of the int, so 'A' (0x41) gives 0x00410041.
     */
    public static int toPackedInt(char value) {
        return value | (value << 16);
    }

    public static int getCategory(char value) {
        return mapCategory(Character.getType(value));
    }

    // Maps a Java character type to a Unicode category number.
    private static int mapCategory(int javaType) {
        // Each group of numbers must stay contiguous because the predicates test ranges. Moving a
        // single value changes which chars isLetter, isPunctuation, isSymbol or isWhiteSpace
        // accept.
        switch (javaType) {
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
            case Character.COMBINING_SPACING_MARK:
                return 6;
            case Character.ENCLOSING_MARK:
                return 7;

            case Character.DECIMAL_DIGIT_NUMBER:
                return 8;
            case Character.LETTER_NUMBER:
                return 9;
            case Character.OTHER_NUMBER:
                return 10;

            case Character.CONNECTOR_PUNCTUATION:
                return 18;
            case Character.DASH_PUNCTUATION:
                return 19;
            case Character.END_PUNCTUATION:
                return 21;
            case Character.FINAL_QUOTE_PUNCTUATION:
                return 23;
            case Character.INITIAL_QUOTE_PUNCTUATION:
                return 22;
            case Character.OTHER_PUNCTUATION:
                return 24;
            case Character.START_PUNCTUATION:
                return 20;

            case Character.CURRENCY_SYMBOL:
                return 26;
            case Character.MATH_SYMBOL:
                return 25;
            case Character.OTHER_SYMBOL:
                return 28;
            case Character.MODIFIER_SYMBOL:
                return 27;

            case Character.PARAGRAPH_SEPARATOR:
                return 13;
            case Character.LINE_SEPARATOR:
                return 12;
            case Character.SPACE_SEPARATOR:
                return 11;

            case Character.CONTROL:
                return 14;
            case Character.FORMAT:
                return 15;
            case Character.PRIVATE_USE:
                return 17;
            case Character.SURROGATE:
                return 16;
        }

        // Types without a case here, such as Character.UNASSIGNED, fall through to 29, which is
        // outside every predicate's range.
        return 29;
    }

    /**
     * Latin-1 chars use the char overload. For other chars, codePointAt joins a high surrogate at
     * index with a following low surrogate, so a supplementary letter reports as a letter instead
     * of 16.
     */
    public static int getCategoryAt(String value, int index) {
        checkIndex(value, index);

        if (isLatin1(value.charAt(index))) {
            return getCategory(value.charAt(index));
        }
        return mapCategory(Character.getType(Character.codePointAt(value, index)));
    }

    public static boolean isControl(char value) {
        return CharUtil.getCategory(value) == 14;
    }

    public static boolean isDigit(char value) {
        return CharUtil.getCategory(value) == 8;
    }

    public static boolean isDigitAt(String value, int index) {
        return getCategoryAt(value, index) == 8;
    }

    public static boolean isHighSurrogate(char value) {
        return (value >= 0xd800) && (value <= 0xdbff);
    }

    private static boolean isLatin1(char value) {
        return (value <= 0xFF);
    }

    public static boolean isLetter(char value) {
        return CharUtil.getCategory(value) <= 4;
    }

    public static boolean isLetterOrMark(char value) {
        int category = CharUtil.getCategory(value);
        return (
                (category <= 4)
                        ||
                        (category == 8)
        );
    }

    public static boolean isLowerCase(char value) {
        return CharUtil.getCategory(value) == 1;
    }

    public static boolean isLowSurrogate(char value) {
        return (value >= 0xdc00) && (value <= 0xdfff);
    }

    public static boolean isPunctuation(char value) {
        int category = CharUtil.getCategory(value);
        return (category >= 18 &&
                category <= 24);
    }

    public static boolean isSurrogate(char value) {
        return (value >= 0xd800) && (value <= 0xdfff);
    }

    public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate) {
        if (isHighSurrogate(highSurrogate)) {
            return isLowSurrogate(lowSurrogate);
        }
        return false;
    }

    public static boolean isSymbol(char value) {
        int category = CharUtil.getCategory(value);
        return category >= 25 && category <= 28;
    }

    public static boolean isUpperCase(char value) {
        return CharUtil.getCategory(value) == 0;
    }

    /**
     * Below U+1680 only space, 0x09–0x0D, U+0085 and U+00A0 count as whitespace. At U+1680 and
     * above, categories 11–13 count, except U+200B, which is excluded by value.
     */
    public static boolean isWhiteSpace(char value) {
        if (value < 0x1680) {
            return ((value == 0x20)
                    || ((value >= 0x09) && (value <= 0x0d))
                    || (value == 0x85) || (value == 0xa0));
        }
        int category = CharUtil.getCategory(value);
        return ((category > 10)
                && (category <= 13)
                && (value != 0x200b));
    }

    public static boolean isWhiteSpaceAt(String value, int index) {
        checkIndex(value, index);
        return isWhiteSpace(value.charAt(index));
    }

    public static char toLower(char value) {
        return toLowerWithCulture(value, CultureInfo.getCurrentCulture());
    }

    /**
     * A null culture throws instead of falling back to the current one. toLower and toUpper supply
     * CultureInfo.getCurrentCulture() themselves.
     */
    public static char toLowerWithCulture(char value, CultureInfo culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }

        return culture.getTextInfo().toLower(value);
    }

    /**
     * The invariant variants skip cultures and use Character's locale-independent mapping.
     */
    public static char toLowerInvariant(char value) {
        return Character.toLowerCase(value);
    }

    public static String toCharString(char value) {
        return StringHelper.repeatChar(value, 1);
    }

    public static String toCharStringWithProvider(char value, IFormatProvider provider) {
        return toCharString(value);
    }

    public static char toUpper(char value) {
        return toUpperWithCulture(value, CultureInfo.getCurrentCulture());
    }

    public static char toUpperWithCulture(char value, CultureInfo culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }

        return culture.getTextInfo().toUpper(value);
    }

    public static char toUpperInvariant(char value) {
        return Character.toUpperCase(value);
    }

    /**
     * Reports a null string under the name "s" whichever method called it. index must lie in [0,
     * length).
     */
    private static void checkIndex(String value, int index) {
        if (value == null) {
            throw new ArgumentNullException("s");
        }

        if (index < 0 || index >= value.length()) {
            throw new ArgumentOutOfRangeException("The value of index is less than zero, or greater than or equal to the length of s.");
        }
    }
}
