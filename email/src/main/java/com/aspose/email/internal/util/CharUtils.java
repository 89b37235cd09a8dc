/*
 * Unicode character tests and case conversions. Each char is given a category number by
 * mapCategory, which turns the Character.getType result into this library's numbering, and the
 * letter, number and white-space tests compare those numbers. The At variants first check the
 * string and index through checkIndex, then classify the char or, outside Latin-1, the whole code
 * point. Culture-aware case conversion goes to the culture's TextInfo, and the invariant forms use
 * Character's own locale-independent mapping. The class keeps no state.
 */
package com.aspose.email.internal.util;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class CharUtils {
    /**
     * A plain code-unit comparison with no case folding, so 'a' and 'A' differ.
     */
    public static boolean areEqual(char char1, char char2) {
        return (char1 == char2) ? true : false;
    }

    /**
     * A single char is classified on its own, so either half of a surrogate pair gives the
     * surrogate number 16, never the category of the whole code point; getCategoryAt handles
     * pairs.
     */
    public static int getCharCategory(char aChar) {
        return mapCategory(Character.getType(aChar));
    }

    // Maps Character.getType values to this library's category numbering.
    private static int mapCategory(int category) {
        int unicodeCategory;
        // The numbers are grouped so that ranges can be tested: letters 0..4, marks 5..7, numbers
        // 8..10, separators 11..13, then control 14, format 15, surrogate 16, private use 17,
        // punctuation 18..24 and symbols 25..28.
        switch (category) {
            case Character.UPPERCASE_LETTER:
                unicodeCategory = 0;
                break;
            case Character.LOWERCASE_LETTER:
                unicodeCategory = 1;
                break;
            case Character.TITLECASE_LETTER:
                unicodeCategory = 2;
                break;
            case Character.MODIFIER_LETTER:
                unicodeCategory = 3;
                break;
            case Character.OTHER_LETTER:
                unicodeCategory = 4;
                break;
            case Character.NON_SPACING_MARK:
                unicodeCategory = 5;
                break;
            // Enclosing marks are listed before combining spacing marks, but they still map to 7
            // and 6, keeping the mark range at 5..7.
            case Character.ENCLOSING_MARK:
                unicodeCategory = 7;
                break;
            case Character.COMBINING_SPACING_MARK:
                unicodeCategory = 6;
                break;
            case Character.DECIMAL_DIGIT_NUMBER:
                unicodeCategory = 8;
                break;
            case Character.LETTER_NUMBER:
                unicodeCategory = 9;
                break;
            case Character.OTHER_NUMBER:
                unicodeCategory = 10;
                break;
            case Character.SPACE_SEPARATOR:
                unicodeCategory = 11;
                break;
            case Character.LINE_SEPARATOR:
                unicodeCategory = 12;
                break;
            case Character.PARAGRAPH_SEPARATOR:
                unicodeCategory = 13;
                break;
            case Character.CONTROL:
                unicodeCategory = 14;
                break;
            case Character.FORMAT:
                unicodeCategory = 15;
                break;
            case Character.PRIVATE_USE:
                unicodeCategory = 17;
                break;
            case Character.SURROGATE:
                unicodeCategory = 16;
                break;
            case Character.DASH_PUNCTUATION:
                unicodeCategory = 19;
                break;
            case Character.START_PUNCTUATION:
                unicodeCategory = 20;
                break;
            case Character.END_PUNCTUATION:
                unicodeCategory = 21;
                break;
            case Character.CONNECTOR_PUNCTUATION:
                unicodeCategory = 18;
                break;
            case Character.OTHER_PUNCTUATION:
                unicodeCategory = 24;
                break;
            case Character.MATH_SYMBOL:
                unicodeCategory = 25;
                break;
            case Character.CURRENCY_SYMBOL:
                unicodeCategory = 26;
                break;
            case Character.MODIFIER_SYMBOL:
                unicodeCategory = 27;
                break;
            case Character.OTHER_SYMBOL:
                unicodeCategory = 28;
                break;
            case Character.INITIAL_QUOTE_PUNCTUATION:
                unicodeCategory = 22;
                break;
            case Character.FINAL_QUOTE_PUNCTUATION:
                unicodeCategory = 23;
                break;
            // UNASSIGNED, and any type not listed above, falls to 29.
            default:
                unicodeCategory = 29;
                break;
        }
        return unicodeCategory;
    }

    public static int getCategoryAt(String s, int index) {
        // Null or out-of-range input throws before any character is read.
        checkIndex(s, index);
        if (isLatin1(s.charAt(index))) {
            return getCharCategory(s.charAt(index));
        } else {
            return mapCategory(Character.getType(Character.codePointAt(s, index)));
        }
    }

    public static boolean isParagraphSeparator(char aChar) {
        return getCharCategory(aChar) == 14;
    }

    public static boolean isCombiningMark(char aChar) {
        return getCharCategory(aChar) == 8;
    }

    public static boolean isCombiningMarkAt(String s, int index) {
        return getCategoryAt(s, index) == 8;
    }

    /**
     * The high-surrogate range is U+D800..U+DBFF; isLowSurrogate covers U+DC00..U+DFFF, and
     * isSurrogate covers both.
     */
    public static boolean isHighSurrogate(char aChar) {
        return aChar >= Character.MIN_HIGH_SURROGATE && aChar <= Character.MAX_HIGH_SURROGATE;
    }

    private static boolean isLatin1(char aChar) {
        return aChar <= 255;
    }

    public static boolean isLetter(char aChar) {
        // True for numbers 0..4, which are the upper-case, lower-case, title-case, modifier and
        // other letter categories.
        return getCharCategory(aChar) <= 4;
    }

    public static boolean isLetterOrCombiningMark(char aChar) {
        int cat = getCharCategory(aChar);
        return cat <= 4 || cat == 8;
    }

    public static boolean isUpperCaseLetter(char aChar) {
        return getCharCategory(aChar) == 1;
    }

    public static boolean isLowSurrogate(char aChar) {
        return aChar >= Character.MIN_LOW_SURROGATE && aChar <= Character.MAX_LOW_SURROGATE;
    }

    /**
     * Numbers 8..10 are decimal digits, letter numbers and other numbers, e.g. '5', U+216B and
     * '²'.
     */
    public static boolean isNumberCategory(char aChar) {
        int cat = getCharCategory(aChar);
        return cat >= 8 && cat <= 10;
    }

    public static boolean isSurrogate(char aChar) {
        return aChar >= Character.MIN_SURROGATE && aChar <= Character.MAX_SURROGATE;
    }

    /**
     * The order matters: a high surrogate must come first, so the same two chars given
     * low-then-high return false.
     */
    public static boolean isSurrogatePair(char char1, char char2) {
        if (char1 >= Character.MIN_HIGH_SURROGATE && char1 <= Character.MAX_HIGH_SURROGATE) {
            if (char2 >= Character.MIN_LOW_SURROGATE && char2 <= Character.MAX_LOW_SURROGATE) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWhiteSpace(char aChar) {
        // Below 5760 (U+1680) the answer comes from a fixed list with no category lookup: space,
        // the controls 9..13 (tab through carriage return), 133 and the no-break space 160.
        if (aChar < 5760) {
            return aChar == 32 || aChar >= 9 && aChar <= 13 || aChar == 133 || aChar == 160;
        }
        int cat = getCharCategory(aChar);
        // From U+1680 up, any space, line or paragraph separator (11..13) counts, except 8203
        // (U+200B).
        return cat > 10 && cat <= 13 && aChar != 8203;
    }

    public static boolean isWhiteSpaceAt(String s, int index) {
        // The index is checked before it is read, so a bad index throws
        // ArgumentOutOfRangeException rather than a Java index exception.
        checkIndex(s, index);
        return isWhiteSpace(s.charAt(index));
    }

    public static char toLowerCulture(char aChar, CultureInfo cultureInfo) {
        // A null culture throws ArgumentNullException instead of falling back to the invariant
        // mapping.
        if (cultureInfo == null) {
            throw new ArgumentNullException(StringResources.decode(""));
        }
        return cultureInfo.getTextInfo().toLower(aChar);
    }

    public static char toLowerInvariant(char aChar) {
        return Character.toLowerCase(aChar);
    }

    public static String charToString(char aChar) {
        return StringUtils.repeatChar(aChar, 1);
    }

    public static char toUpperCurrentCulture(char c) {
        // The result follows the user's culture, so the same char can map differently from one
        // user setting to another; use toUpperInvariant for a fixed result.
        return toUpperCulture(c, CultureInfo.getUserCulture());
    }

    public static char toUpperCulture(char c, CultureInfo cultureInfo) {
        if (cultureInfo == null) {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        } else {
            return cultureInfo.getTextInfo().toUpper(c);
        }
    }

    public static char toUpperInvariant(char c) {
        return Character.toUpperCase(c);
    }
    
    /**
     * A null string throws ArgumentNullException, and an index outside 0..length-1 throws
     * ArgumentOutOfRangeException, so any index into an empty string is rejected.
     */
    private static void checkIndex(String s, int index) {
        if (s == null) {
            throw new ArgumentNullException(MessageResources.decode(""));
        }
        if (index < 0 || index >= s.length()) {
            throw new ArgumentOutOfRangeException(MessageResources.decode(""));
        }
    }
}
