/*
 * Classifies and converts single UTF-16 chars. mapCategory remaps Character.getType results into
 * codes 0 to 29. The letter, digit, lower-case and part of the white-space predicates test those
 * codes, so they depend on the mapping's ranges: letters 0–4, marks 5–7, numbers 8–10, separators
 * 11–13. Surrogate tests use raw code-unit ranges. Lowercasing goes through a culture's TextInfo,
 * while uppercasing uses Character.toUpperCase.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.compat.runtime.ms.System.Globalization.CultureInfo;

public final class CharHelper {

    public static boolean charEquals(char a, char b) {
        return (a == b);
    }

    /**
     * Places the char in both 16-bit halves of an int, so 'A' (0x41) gives 0x00410041.
     */
    public static int duplicateChar(char ch) {
        return ((int) ch) | (((int) ch) << 16);
    }

    public static int getUnicodeCategory(char ch) {
        return mapCategory(Character.getType(ch));
    }

    // Java.Lang.Character.getType return type inconsistent with 
    // .Net Framework getUnicodeCategory return type
    // to overcome this problem we have to map one to another
    private static int mapCategory(int category) {
        // 29 is the fallback code; Character.UNASSIGNED has no case below and also ends at 29.
        int rcat = 29;
        switch (category) {
            case Character.OTHER_NUMBER:
                rcat = 10;
                break;
            case Character.LETTER_NUMBER:
                rcat = 9;
                break;
            case Character.OTHER_LETTER:
                rcat = 4;
                break;
            case Character.LOWERCASE_LETTER:
                rcat = 1;
                break;
            case Character.UPPERCASE_LETTER:
                rcat = 0;
                break;
            case Character.TITLECASE_LETTER:
                rcat = 2;
                break;
            case Character.MODIFIER_LETTER:
                rcat = 3;
                break;
            case Character.NON_SPACING_MARK:
                rcat = 5;
                break;
            case Character.ENCLOSING_MARK:
                rcat = 7;
                break;
            case Character.COMBINING_SPACING_MARK:
                rcat = 6;
                break;
            case Character.DECIMAL_DIGIT_NUMBER:
                rcat = 8;
                break;
            case Character.CURRENCY_SYMBOL:
                rcat = 26;
                break;
            case Character.DASH_PUNCTUATION:
                rcat = 19;
                break;
            case Character.END_PUNCTUATION:
                rcat = 21;
                break;
            case Character.OTHER_PUNCTUATION:
                rcat = 24;
                break;
            case Character.START_PUNCTUATION:
                rcat = 20;
                break;
            case Character.SPACE_SEPARATOR:
                rcat = 11;
                break;
            case Character.MATH_SYMBOL:
                rcat = 25;
                break;
            case Character.LINE_SEPARATOR:
                rcat = 12;
                break;
            case Character.PARAGRAPH_SEPARATOR:
                rcat = 13;
                break;
            case Character.CONTROL:
                rcat = 14;
                break;
            case Character.FORMAT:
                rcat = 15;
                break;
            case Character.PRIVATE_USE:
                rcat = 17;
                break;
            case Character.SURROGATE:
                rcat = 16;
                break;
            case Character.CONNECTOR_PUNCTUATION:
                rcat = 18;
                break;
            case Character.MODIFIER_SYMBOL:
                rcat = 27;
                break;
            case Character.OTHER_SYMBOL:
                rcat = 28;
                break;
            case Character.INITIAL_QUOTE_PUNCTUATION:
                rcat = 22;
                break;
            case Character.FINAL_QUOTE_PUNCTUATION:
                rcat = 23;
                break;
            default:
                rcat = 29; // OtherNotAssigned
                break;
        }

        return rcat;
    }

    /**
     * Only decimal digits (code 8) count; letter numbers (9) and other numbers (10) do not.
     */
    public static boolean isDigit(char ch) {
        return getUnicodeCategory(ch) == 8;
    }

    public static boolean isHighSurrogate(char ch) {
        return '\uD800' <= ch && ch <= '\uDBFF';
    }

    /**
     * Codes 0 to 4 are uppercase, lowercase, titlecase, modifier and other letters.
     */
    public static boolean isLetter(char ch) {
        return getUnicodeCategory(ch) <= 4;
    }

    public static boolean isLetterOrDigit(char ch) {
        int category = getUnicodeCategory(ch);
        return category <= 4 || category == 8;
    }

    public static boolean isLower(char ch) {
        return getUnicodeCategory(ch) == 1;
    }

    public static boolean isLowSurrogate(char ch) {
        return '\uDC00' <= ch && ch <= '\uDFFF';
    }

    public static boolean isSurrogate(char ch) {
        return '\uD800' <= ch && ch <= '\uDFFF';
    }

    /**
     * The order of the arguments matters: the first must be in U+D800–U+DBFF and the second in
     * U+DC00–U+DFFF.
     */
    public static boolean isSurrogatePair(char highSurrogate, char lowSurrogate) {
        return ('\uD800' <= highSurrogate && highSurrogate <= '\uDBFF') && ('\uDC00' <= lowSurrogate && lowSurrogate <= '\uDFFF');
    }

    /**
     * Below U+1680 only a fixed set counts: space, tab through carriage return (U+0009–U+000D),
     * U+0085 and U+00A0. From U+1680 up, space, line and paragraph separators (codes 11–13) count,
     * except U+200B.
     */
    public static boolean isWhiteSpace(char ch) {
        if (ch < '\u1680') {
            return (ch == ' ') || ((ch >= '\t') && (ch <= '\r')) || ch == '\u0085' || ch == '\u00A0';
        }

        int category = getUnicodeCategory(ch);
        return category > 10 && category <= 13 && ch != '\u200b';
    }

    public static String toString(char value) {
        return Strings.repeat(value, 1);
    }

    /**
     * The result depends on the current culture at the time of the call.
     */
    public static char toLowerCurrent(char ch) {
        return toLower(ch, CultureInfo.getCurrentCulture());
    }

    public static char toLower(char ch, CultureInfo cultureInfo) {
        if (cultureInfo == null) {
            throw new ArgumentNullException("culture");
        }
        return cultureInfo.getTextInfo().toLower(ch);
    }

    /**
     * No culture is involved, so the result is the same under every culture setting.
     */
    public static char toUpperInvariant(char ch) {
        return Character.toUpperCase(ch);
    }
}
